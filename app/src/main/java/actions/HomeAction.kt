/*
 * Declares the home menu's requests as a sealed hierarchy, so a when over HomeAction can be
 * checked for every case. Requests that need no data are singleton objects, while those carrying
 * an id, a key, a URL, a diet day or booking data are data classes that compare by value.
 */
package actions

import android.os.Parcelable

/** What an entry of the home menu asks for; NavActionHandler carries it out. */
sealed interface HomeAction

data object QrAction : HomeAction
data object VirtualClassesAction : HomeAction
data class SeeWorkoutAction(val workoutId: String) : HomeAction
data object CreateWorkoutAction : HomeAction
data object ServicesAction : HomeAction
data object FaceRecognitionAction : HomeAction
data object RewardsAction : HomeAction
data object InductionAssistantAction : HomeAction
data object TrainingAction : HomeAction
data object TrainingSessionAction : HomeAction
data class RewardRequestedAction(val navKey: String) : HomeAction
data object RewardsSectionAction : HomeAction
data object RegisterWeightAction : HomeAction
data object ManualWeightAction : HomeAction
data class ProgramAction(val programId: Long) : HomeAction
data object ProfileAction : HomeAction
data object ChatAction : HomeAction
data object SelfAssignedWorkoutsAction : HomeAction
data object IcebreakerAction : HomeAction
data object ShopAction : HomeAction
data object QuestionnairesAction : HomeAction
data object SettingsAction : HomeAction
/**
 * The diet day is known here only as a Parcelable.
 */
data class DietAction(val dietDay: Parcelable) : HomeAction
data object NotificationHistoryAction : HomeAction
/**
 * BookingAction, ServiceDetailsAction and VideoCallAction each wrap the same booking type, which
 * is fully qualified because its simple name clashes with this package's BookingAction.
 */
data class BookingAction(val bookingActionData: com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction) : HomeAction
data class ServiceDetailsAction(val bookingAction: com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction) : HomeAction
data class VideoCallAction(val bookingAction: com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction) : HomeAction
data object ContactAction : HomeAction
data class UrlAction(val url: String) : HomeAction
data object CalendarAction : HomeAction
data object FeatureUnavailableAction : HomeAction
