/*
 * Wraps a view-model lookup as a zero-argument Action. Each invoke passes the store owner, the
 * qualifier action and the KoinScope held as parameters to resolveInstance, along with the class
 * chosen by the index fixed at construction. Only the requested class differs between branches.
 * The second and fifth arguments are null in every branch.
 */
package app.injection

import scope.KoinScope
import session.SessionViewModel
import functions.Action
import androidx.lifecycle.ViewModelStoreOwner
import app.home.HomeViewModel
import app.workout.WorkoutExerciseViewModel
import app.workout.WorkoutListViewModel
import app.workout.WorkoutSessionViewModel
import app.workout.WorkoutSettingsViewModel
import app.workout.WorkoutSummaryViewModel
import app.workout.WorkoutTimerViewModel
import kotlin.jvm.internal.Lambda
import stats.StatsViewModel
import profile.ProfileViewModel
import catalog.ExerciseLibrary
import push.PushViewModel
import sync.SyncViewModel
import reminder.ReminderViewModel
import viewmodel.resolveInstance

// Resolves the view model selected by index for the given store owner.
internal class ServiceResolver(
    private val scope: ViewModelStoreOwner,
    private val qualifier: Action,
    private val parameters: KoinScope,
    private val index: Int
) : Lambda<Any?>(0), Action {
    /**
     * Indices 5 and 13 both request ReminderViewModel. Any index outside 0..13, such as 14 or -1,
     * falls to the else branch and requests WorkoutSettingsViewModel, so a bad index yields that
     * model rather than an error.
     */
    override fun invoke(): Any? = when (index) {
        0 -> resolveInstance(scope, PushViewModel::class, null, qualifier, null, parameters)
        1 -> resolveInstance(scope, SessionViewModel::class, null, qualifier, null, parameters)
        2 -> resolveInstance(scope, StatsViewModel::class, null, qualifier, null, parameters)
        3 -> resolveInstance(scope, ProfileViewModel::class, null, qualifier, null, parameters)
        4 -> resolveInstance(scope, HomeViewModel::class, null, qualifier, null, parameters)
        5 -> resolveInstance(scope, ReminderViewModel::class, null, qualifier, null, parameters)
        // ExerciseLibrary is requested through the same view-model path as the other classes, with
        // identical arguments.
        6 -> resolveInstance(scope, ExerciseLibrary::class, null, qualifier, null, parameters)
        7 -> resolveInstance(scope, WorkoutListViewModel::class, null, qualifier, null, parameters)
        8 -> resolveInstance(scope, WorkoutExerciseViewModel::class, null, qualifier, null, parameters)
        9 -> resolveInstance(scope, WorkoutSummaryViewModel::class, null, qualifier, null, parameters)
        10 -> resolveInstance(scope, WorkoutSessionViewModel::class, null, qualifier, null, parameters)
        11 -> resolveInstance(scope, WorkoutTimerViewModel::class, null, qualifier, null, parameters)
        12 -> resolveInstance(scope, SyncViewModel::class, null, qualifier, null, parameters)
        13 -> resolveInstance(scope, ReminderViewModel::class, null, qualifier, null, parameters)
        else -> resolveInstance(scope, WorkoutSettingsViewModel::class, null, qualifier, null, parameters)
    }
}
