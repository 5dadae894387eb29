/*
 * Holds a Context and the exercise AppConfig, and declares no behaviour.
 */
package app.exercise

import android.content.Context
import app.config.AppConfig

class ExerciseService(val context: Context, val config: AppConfig)
