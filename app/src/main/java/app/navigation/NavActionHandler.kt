/*
 * Turns each home action into navigation: most branches start an activity, either with an Intent
 * built here or through launchActivity, a few send a broadcast, and some show a
 * feature-unavailable notice. NavActionHandler is itself a function from HomeAction to Unit, so it
 * can be passed anywhere an action callback is expected. It reads rewards availability, branding
 * colour, centre and session token from the HomeConfiguration it was built with, and starts
 * everything through the Context it holds.
 */
package app.navigation

import actions.BookingAction
import actions.CalendarAction
import actions.ChatAction
import actions.ContactAction
import actions.CreateWorkoutAction
import actions.DietAction
import actions.FaceRecognitionAction
import actions.FeatureUnavailableAction
import actions.HomeAction
import actions.IcebreakerAction
import actions.InductionAssistantAction
import actions.ManualWeightAction
import actions.NotificationHistoryAction
import actions.ProfileAction
import actions.ProgramAction
import actions.QrAction
import actions.QuestionnairesAction
import actions.RegisterWeightAction
import actions.RewardRequestedAction
import actions.RewardsAction
import actions.RewardsSectionAction
import actions.SeeWorkoutAction
import actions.SelfAssignedWorkoutsAction
import actions.ServiceDetailsAction
import actions.ServicesAction
import actions.SettingsAction
import actions.ShopAction
import actions.TrainingAction
import actions.TrainingSessionAction
import actions.UrlAction
import actions.VideoCallAction
import actions.VirtualClassesAction
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import com.zalnerix.booking.ui.activities.BookingActivity
import com.zalnerix.chat.ui.activities.ScheduledVideoCallActivity
import com.zalnerix.common.entities.uimodel.inductionAssistant.InductionAssistantConfigData
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination
import com.zalnerix.common.ui.activities.WebViewActivity
import com.zalnerix.diet.ui.activities.DietActivity
import com.zalnerix.facerecognition.ui.activities.FaceRecognitionActivity
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import com.zalnerix.health.ui.activities.RegisterWeightActivity
import com.zalnerix.icebreaker.activities.InitIcebreakerActivity
import com.zalnerix.inductionassistant.ui.activities.InductionAssistantActivity
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import com.zalnerix.qr.ui.QrActivity
import com.zalnerix.questionnaires.ui.activities.QuestionnairesActivity
import com.zalnerix.rewards.activities.RewardsActivity
import com.zalnerix.rewards.activities.RewardsRequestedActivity
import com.zalnerix.services.ui.activities.NavDetailsServicesActivity
import com.zalnerix.services.ui.activities.ServicesActivity
import com.zalnerix.settings.ui.SettingsActivity
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import com.zalnerix.virtualclasses.ui.activity.VirtualClassesActivity
import com.zalnerix.workout.activities.CreateWorkoutActivity
import com.zalnerix.workout.activities.ProgramsActivity
import com.zalnerix.workout.activities.SeeWorkoutActivity
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import common.showFeatureUnavailable
import config.HomeConfiguration
import launcher.launchActivity
import navhelpers.composableScreen
import rewards.RewardsDestination
import weblinks.getCalendarUrl

