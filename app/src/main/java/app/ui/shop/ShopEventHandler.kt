/*
 * Runs one of many callbacks, each as a single (Any?) -> Any? object whose mode picks the
 * behaviour. The captured first and second values, and the incoming argument, are cast to the
 * types that mode expects. invoke sends Boolean, lifecycle, navigation-builder and String
 * arguments to the helper methods below and handles the other modes itself. Several modes update
 * Compose state and start a task in the view model's viewModelScope. Mode 25 is the only one that
 * returns something other than Unit.
 */
package app.ui.shop

import actions.DeferredAction
import addreplace.ActivitySportViewHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.workout.LoadWorkoutTask
import app.workout.SaveSeriesTask
import app.workout.SeriesEditorViewModel
import app.workout.UpdateSeriesTask
import app.workout.WorkoutNameViewModel
import app.workout.WorkoutPickerViewModel
import com.Zaltalin.TgApp.R
import workout.sheet.WorkoutSeriesViewModel
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.login.CountryPhoneCode
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.workout.activities.SeeWorkoutActivity
import crop.CropImageRequest
import crop.CropShape
import databinding.ItemShopProductBinding
import device.DeviceInfo
import device.PermissionStatus
import model.DiaryActivityState
import diarynav.DiaryDestination
import diarynav.DiaryScreenContent
import exercisefilter.ExerciseFilterViewHolder
import helpers.Helpers
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.content.OutgoingContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lazylists.IndexedContentType
import app.notification.ui.NotificationHistoryState
import permissions.PermissionsViewModel
import phoneprefix.LoadPhonePrefixesTask
import phoneprefix.PhonePrefixViewModel
import phoneprefix.SelectCountryCodeTask
import photo.PhotoViewModel
import productgrid.ProductGridItemContent
import profile.OpenProfileLinkEvent
import profile.ProfileViewModel
import reservations.CheckReservationTask
import reservations.ReservationViewModel
import schedule.ScheduleViewModel
import schedule.SelectDayTask
import screens.ScreenContent
import series.SeriesDialogState
import series.SeriesUpdate
import session.SessionViewModel
import sessionstatus.SessionStatus
import shopui.ProductClickListener
import shopui.ProductContentType
import tabroutes.TabItemKeys
import ticketlist.TicketItemContent
import tickets.TicketsUiState
import tickets.TicketsViewModel
import ticketsui.TicketContentType
import ticketsui.TicketsComposables
import uihelpers.UiHelpers
import webcontent.WebContentViewModel
import workouthours.WorkoutHoursState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Callbacks shared by several screens; [mode] picks the one to run with [first] and [second]
 * as its captured values.
 */
