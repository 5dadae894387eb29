/*
 * Registers the app-wide Koin definitions when invoked on a Module. A single entry gives one
 * shared instance per container, while a viewModel entry builds one per owner. Each get() resolves
 * a constructor argument by type when the object is first requested, so registration order does
 * not matter, but every requested type must be defined somewhere loaded. Every
 * SharedPreferences-backed store opens its own file through the preferences helper.
 */
package app.state

import access.AccessViewModel
import account.AccountViewModelImpl
import android.content.Context
import api.ApiClient
import app.config.AppConfig
import app.data.AccountRepository
import app.data.UserPreferences
import app.home.HomeViewModel
import centers.CentersRepository
import centers.CentersViewModel
import com.Zaltalin.TgApp.R
import config.HomeConfiguration
import customapp.ColorsPalette
import history.HistoryViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import preferences.CenterLocalPreferences
import preferences.MemberPreferences
import preferences.PushConfigStorage
import preferences.SessionToken
import preferences.TokenPreferences
import profile.HealthProfileViewModel
import push.PushViewModel
import repositories.ConversationActiveRepository
import repositories.NotificationPushRepositoryImpl
import repositories.RegisterTokenRepository
import repositories.SettingsRepository
import repositories.ShopRepository
import viewmodel.DetailViewModel
import viewmodel.DiaryListViewModel
import viewmodel.DiaryViewModel
import repositories.WeightRepository
import viewmodel.AccountSelectorViewModel
import viewmodel.NavCenterViewModel
import viewmodel.WeightViewModel
import viewmodels.FilterCalendarTypesViewModel
import viewmodels.MainTimetableBookingViewModel
import schedule.ScheduleDetailViewModel
import schedule.ScheduleViewModel
import signup.CenterPickerViewModel
import signup.EmailViewModel
import signup.LoginViewModel
import signup.SignUpViewModel
import tutorial.TutorialViewModel

/** The app-wide definitions: the backend client, the local stores, the repositories, the home menu's configuration, the start and home view models, what the exercise feature's view models take, and the shop's. */
object ConfigInitializer : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The backend base URL is read from the api_base_url string resource when the client is
        // first needed.
        module.single { ApiClient(androidContext().getString(R.string.api_base_url)) }
        // Each store gets its own named file; reusing a name would make two stores share keys.
        module.single { PushConfigStorage(preferences("push_config")) }
        module.single { TokenPreferences(preferences("token")) }
        module.single { CenterLocalPreferences(preferences("center_local")) }
        module.single { MemberPreferences(preferences("member")) }
        module.single { SessionToken(preferences("session")) }
        module.single { NotificationPushRepositoryImpl(get()) }
        module.single { RegisterTokenRepository(get(), get()) }
        module.single { ConversationActiveRepository() }
        module.single { SettingsRepository(get(), get()) }
        module.single { HomeConfiguration(get(), get()) }
        module.viewModel { PushViewModel(get()) }
        // HomeViewModel takes five arguments, each resolved by its parameter type.
        module.viewModel { HomeViewModel(get(), get(), get(), get(), get()) }
        // AppConfig and UserPreferences are built without arguments.
        module.single { AppConfig() }
        module.single { UserPreferences() }
        module.single { AccountRepository(get(), get()) }
        // ShopRepository receives the Android context directly, alongside one injected dependency.
        module.single { ShopRepository(androidContext(), get()) }
        // This is viewmodel.DetailViewModel from the imports, not the DetailViewModel declared in
        // app.viewmodel.
        module.viewModel { DetailViewModel(get()) }
        module.viewModel { DiaryListViewModel(get()) }
        module.viewModel { DiaryViewModel(get()) }
        module.single { WeightRepository(get()) }
        module.viewModel { WeightViewModel(get()) }
        module.viewModel { MainTimetableBookingViewModel(get()) }
        // FilterCalendarTypesViewModel needs no dependencies.
        module.viewModel { FilterCalendarTypesViewModel() }
        module.viewModel { AccountSelectorViewModel(get()) }
        module.viewModel { NavCenterViewModel(get()) }
        module.single { ColorsPalette(get()) }
        // CentersRepository works on its own "centers" preferences file.
        module.single { CentersRepository(preferences("centers")) }
        module.viewModel { ScheduleViewModel(get()) }
        module.viewModel { ScheduleDetailViewModel(get()) }
        module.viewModel { CenterPickerViewModel(get()) }
        module.viewModel { CentersViewModel(get()) }
        module.viewModel { EmailViewModel(get()) }
        module.viewModel { LoginViewModel(get()) }
        module.viewModel { SignUpViewModel(get()) }
        module.viewModel { AccountViewModelImpl(get()) }
        module.viewModel { AccessViewModel(get()) }
        module.viewModel { HistoryViewModel(get()) }
        // TutorialViewModel takes two injected arguments.
        module.viewModel { TutorialViewModel(get(), get()) }
        module.viewModel { HealthProfileViewModel(get()) }
    }

    /**
     * Defined on Scope so it can call androidContext() inside a definition. MODE_PRIVATE keeps the
     * file to this app.
     */
    private fun Scope.preferences(name: String) = androidContext().getSharedPreferences(name, Context.MODE_PRIVATE)
}
