/*
 * Koin definitions for the chat screens. Both preference holders are singletons, and
 * ChatAppearance is rebuilt on each injection from the settings repository. Each view model
 * receives its dependencies by type.
 */
package chatviewmodel

import android.content.*
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repositories.SettingsRepository
import viewmodels.*

val chatModule = module {
    single { ChatPreferences(androidContext().getSharedPreferences("chat", Context.MODE_PRIVATE)) }
    // An unqualified SharedPreferences binding: get<SharedPreferences>() resolved from this module
    // returns the video_call file.
    single<SharedPreferences> { androidContext().getSharedPreferences("video_call", Context.MODE_PRIVATE) }
    factory { ChatAppearance(get<SettingsRepository>()) }
    // The first injection parameter must be the ConversationActive that ChatViewModel opens.
    viewModel { params -> ChatViewModel(params.get(), androidContext(), get(), get(), get(), get()) }
    viewModel { ConversationViewModel(get(), get(), get(), get()) }
    viewModel { BookingViewModel(get(), get()) }
    viewModel { MyChatViewModel(androidContext(), get(), get()) }
    viewModel { ScheduledVideoCallViewModel(get()) }
    viewModel { VideoCallViewModel(androidContext(), get()) }
}
