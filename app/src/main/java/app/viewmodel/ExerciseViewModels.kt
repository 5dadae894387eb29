/*
 * View models that only expose their injected repositories and services as public fields for
 * screens to use. DefaultViewModel holds nothing.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.data.AccountRepository
import app.data.UserPreferences
import app.exercise.ExerciseService
import repositories.SettingsRepository

/** The exercise feature's view models, built by app.injection.ModuleFactories. */
class MainViewModel(
    val settingsRepository: SettingsRepository,
    val userPreferences: UserPreferences,
    val accountRepository: AccountRepository,
    val exerciseService: ExerciseService,
) : ViewModel()

/**
 * ListViewModel and DetailViewModel take the same two dependencies.
 */
class ListViewModel(val settingsRepository: SettingsRepository, val exerciseService: ExerciseService) : ViewModel()

class DetailViewModel(val settingsRepository: SettingsRepository, val exerciseService: ExerciseService) : ViewModel()

class DefaultViewModel : ViewModel()
