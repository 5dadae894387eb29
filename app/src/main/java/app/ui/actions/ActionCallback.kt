/*
 * Packs many UI event handlers into one no-argument function object. The integer kind picks the
 * action, and the untyped first and second fields hold its inputs, which are cast only when the
 * handler runs. Calling invoke returns a ParametersHolder for kind 5 and otherwise runs dispatch
 * and returns Unit. Depending on the branch, dispatch calls a callback, updates Compose state,
 * starts an activity or launcher, or puts a view model into a loading state and launches a job in
 * its viewModelScope. If a kind is paired with the wrong arguments, the failure is a
 * ClassCastException when the handler is called, not when it is built.
 */
package app.ui.actions

import access.AccessViewModel

import account.AccountUiState
import account.AccountViewModelImpl
import account.LogoutJob

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import androidx.lifecycle.viewModelScope
import callbacks.ResultCallback

import centers.CentersViewModel

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.customapp.ProfileTabSection
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.rewards.ReferralData
import com.zalnerix.common.entities.uimodel.rewards.home.RedeemViewData
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import com.zalnerix.common.entities.uimodel.services.StaffUI
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.home.HomeActivity
import com.zalnerix.profile.ui.activities.AppFitSyncActivity

import diary.BookSlotJob
import viewmodel.DiaryViewModel

import feed.FeedItem

import history.HistoryViewModel
import history.LoadHistoryJob

import java.util.ArrayList

import kotlinx.coroutines.launch

import menu.HomeMenuItem

import org.koin.core.parameter.ParametersHolder

import paging.LoadMoreState

import profile.HealthProfileViewModel
import profile.ProfileViewModel

import schedule.LoadScheduleDetailJob
import schedule.ScheduleDetailViewModel
import schedule.ScheduleViewModel

import signup.CenterPickerUiState
import signup.CenterPickerViewModel
import signup.EmailUiState
import signup.EmailViewModel
import signup.LoginViewModel
import signup.NavigateSignUpJob
import signup.SignUpJob
import signup.SignUpViewModel
import signup.ValidateEmailJob

import tutorial.CheckTutorialJob
import tutorial.TutorialViewModel

import utils.ContextUtils

