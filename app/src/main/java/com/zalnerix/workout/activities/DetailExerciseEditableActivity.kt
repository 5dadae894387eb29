/*
 * Hosts an editable exercise detail screen drawn entirely in Compose by ExerciseContent. The
 * WorkoutExerciseViewModel comes from Koin with ExerciseViewModelParameters built from this
 * activity. A single StartActivityForResult launcher sends its results to SharedCallback, which
 * also holds this activity.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import base.BaseActivity
import callbacks.SharedCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import workoutui.ExerciseContent
import workoutui.ExerciseViewModelParameters
import workoutviewmodels.WorkoutExerciseViewModel

/**
 * The launcher is a field, so it is registered while the activity is constructed. SharedCallback
 * is given index 5 here.
 */
class DetailExerciseEditableActivity : BaseActivity() {
    val viewModel: WorkoutExerciseViewModel by viewModel(parameters = ExerciseViewModelParameters(this))

    val launcher = ActivityResultContracts.StartActivityForResult().let {
        h(SharedCallback(5, this), it)
    }

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        setContent(content = composableLambdaInstance(563405215, true, ExerciseContent(this, 1)) as @Composable () -> Unit)
    }

    companion object {
        /**
         * Compile-time constants, so every use of these keys gets the same string.
         */
        const val EXERCISE_KEY = "EXERCISE_KEY"
        const val EXERCISE_SELECTED_KEY = "EXERCISE_SELECTED_KEY"
    }
}
