package app.state

import F9.ExercisesBankRepository
import app.workout.ExercisesBankViewModel
import app.workout.TimerViewModel
import le.SoundManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The workout feature's definitions: its repositories and view models. */
val workoutModule = module {
    single { SoundManager() }
    single { ExercisesBankRepository(get()) }
    viewModel { p -> TimerViewModel(get(), p.get(), get()) }
    viewModel { p -> ExercisesBankViewModel(p.get(), get(), get()) }
}
