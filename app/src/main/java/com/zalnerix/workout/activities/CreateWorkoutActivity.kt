/*
 * Sets up a workout-creation screen whose UI is drawn entirely by CreateWorkoutContent in
 * onCreate. The WorkoutListViewModel comes from Koin with CreateViewModelParameters, which
 * receives this activity. Each result field pairs a contract with a CreateWorkoutResultCallback
 * holding this activity and an index, so one callback class serves every result and tells them
 * apart by that index. exerciseItem and superSerieItem are plain mutable fields that other code
 * can read and set.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import base.BaseActivity
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import contracts.WorkoutImageContract
import contracts.WorkoutNameContract
import org.koin.androidx.viewmodel.ext.android.viewModel
import workoutui.CreateViewModelParameters
import workoutui.CreateWorkoutContent
import app.workout.ui.CreateWorkoutResultCallback
import workoutviewmodels.WorkoutListViewModel

/**
 * Seven callbacks are built as fields with indices 0 to 6. Compared with the booking screen,
 * deleteCallback takes index 4, so image and video move to 5 and 6.
 */
class CreateWorkoutActivity : BaseActivity() {

    /**
     * Both items start as null until set later.
     */
    @JvmField var exerciseItem: WorkoutExerciseItem? = null

    @JvmField var superSerieItem: WorkoutSuperSerieItem? = null

    /**
     * Koin's by viewModel() is lazy, so the view model is created on first access, not while the
     * activity is constructed.
     */
    val viewModel: WorkoutListViewModel by viewModel(parameters = CreateViewModelParameters(this, 0))

    /**
     * Property initializers run in declaration order during construction, so every launcher below
     * exists before onCreate runs.
     */
    val editResultCallback = ActivityResultContracts.StartActivityForResult().let {
        h(CreateWorkoutResultCallback(this, 0), it)
    }

    val categoriesResultCallback = ActivityResultContracts.StartActivityForResult().let {
        h(CreateWorkoutResultCallback(this, 1), it)
    }

    val equipmentResultCallback = ActivityResultContracts.StartActivityForResult().let {
        h(CreateWorkoutResultCallback(this, 2), it)
    }

    val filterWorkoutCallback = ActivityResultContracts.StartActivityForResult().let {
        h(CreateWorkoutResultCallback(this, 3), it)
    }

    /**
     * Other callbacks keep their indices, so this one must stay at 4.
     */
    val deleteCallback = ActivityResultContracts.StartActivityForResult().let {
        h(CreateWorkoutResultCallback(this, 4), it)
    }

    val addImageCallback = WorkoutImageContract().let {
        h(CreateWorkoutResultCallback(this, 5), it)
    }

    /**
     * The 5 passed to WorkoutNameContract is a separate argument from the callback index 6.
     */
    val addVideoCallback = WorkoutNameContract(5).let {
        h(CreateWorkoutResultCallback(this, 6), it)
    }

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        // No layout view is inflated; this Compose content is the whole screen.
        setContent(content = composableLambdaInstance(-1449520963, true, CreateWorkoutContent(this, 4)) as @Composable () -> Unit)
    }

    companion object {
        /**
         * Compile-time constant, so each use is inlined as 0.
         */
        const val DEFAULT_CODE = 0
    }
}
