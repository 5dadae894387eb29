/*
 * Application entry point. It starts Koin once per process with the Android context and every
 * module listed, so injection works before any screen is created.
 */
package com.Zaltalin.TgApp

import android.app.Application
import app.injection.AppModule
import app.state.SharedStateHolder
import app.state.workoutModule
import chatviewmodel.chatModule
import com.zalnerix.settings.settingsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

class TgApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@TgApplication)
            modules(SharedStateHolder.state, module(moduleDeclaration = AppModule.appModule), settingsModule, chatModule, workoutModule)
        }
    }
}
