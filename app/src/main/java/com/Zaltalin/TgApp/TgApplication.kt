package com.Zaltalin.TgApp

import android.app.Application
import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import preferences.PushConfigStorage
import push.PushViewModel
import repositories.NotificationPushRepositoryImpl

class TgApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@TgApplication)
            modules(appModule)
        }
    }
}

val appModule = module {
    single { PushConfigStorage(androidContext().getSharedPreferences("push_config", Context.MODE_PRIVATE)) }
    single { NotificationPushRepositoryImpl(get()) }
    viewModel { PushViewModel(get()) }
}