@Suppress("UNCHECKED_CAST")
class ShopEventHandler(
    val first: Any?,
    val mode: Int,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Every cast is unchecked against the mode. A handler built with the wrong captured types
     * throws ClassCastException only when it is called, not when it is built.
     */
    override fun invoke(argument: Any?): Any? {
        when (mode) {
            0, 7, 12, 13, 14, 15, 16, 20, 21 -> onCheckedChange(argument as Boolean)
            1, 3 -> onLifecycleEvent(argument as Lifecycle.Event)
            4, 8 -> buildNavGraph(argument as NavGraphBuilder)
            // The String overload is reached with a possibly null argument. Modes 19 and 22 apply
            // !! to it and throw on null, mode 17 passes null into the intent extra, and mode 23
            // treats null as a request to load.
            17, 19, 22, 23 -> invoke(argument as String?)

            // Closes the dialog by setting its flag to false before the selection task is
            // launched.
            2 -> {
                val code = argument as CountryPhoneCode
                (second as MutableState<Boolean>).value = false
                val viewModel = first as PhonePrefixViewModel
                viewModel.viewModelScope.launch(
                    block = SelectCountryCodeTask(viewModel, code, null) as suspend CoroutineScope.() -> Unit,
                )
            }

            // The day arrives as any Number and is cut to an Int. The state is reset to (false,
            // null) right after launch returns, without waiting for SelectDayTask to finish.
            5 -> {
                val day = (argument as Number).toInt()
                val viewModel = first as ScheduleViewModel
                viewModel.viewModelScope.launch(
                    block = SelectDayTask(viewModel, day, null) as suspend CoroutineScope.() -> Unit,
                )
                (second as MutableState<Pair<Boolean, Any?>>).value = Pair(false, null)
            }

            // A null Uri shows the unexpected_response toast on the captured Activity. The literal
            // CLOSE_VIEW does nothing. Any other Uri emits an event with the current user's first
            // and last name joined by a space, plus the Uri text.
            6 -> {
                val uri = argument as Uri?
                if (uri != null) {
                    val viewModel = first as ProfileViewModel
                    if (uri.toString() != "CLOSE_VIEW") {
                        val url = uri.toString()
                        val repository = viewModel.settingsRepository
                        viewModel.events.tryEmit(
                            OpenProfileLinkEvent(
                                "${repository.currentUser().name} ${repository.currentUser().lastName}",
                                url,
                            ),
                        )
                    }
                } else {
                    Toast.makeText(second as Activity, R.string.unexpected_response, Toast.LENGTH_SHORT).show()
                }
            }

            // Builds a ticket list as a header item, one item per ticket, then a footer item.
            // Three tickets give five items. The key is null, so items are keyed by position, and
            // the content type for each index comes from IndexedContentType.
            9 -> {
                val scope = argument as LazyListScope
                scope.item(content = TicketsComposables.header)
                val tickets = (first as State<TicketsUiState>).value.tickets
                val viewModel = second as TicketsViewModel
                val contentType = TicketContentType.INSTANCE
                val size = tickets.size
                val itemContentType = IndexedContentType(27, tickets, contentType)
                val itemContent = TicketItemContent(tickets, 1, viewModel)
                val content = composableLambdaInstance(-632812321, true, itemContent)
                scope.items(
                    size,
                    null,
                    itemContentType as (Int) -> Any?,
                    { content(this, it, currentComposer, 0) },
                )
                scope.item(content = TicketsComposables.footer)
            }

            // Binds one shop product row. When the image load fails, Glide falls back to loading a
            // null model. Price and pre-discount price become empty text when any part of their
            // chain is null.
            10 -> {
                val binding = argument as ItemShopProductBinding
                val product = first as Product
                val url = product.urlDefaultImage?.url
                val imageView = binding.ivShopProductImage
                Glide.with(imageView).load(url)
                    .error(Glide.with(imageView).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
                binding.tvPrice.text = product.priceProduct?.price?.toString().orEmpty()
                binding.tvPriceBeforeDiscount.text = product.priceProduct?.priceBeforeDiscount?.toString().orEmpty()
                binding.tvName.text = product.name
                // A click on the row passes this product to the callback captured in second.
                binding.root.setOnClickListener(ProductClickListener(second as (Product) -> Unit, product, 1))
            }

            // Fills a lazy grid with one cell per product. The key and span are null, so cells are
            // keyed by position and use the default span.
            11 -> {
                val gridScope = argument as LazyGridScope
                val products = first as List<Any?>
                val onClick = second as (Any?) -> Unit
                val contentType = ProductContentType.INSTANCE
                val size = products.size
                val itemContentType = IndexedContentType(29, products, contentType)
                val itemContent = ProductGridItemContent(2, products, onClick)
                val content = composableLambdaInstance(699646206, true, itemContent)
                gridScope.items(size, null, null, itemContentType as (Int) -> Any?) { content(this, it, currentComposer, 0) }
            }

            // Replaces the whole WorkoutHoursState with the result of Helpers.applyDistanceResult.
            // It does not change the current value in place.
            18 -> {
                val result = argument as Pair<*, *>
                val state = second as MutableState<WorkoutHoursState>
                state.value = Helpers.applyDistanceResult(state.value, result, first as SportDistanceType)
            }

            // Resets the series dialog state to a fresh SeriesDialogState, then starts the update
            // task.
            24 -> {
                val update = argument as SeriesUpdate
                (second as MutableState<Any?>).value = SeriesDialogState()
                val viewModel = first as WorkoutSeriesViewModel
                viewModel.viewModelScope.launch(
                    block = UpdateSeriesTask(viewModel, update, null) as suspend CoroutineScope.() -> Unit,
                )
            }

            // Looks up the array element at the given index and returns first applied to it. An
            // index outside the array throws ArrayIndexOutOfBoundsException.
            25 -> {
                val index = (argument as Number).toInt()
                return (first as (Any?) -> Any?)((second as Array<Any?>)[index])
            }

            // The stored permission status is set back to PERMISSIONS_NOT_CONSULTED before the
            // received status is forwarded to the callback.
            26 -> {
                val status = argument as PermissionStatus
                (first as PermissionsViewModel).setStatus(PermissionStatus.PERMISSIONS_NOT_CONSULTED)
                (second as (PermissionStatus) -> Unit)(status)
            }

            // Starts the save task, then calls the callback at once.
            27 -> {
                val series = argument as WorkoutSeries
                val callback = first as (WorkoutSeries) -> Unit
                val viewModel = second as SeriesEditorViewModel
                viewModel.viewModelScope.launch(
                    block = SaveSeriesTask(viewModel, series, null) as suspend CoroutineScope.() -> Unit,
                )
                // The callback gets the view model's serie as it reads right after launch, not the
                // series argument.
                callback(viewModel.serie)
            }

            // Only a non-null Throwable sets the session status to ERROR. A null argument leaves
            // the status unchanged.
            28 -> if (argument as Throwable? != null) {
                (first as SessionViewModel).status.value = SessionStatus.ERROR
            }

            else -> {
                // Reached by mode 29 and any other unlisted mode. The captured headers are
                // appended first and the outgoing content's headers after them, so both sets end
                // up in the builder.
                val builder = argument as HeadersBuilder
                builder.appendAll(first as Headers)
                builder.appendAll((second as OutgoingContent).headers)
            }
        }
        // Every mode except 25 ends here and returns Unit.
        return Unit
    }

    /**
     * Handles modes 17, 19, 22 and 23, and is called with the text from invoke.
     */
    fun invoke(text: String?) {
        when (mode) {
            // The intent is built from the captured Context, carries the workout id and the
            // assigned-workout destination id, and is started from the activity. The activity then
            // finishes, so the new SeeWorkoutActivity takes its place.
            17 -> {
                val activity = first as SeeWorkoutActivity
                val intent = Intent(second as Context, SeeWorkoutActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("workoutId", text)
                intent.putExtra("destination", WorkoutDestination.WORKOUT_ASSIGNED.id)
                activity.startActivity(intent)
                activity.finish()
            }

            // Blank text, such as three spaces, is passed on as null. Other text is passed
            // unchanged along with the captured pair and callback.
            19 -> UiHelpers.applyText(
                first as Pair<*, *>,
                if (text!!.isBlank()) null else text,
                second as (String?) -> Unit,
            )

            // Writes the text into state first, then sends the stored value to the view model.
            22 -> {
                val state = second as MutableState<String>
                state.value = text!!
                (first as WorkoutNameViewModel).onNameChanged(state.value)
            }

            else -> {
                // Non-null text resets the picker before the text goes to the callback. A null
                // text starts LoadWorkoutTask instead.
                val viewModel = first as WorkoutPickerViewModel
                if (text != null) {
                    viewModel.reset()
                    (second as (String) -> Unit)(text)
                } else {
                    viewModel.viewModelScope.launch(
                        block = LoadWorkoutTask(viewModel, null) as suspend CoroutineScope.() -> Unit,
                    )
                }
            }
        }
    }

    /**
     * Registers one composable destination. Mode 4 uses the main tab key with the notification
     * history screen. Every other mode uses the diary main route. Each destination gets the
     * captured state and a callback.
     */
    fun buildNavGraph(builder: NavGraphBuilder) {
        when (mode) {
            4 -> {
                val key = TabItemKeys.main
                val content = composableLambdaInstance(1065449323, true, ScreenContent(first as NotificationHistoryState, 16, second as () -> Unit))
                builder.composable(key) { content(currentComposer, 0) }
            }

            else -> {
                val route = DiaryDestination.main.route
                val content = composableLambdaInstance(1866639389, true, DiaryScreenContent(first as DiaryActivityState, second as () -> Unit, 0))
                builder.composable(route) { content(currentComposer, 0) }
            }
        }
    }

    /**
     * Mode 1 loads the captured URL only on ON_CREATE, and all other events are ignored. The other
     * mode reacts to every ON_RESUME.
     */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        when (mode) {
            1 -> if (event == Lifecycle.Event.ON_CREATE) {
                (first as WebContentViewModel).load(second as String)
            }

            else -> if (event == Lifecycle.Event.ON_RESUME) {
                val viewModel = first as PhonePrefixViewModel
                val context = second as Context
                // prefix.json is opened on each resume, and the stream is handed to
                // LoadPhonePrefixesTask together with the device country code. It is not closed in
                // this method.
                val stream = context.resources.assets.open("prefix.json")
                val countryCode = DeviceInfo.getCountryCode(context)
                viewModel.viewModelScope.launch(
                    block = LoadPhonePrefixesTask(viewModel, stream, countryCode, null)
                        as suspend CoroutineScope.() -> Unit,
                )
            }
        }
    }

    /**
     * Modes 0 and 7 react only to a checked value, and mode 20 branches on it. Modes 12 to 16
     * ignore the argument and read the checkbox on the holder instead.
     */
    fun onCheckedChange(checked: Boolean) {
        when (mode) {
            // The square crop is launched only when the photo URI is present. An unchecked value
            // or a missing URI does nothing.
            0 -> if (checked) {
                val uri = (first as PhotoViewModel).imageUri
                if (uri != null) {
                    (second as ActivityResultLauncher<CropImageRequest>)
                        .launch(CropImageRequest(uri, CropShape.IMAGE_SQUARE_SHAPE))
                }
            }

            // Same as mode 0, but reads the profile photo URI and asks for the profile crop shape.
            7 -> if (checked) {
                val uri = (first as ProfileViewModel).photoUri
                if (uri != null) {
                    (second as ActivityResultLauncher<CropImageRequest>)
                        .launch(CropImageRequest(uri, CropShape.PROFILE_TYPE_SHAPE))
                }
            }

            // The checkbox state decides whether the captured activity is added to or removed from
            // the selection. The listener is told after every change.
            12 -> {
                val holder = first as ActivitySportViewHolder
                val isChecked = holder.binding.checkbox.isChecked()
                val selection = holder.selection
                if (isChecked) {
                    selection.activitiesSelected
                        .add(second as com.zalnerix.common.entities.api.training.addreplace.Activity)
                } else {
                    selection.activitiesSelected
                        .remove(second as com.zalnerix.common.entities.api.training.addreplace.Activity)
                }
                holder.listener.onSelectionChanged()
            }

            // Same steps as mode 12, but for the sports selection of an ActivitySportViewHolder.
            13 -> {
                val holder = first as ActivitySportViewHolder
                val isChecked = holder.binding.checkbox.isChecked()
                val selection = holder.selection
                if (isChecked) {
                    selection.sportsSelected.add(second as Sport)
                } else {
                    selection.sportsSelected.remove(second as Sport)
                }
                holder.listener.onSelectionChanged()
            }

            // Same add-or-remove pattern on an ExerciseFilterViewHolder, for the selected exercise
            // objectives.
            14 -> {
                val holder = first as ExerciseFilterViewHolder
                val isChecked = holder.binding.checkbox.isChecked()
                val selection = holder.selection
                if (isChecked) {
                    selection.exercisesSelected.add(second as ExercisesObjectiveFilterItem)
                } else {
                    selection.exercisesSelected.remove(second as ExercisesObjectiveFilterItem)
                }
                holder.listener.onSelectionChanged()
            }

            // Sports selection of the exercise filter holder, with the same add-or-remove order.
            15 -> {
                val holder = first as ExerciseFilterViewHolder
                val isChecked = holder.binding.checkbox.isChecked()
                val selection = holder.selection
                if (isChecked) {
                    selection.sportsSelected.add(second as Sport)
                } else {
                    selection.sportsSelected.remove(second as Sport)
                }
                holder.listener.onSelectionChanged()
            }

            // Activities selection of the exercise filter holder, with the same add-or-remove
            // order.
            16 -> {
                val holder = first as ExerciseFilterViewHolder
                val isChecked = holder.binding.checkbox.isChecked()
                val selection = holder.selection
                if (isChecked) {
                    selection.activitiesSelected
                        .add(second as com.zalnerix.common.entities.api.training.addreplace.Activity)
                } else {
                    selection.activitiesSelected
                        .remove(second as com.zalnerix.common.entities.api.training.addreplace.Activity)
                }
                holder.listener.onSelectionChanged()
            }

            // An unchecked value wraps the callback in a DeferredAction and hands it to
            // CheckReservationTask, so the task decides whether the callback runs. A checked value
            // runs the callback directly.
            20 -> if (!checked) {
                val viewModel = first as ReservationViewModel
                val action = DeferredAction(second as () -> Unit, 17)
                viewModel.viewModelScope.launch(
                    block = CheckReservationTask(viewModel, action, null) as suspend CoroutineScope.() -> Unit,
                )
            } else {
                (second as () -> Unit)()
            }

            else -> {
                // Mode 21 and any other unlisted mode send the checked flag paired with the
                // captured exercise item to the callback.
                val callback = first as (Pair<Boolean, ExerciseBankItem>) -> Unit
                val item = second as ExerciseBankItem
                callback(Pair(checked, item))
            }
        }
    }
}
