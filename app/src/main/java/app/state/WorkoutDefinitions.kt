/*
 * Declares the workout feature's Koin module. It holds shared singletons for the sound manager and
 * the repositories, plus view models. Most of those view models also take a value the caller
 * passes through parametersOf.
 */
package app.state

import repositories.ExercisesBankRepository
import app.workout.ExercisesBankViewModel
import app.workout.TimerViewModel
import app.workout.WorkoutExerciseViewModel
import app.workout.WorkoutListViewModel
import app.workout.WorkoutProgramViewModel
import app.workout.WorkoutRepository
import workout.timer.SoundManager
import workoutviewmodels.WorkoutSuperSerieViewModel
import workoutviewmodels.WorkoutEditorRepository
import workoutviewmodels.FilterViewModel
import calendarevent.CalendarEventViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val workoutModule = module {
    single { SoundManager() }
    single { ExercisesBankRepository(get()) }
    single { WorkoutRepository(get()) }
    // p.get() takes the caller's parameter by type; the other two arguments are injected.
    viewModel { p -> TimerViewModel(get(), p.get(), get()) }
    viewModel { p -> ExercisesBankViewModel(p.get(), get(), get()) }
    viewModel { p -> WorkoutListViewModel(p.get(), get()) }
    // p[0] and p[1] take parameters by position, so callers must pass them in this order.
    viewModel { p -> WorkoutExerciseViewModel(p[0], p[1], get()) }
    viewModel { p -> WorkoutProgramViewModel(p.get(), get()) }
    viewModel { p -> WorkoutSuperSerieViewModel(p.get(), get()) }
    single { WorkoutEditorRepository(get()) }
    viewModel { CalendarEventViewModel(get()) }
    viewModel { FilterViewModel(get()) }
    // WorkoutDetailsViewModel is named in full because it is not imported.
    viewModel { viewmodels.WorkoutDetailsViewModel(get(), get()) }
}