@OptIn(ExperimentalPermissionsApi::class)
class ActionCallback(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?
) : () -> Any? {

    /**
     * The argument order is swapped: the view model goes into first and the state into second,
     * which is the layout branch 28 reads.
     */
    constructor(state: MutableState<*>, viewModel: DiaryViewModel) : this(viewModel, 28, state)

    override fun invoke(): Any? {
        if (kind == 5) {
            // Kind 5 is the only kind whose result is used as a value, so it returns before
            // dispatch runs.
            return ParametersHolder(arrayOf<Any?>(first as WeightData, second as String).toMutableList())
        }
        dispatch()
        return kotlin.Unit
    }

    @Suppress("UNCHECKED_CAST")
    fun dispatch() {
        when (kind) {
            // The state value is read as a Number and converted, so Int and Long state both work
            // before the index reaches onSelect.
            0 -> (first as SelectorModel).onSelect.invoke(((second as MutableState<*>).value as Number).toInt())

            1 -> {
                val viewModel = first as CentersViewModel
                // The center is saved only when one is selected, but the follow-up callback runs
                // in both cases.
                val state: CentersData? = viewModel.selectedCenter
                if (state != null) {
                    viewModel.centersRepository.saveCenter(state)
                }
                (second as Function0<*>).invoke()
            }

            2 -> {
                (second as MutableState<Boolean>).value = true
                (first as ScheduleViewModel).reload()
            }

            3 -> {
                val viewModel = first as ScheduleDetailViewModel
                // The caller's function is wrapped with kind 23, so the job receives a
                // ResultCallback rather than the raw function.
                val onSuccess = ResultCallback(23, second as Function1<*, *>)
                viewModel.viewModelScope.launch(block = LoadScheduleDetailJob(onSuccess, viewModel, null))
            }

            4 -> {
                val permissionState = first as PermissionState
                val state = permissionState.status

                // Accompanist reports shouldShowRationale as false both before the first request
                // and after repeated denials, so in those cases the settings screen opens instead
                // of a new request.
                if (state.shouldShowRationale) {
                    permissionState.launchPermissionRequest()
                } else {
                    // Sends the user to the app's system settings page.
                    val context = second as Context
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    // This flag is needed because the context here need not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The package scheme with this app's own package name makes the details screen
                    // open for this app.
                    val uri = Uri.fromParts("package", context.packageName, null)
                    intent.data = uri
                    context.startActivity(intent)
                }
            }

            6 -> (first as AccessViewModel).onCodeRead(second as String)

            7 -> (first as Function1<Any?, *>).invoke(second as FeedItem)

            8 -> {
                val activity = first as HomeActivity
                HomeActivity.navigateTo(activity, (second as HomeMenuItem).destination)
            }

            // The boolean state is cleared first; then the account is marked as loading before the
            // logout job starts.
            9 -> {
                (second as MutableState<Boolean>).value = false
                val viewModel = first as AccountViewModelImpl
                viewModel.uiState.value = AccountUiState(true)
                viewModel.viewModelScope.launch(block = LogoutJob(viewModel, null))
            }

            10 -> {
                val viewModel = first as EmailViewModel
                val onValidEmailSuccess = second as Function2<*, *, *>
                // The entered email and the current form are kept while isLoading is set, so the
                // screen still shows them during validation.
                val state = EmailUiState(viewModel.email, viewModel.currentForm(), isLoading = true)
                viewModel.uiState.value = state
                viewModel.viewModelScope.launch(block = ValidateEmailJob(onValidEmailSuccess, viewModel, null))
            }

            11 -> {
                val viewModel = first as LoginViewModel
                viewModel.updateState()
                (second as Function0<*>).invoke()
            }

            12 -> {
                val viewModel = first as SignUpViewModel
                val callback = second as Function0<*>
                viewModel.updateState(isLoading = true)
                viewModel.viewModelScope.launch(block = SignUpJob(viewModel, callback, null))
            }

            13 -> {
                val viewModel = first as CenterPickerViewModel
                val onNavigateSignUp = second as Function3<*, *, *, *>
                // Wrapping the centers in a new ArrayList gives the state its own copy of the
                // list.
                val state = CenterPickerUiState(ArrayList(viewModel.centers), viewModel.currentForm(), isLoading = true)
                viewModel.uiState.value = state
                viewModel.viewModelScope.launch(block = NavigateSignUpJob(onNavigateSignUp, viewModel, null))
            }

            14 -> {
                (first as CenterPickerViewModel).resetState()
                (second as Function0<*>).invoke()
            }

            15 -> {
                val state = first as State<*>
                // A page loads only from SHOW_MORE; while the state is LOADING, further calls do
                // nothing, so one page cannot be requested twice.
                if (state.value == LoadMoreState.SHOW_MORE) {
                    val viewModel = second as HistoryViewModel
                    viewModel.loadMoreState.value = LoadMoreState.LOADING
                    // The offset moves forward by one page before the job runs. For example,
                    // offset 20 with pageSize 20 becomes 40.
                    viewModel.offset += viewModel.pageSize
                    viewModel.viewModelScope.launch(block = LoadHistoryJob(viewModel, false, null, null, null))
                }
            }

            16 -> {
                val context = first as Context
                val intent = Intent(context, WebViewActivity::class.java)
                val viewModel = second as ProfileViewModel
                val region = viewModel.settingsRepository.settings.region()
                // The center id is converted to Int and combined with the region into the URL that
                // WebViewActivity opens, tinted with the theme's primary color.
                val url = viewModel.centerRepository.centerId().toInt()
                val rawUrl = ContextUtils.buildCustomUrl(url, context, region)
                intent.putExtra("URL_CUSTOM", rawUrl)
                intent.putExtra("CUSTOM_COLOR", viewModel.appConfig.theme.primaryColor())
                context.startActivity(intent)
            }

            17 -> (first as ManagedActivityResultLauncher<Array<String>, *>).launch(second as Array<String>)

            18 -> {
                (second as MutableState<Boolean>).value = false
                (first as ManagedActivityResultLauncher<Int, *>).launch(0)
            }

            19 -> {
                val viewModel = second as HealthProfileViewModel
                val dashboard = viewModel.settingsRepository
                val centerData = dashboard.centerSettings()
                // The center setting and the user's center permission must both be true; if either
                // is false, the callback gets false.
                val hasActiveScale = centerData.isActiveScale && dashboard.user().centerPermission.isActiveBtScale
                (first as Function1<Boolean, *>).invoke(hasActiveScale)
            }

            20 -> {
                val context = second as Context
                val intent = Intent(context, AppFitSyncActivity::class.java)
                (first as ManagedActivityResultLauncher<Intent, *>).launch(intent)
            }

            21 -> {
                val option = second as ProfileTabSection
                (first as Function1<HealthTestArguments, *>).invoke(
                    HealthTestArguments(option.name, option.description, option.type)
                )
            }

            22 -> {
                // The referral data may itself be null, so the link opens only when both the data
                // and its qrCodeLink are present.
                val referralData = first as ReferralData?
                val qrCodeLink = referralData?.qrCodeLink
                if (qrCodeLink != null) {
                    ContextUtils.openLink(second as Context, qrCodeLink)
                }
            }

            23 -> ContextUtils.openLink(first as Context, second as String)

            24 -> (first as Function1<ReferralData, *>).invoke(second as ReferralData)

            25 -> (first as Function1<RedeemViewData, *>).invoke(second as RedeemViewData)

            26 -> {
                val viewModel = first as TutorialViewModel
                // When the tutorial is already done, the callback gets false at once and no job is
                // launched.
                if (viewModel.preferences.settings().isTutorialDone) {
                    (second as Function1<Boolean, *>).invoke(false)
                } else {
                    val callback = second as Function1<*, *>
                    viewModel.viewModelScope.launch(block = CheckTutorialJob(callback, viewModel, null))
                }
            }

            27 -> {
                val callback = first as Function2<Any?, Any?, *>
                val staff = second as StaffUI
                // The callback receives the staff member's id and its current selection flag, in
                // that order.
                callback.invoke(staff.idStaff, staff.isSelected)
            }

            28 -> {
                val state = second as MutableState<SlotInTime?>
                val slot = state.value
                // A booking job starts only when a slot is selected.
                if (slot != null) {
                    val viewModel = first as DiaryViewModel
                    viewModel.viewModelScope.launch(block = BookSlotJob(viewModel, slot, null))
                }
                // The selection is cleared even when it was already null, and right after the
                // launch, without waiting for the booking to finish; the job already holds the
                // slot.
                state.value = null
            }

            else -> (first as Function1<ServiceIntoCategoryDto, *>).invoke(second as ServiceIntoCategoryDto)
        }
    }
}
