/*
 * Lists the home menu entries that need no data as a scrolling column of text rows, and tapping a
 * row passes its HomeAction to a NavActionHandler built from the home configuration and context.
 * The menu is a fixed list of string resource and action pairs shown in list order, with
 * FeatureUnavailableAction last under the coming-soon label.
 */
package app.navigation

import actions.CalendarAction
import actions.ChatAction
import actions.ContactAction
import actions.CreateWorkoutAction
import actions.FaceRecognitionAction
import actions.FeatureUnavailableAction
import actions.IcebreakerAction
import actions.InductionAssistantAction
import actions.ManualWeightAction
import actions.NotificationHistoryAction
import actions.ProfileAction
import actions.QrAction
import actions.QuestionnairesAction
import actions.RegisterWeightAction
import actions.RewardsAction
import actions.RewardsSectionAction
import actions.SelfAssignedWorkoutsAction
import actions.ServicesAction
import actions.SettingsAction
import actions.ShopAction
import actions.TrainingAction
import actions.TrainingSessionAction
import actions.VirtualClassesAction
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import config.HomeConfiguration

/** The home menu's entries that need no data; the others are opened through NavActionHandler by their owners. */
private val menu = listOf(
    R.string.menu_qr to QrAction,
    R.string.menu_virtual_classes to VirtualClassesAction,
    R.string.menu_create_workout to CreateWorkoutAction,
    R.string.menu_services to ServicesAction,
    R.string.menu_face_recognition to FaceRecognitionAction,
    R.string.menu_rewards to RewardsAction,
    R.string.menu_induction_assistant to InductionAssistantAction,
    R.string.menu_training to TrainingAction,
    R.string.menu_training_session to TrainingSessionAction,
    R.string.menu_rewards_section to RewardsSectionAction,
    R.string.menu_register_weight to RegisterWeightAction,
    R.string.menu_manual_weight to ManualWeightAction,
    R.string.menu_profile to ProfileAction,
    R.string.chat to ChatAction,
    R.string.menu_self_assigned_workouts to SelfAssignedWorkoutsAction,
    R.string.menu_icebreaker to IcebreakerAction,
    R.string.shop to ShopAction,
    R.string.menu_questionnaires to QuestionnairesAction,
    R.string.menu_settings to SettingsAction,
    R.string.notifications to NotificationHistoryAction,
    R.string.menu_contact to ContactAction,
    R.string.menu_calendar to CalendarAction,
    R.string.menu_coming_soon to FeatureUnavailableAction,
)

/**
 * Takes a Context instead of reading LocalContext, so the caller decides which context the handler
 * gets.
 */
@Composable
internal fun NavigationContent(state: HomeConfiguration, context: Context) {
    // The handler is rebuilt on every recomposition from the current configuration and context, so
    // a click always uses the latest state.
    val handler = NavActionHandler(state, context)
    // verticalScroll lets the whole menu scroll when it is taller than the screen.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // Each pair is split into its label resource and its action. Because clickable comes
        // before padding, the whole full-width row, including its 16 dp horizontal and 12 dp
        // vertical padding, responds to taps.
        menu.forEach { (label, action) ->
            Text(stringResource(label), Modifier.fillMaxWidth().clickable { handler(action) }.padding(16.dp, 12.dp))
        }
    }
}
