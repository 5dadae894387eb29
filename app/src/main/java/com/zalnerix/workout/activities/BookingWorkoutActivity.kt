/*
 * Hosts the booking workout screen as Compose content set once in onCreate. Six activity-result
 * callbacks are property initializers, so they exist before onCreate runs; each pairs a
 * BookingResultCallback with a distinct index from 0 to 5. Four use StartActivityForResult; the
 * image and video callbacks use their own contracts. The view model is created through Koin with
 * BookingViewModelParameters bound to this activity. exerciseItem and superSerieItem are nullable
 * fields that start null.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.navArgs
import base.BaseActivity
import bookingworkout.BookingWorkoutViewModel
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import contracts.WorkoutImageContract
import contracts.WorkoutNameContract
import org.koin.androidx.viewmodel.ext.android.viewModel
import workoutui.BookingResultCallback
import workoutui.BookingViewModelParameters
import app.workout.ui.BookingWorkoutActivityArgs
import workoutui.BookingWorkoutContent

class BookingWorkoutActivity : BaseActivity() {

    var exerciseItem: WorkoutExerciseItem? = null
    var superSerieItem: WorkoutSuperSerieItem? = null

    val args: BookingWorkoutActivityArgs by navArgs()

    /**
     * Parameters are bound to this activity, so the view model is built with access to it when
     * first read.
     */
    val viewModel: BookingWorkoutViewModel by viewModel(parameters = BookingViewModelParameters(this, 0))

    /**
     * editResultCallback, categoriesResultCallback, equipmentResultCallback and
     * filterWorkoutCallback share StartActivityForResult and differ only in callback index 0 to 3.
     */
    val editResultCallback = ActivityResultContracts.StartActivityForResult().let {
        h(BookingResultCallback(this, 0), it)
    }

    val categoriesResultCallback = ActivityResultContracts.StartActivityForResult().let {
        h(BookingResultCallback(this, 1), it)
    }

    val equipmentResultCallback = ActivityResultContracts.StartActivityForResult().let {
        h(BookingResultCallback(this, 2), it)
    }

    val filterWorkoutCallback = ActivityResultContracts.StartActivityForResult().let {
        h(BookingResultCallback(this, 3), it)
    }

    /**
     * Only the image callback uses WorkoutImageContract; the video callback uses WorkoutNameContract.
     */
    val addImageCallback = WorkoutImageContract().let {
        h(BookingResultCallback(this, 4), it)
    }

    val addVideoCallback = WorkoutNameContract(5).let {
        h(BookingResultCallback(this, 5), it)
    }

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        // The content lambda receives this activity and is installed before any later state
        // changes.
        setContent(content = composableLambdaInstance(-1060618447, true, BookingWorkoutContent(this, 3)) as @Composable () -> Unit)
    }
}
