/*
 * Registers the settings and profile view models with Koin. Each get() is resolved from the other
 * definitions in the graph when a screen first asks for that view model, and androidApplication()
 * supplies the application context where a constructor takes it.
 */
package com.zalnerix.settings

import app.profile.PersonalDataViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import profile.ProfileViewModel
import viewmodels.DataDownloadViewModel
import viewmodels.MainSettingsViewModel
import viewmodels.NotificationNoticesViewModel
import viewmodels.PersonalInformationViewModel

/** The settings and profile screens' view models. */
val settingsModule = module {
    viewModel { MainSettingsViewModel(get(), get()) }
    viewModel { DataDownloadViewModel(get()) }
    viewModel { NotificationNoticesViewModel(androidApplication(), get()) }
    viewModel { PersonalInformationViewModel(androidApplication(), get(), get()) }
    viewModel { PersonalDataViewModel(get()) }
    viewModel { ProfileViewModel(get(), get()) }
}
