/*
 * Edits a workout's name and returns it under NAME_KEY with RESULT_OK. The content is built once
 * in onCreate from the passed name (empty when none was passed), the theme's primary colour and
 * white. Confirming sets the result and finishes, while the other action just finishes, leaving
 * the caller a cancelled result.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import app.workout.ui.FilterScreenContent
import common.AppTheme
import org.koin.android.ext.android.get
import repositories.SettingsRepository

/** The workout's name: opened with the current one (NAME_KEY, none for a new workout), it gives back the one typed. */
class WorkoutNameActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val current = intent.getStringExtra(NAME_KEY)
        val content = FilterScreenContent(current != null, mutableStateOf(current.orEmpty()), Color(get<SettingsRepository>().theme.primaryColor()), Color.White, { name: String ->
            setResult(Activity.RESULT_OK, Intent().putExtra(NAME_KEY, name))
            finish()
        }, ::finish)
        setContent { AppTheme { content() } }
    }

    companion object {
        const val NAME_KEY = "NAME_KEY"
    }
}