internal class NavActionHandler(
    private val state: HomeConfiguration,
    private val context: Context
) : (HomeAction) -> Unit {
    override fun invoke(action: HomeAction) {
        // Profile, chat, shop and contact actions start nothing themselves; they only send a
        // broadcast with an action string and leave the screen change to whichever receiver
        // listens for it.
        when (action) {
            is QrAction -> launchActivity(context, QrActivity::class.java)
            is VirtualClassesAction -> launchActivity(context, VirtualClassesActivity::class.java)
            is SeeWorkoutAction -> {
                // Every SeeWorkoutAction sends its own workoutId together with the same fixed
                // destination, WorkoutDestination.WORKOUT_ASSIGNED's id, whatever workout it
                // names.
                val intent = Intent(context, SeeWorkoutActivity::class.java).apply {
                    putExtra("workoutId", action.workoutId)
                    putExtra("destination", WorkoutDestination.WORKOUT_ASSIGNED.id)
                }
                context.startActivity(intent)
            }
            is CreateWorkoutAction -> launchActivity(context, CreateWorkoutActivity::class.java)
            is ServicesAction -> launchActivity(context, ServicesActivity::class.java)
            is FaceRecognitionAction -> launchActivity(context, FaceRecognitionActivity::class.java)
            is RewardsAction -> if (state.isRewardsEnabled()) {
                // Each of the three rewards branches checks isRewardsEnabled first and only opens
                // a rewards screen when it returns true.
                Intent(context, RewardsActivity::class.java).also {
                    // This branch sends an empty string under specificNavigation, whereas
                    // RewardsSectionAction sends RewardsDestination.SECTION.route under the same
                    // key; both open RewardsActivity.
                    it.putExtra("specificNavigation", "")
                    context.startActivity(it)
                }
            } else {
                // The disabled-rewards path calls showFeatureUnavailable with true, while
                // FeatureUnavailableAction at the end of the when passes false.
                showFeatureUnavailable(context, true)
            }
            is InductionAssistantAction -> {
                Intent(context, InductionAssistantActivity::class.java).also {
                    // A default-constructed InductionAssistantConfigData is sent each time, and
                    // nothing from the action itself is passed along.
                    it.putExtra(
                        "inductionConfigData", InductionAssistantConfigData()
                    )
                    context.startActivity(it)
                }
            }
            is TrainingAction -> launchActivity(context, TrainingActivity::class.java)
            is TrainingSessionAction -> launchActivity(context, TrainingActivity::class.java)
            is RewardRequestedAction -> if (state.isRewardsEnabled()) {
                Intent(context, RewardsRequestedActivity::class.java).also {
                    // The action's navKey is the one value forwarded, and only when rewards are
                    // enabled.
                    it.putExtra("rewardRequestedNavKey", action.navKey)
                    context.startActivity(it)
                }
            } else {
                showFeatureUnavailable(context, true)
            }
            is RewardsSectionAction -> if (state.isRewardsEnabled()) {
                Intent(context, RewardsActivity::class.java).also {
                    it.putExtra("specificNavigation", RewardsDestination.SECTION.route)
                    context.startActivity(it)
                }
            } else {
                showFeatureUnavailable(context, true)
            }
            is RegisterWeightAction -> launchActivity(context, RegisterWeightActivity::class.java)
            is ManualWeightAction -> launchActivity(context, ManualRegisterWeightActivity::class.java)
            is ProgramAction -> {
                val intent = Intent(
                    context,
                    ProgramsActivity::class.java
                ).apply {
                    // The program is identified only by the action's programId; no other extras
                    // are sent.
                    putExtra("programId", action.programId)
                }
                context.startActivity(intent)
            }
            is ProfileAction -> context.sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_PROFILE"))
            is ChatAction -> context.sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_CHAT"))
            is SelfAssignedWorkoutsAction -> launchActivity(context, SelfAssignedWorkoutListActivity::class.java)
            is IcebreakerAction -> launchActivity(context, InitIcebreakerActivity::class.java)
            is ShopAction -> context.sendBroadcast(Intent("com.Zaltalin.TgApp.NAV_TO_SHOP"))
            is QuestionnairesAction -> launchActivity(context, QuestionnairesActivity::class.java)
            is SettingsAction -> launchActivity(context, SettingsActivity::class.java)
            is DietAction -> {
                val intent = Intent(context, DietActivity::class.java).apply {
                    // The diet day is put into a Bundle with putParcelable, so its type must be
                    // Parcelable; putExtras then adds the bundle's entries to the intent.
                    putExtras(Bundle().apply {
                        putParcelable("dietDay", action.dietDay)
                    })
                }
                context.startActivity(intent)

            }
            is NotificationHistoryAction -> {
                val intent = Intent(context, NotificationHistoryActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        // Opening history from a home action always sends -1 as idPush and a null
                        // message, unlike the notification path in HomeActivityContent, which
                        // passes the notification's own idPush and message under the same keys.
                        putInt("idPush", -1)
                        putString("message", null)
                    })
                }
                context.startActivity(intent)
            }
            is BookingAction -> {
                val intent = Intent(context, BookingActivity::class.java).apply {
                    // Booking uses the key bookingActionData, while the service-details and
                    // video-call branches below both use bookingAction for their payload.
                    putExtra("bookingActionData", action.bookingActionData)
                }
                context.startActivity(intent)
            }
            is ServiceDetailsAction -> {
                val intent = Intent(context, NavDetailsServicesActivity::class.java).apply {
                    putExtra("bookingAction", action.bookingAction)
                }
                context.startActivity(intent)
            }
            is VideoCallAction -> {
                val intent = Intent(context, ScheduledVideoCallActivity::class.java).apply {
                    putExtras(Bundle().apply {
                        // Unlike the service-details branch, which calls putExtra directly, this
                        // one wraps the booking action in a Bundle with putParcelable before
                        // adding it to the intent.
                        putParcelable("bookingAction", action.bookingAction)
                    })
                }
                context.startActivity(intent)
            }
            is ContactAction -> context.sendBroadcast(Intent("com.Zaltalin.TgApp.SCROLL_TO_CONTACT"))
            is UrlAction -> {
                // The choice below is a plain substring test on the whole string, so the
                // short-link host appearing anywhere in the URL, including its path or query,
                // selects the external branch.
                val url = action.url
                // Short links are opened outside the app, everything else in the web view
                when (url.contains("onelink.to")) {
                    true -> {
                        // ACTION_VIEW with the parsed URI and no target class lets the system pick
                        // the app that handles the link; no branding colour is sent on this path.
                        Intent(Intent.ACTION_VIEW).also {
                            it.data = Uri.parse(url)
                            context.startActivity(it)
                        }
                    }
                    false -> {
                        Intent(context, WebViewActivity::class.java).also {
                            // The web view receives the URL plus the branding primary colour as
                            // hex, the same two extras the calendar branch sends.
                            it.putExtra("URL_CUSTOM", url)
                            it.putExtra("CUSTOM_COLOR", state.branding.primaryColor.hex())
                            context.startActivity(it)
                        }
                    }
                }
            }
            is CalendarAction -> {
                // The calendar URL is built from the centre id converted with toInt, the context
                // and the current session token, all read when the action is handled, not when the
                // handler was constructed.
                Intent(context, WebViewActivity::class.java).also { intent ->
                    intent.putExtra(
                        "URL_CUSTOM",
                        getCalendarUrl(
                            state.center.id().toInt(),
                            context,
                            state.session.token.current()
                        )
                    )
                    intent.putExtra("CUSTOM_COLOR", state.branding.primaryColor.hex())
                    context.startActivity(intent)
                }
            }
            is FeatureUnavailableAction -> showFeatureUnavailable(context, false)
        }
    }
}

/**
 * Returned as a NavGraphBuilder lambda for a NavHost; its single Main route hands
 * NavigationContent the same configuration and context this handler is built with.
 */
internal fun navActionGraph(
    state: HomeConfiguration,
    context: Context
): NavGraphBuilder.() -> Unit = {
    composableScreen(NavigationRoutes.Main) {
        NavigationContent(state, context)
    }
}
