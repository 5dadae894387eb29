/*
 * Checks BookingWorkoutActivity, opened with an AccessToWorkout extra, through its Compose nodes
 * and its viewModel. Each click that starts another screen for a result is followed by answer,
 * which takes the last started intent and feeds back a result. Clicks and answers therefore have
 * to alternate in this order. The single test goes through adding, editing, creating, renaming and
 * copying, then checks the item names and the title shown.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookingWorkoutActivityTest {
    /**
     * The rule is empty because the activity is launched by intent through open.
     */
    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() = stopKoin()

    @Test fun theBookedWorkoutIsEditedThroughItsSixLaunchers() {
        val access = AccessToWorkout(31, "Circuito", listOf(WorkoutExerciseItem(1, "Press"), WorkoutExerciseItem(2, "Remo")))
        val activity = compose.open<BookingWorkoutActivity> { putExtra("accessToWorkout", access) }
        // The workout id comes from the AccessToWorkout passed in the intent.
        assertEquals(31, activity.viewModel.workoutId)
        compose.onNodeWithText("Circuito").assertIsDisplayed()

        // Selecting Press makes the next bank pick go in right after it, which is why Curl ends up
        // second.
        compose.onNodeWithText("Press").performClick()
        compose.onNodeWithText("Añadir ejercicios").performClick()
        compose.answer(activity, data = Intent().putParcelableArrayListExtra("ADD_EXERCISES_KEY", arrayListOf(ExerciseBankItem(3, "Curl"))))
        // The nodes are Press, Curl, Remo in order, so index 2 edits Remo, which the answer
        // replaces with "Remo con barra".
        compose.onAllNodesWithText("Editar")[2].performClick()
        compose.answer(activity, data = Intent().putExtra(DetailExerciseEditableActivity.EXERCISE_SELECTED_KEY, WorkoutExerciseItem(4, "Remo con barra")))
        compose.onNodeWithText("Nuevo ejercicio").performClick()
        compose.answer(activity, data = Intent().putExtra(DetailExerciseEditableActivity.EXERCISE_SELECTED_KEY, WorkoutExerciseItem(5, "Plancha")))
        // [Press, Remo] becomes [Press, Curl, Remo] after the bank pick, then Remo is replaced,
        // then Plancha is appended.
        assertEquals(listOf("Press", "Curl", "Remo con barra", "Plancha"), activity.viewModel.items.value.map { (it as WorkoutExerciseItem).name })

        compose.onNodeWithText("Cambiar nombre").performClick()
        // A blank name is ignored, so the title stays "Circuito".
        compose.answer(activity, data = Intent().putExtra(WorkoutNameActivity.NAME_KEY, " "))
        compose.onNodeWithText("Circuito").assertIsDisplayed()
        compose.onNodeWithText("Cambiar nombre").performClick()
        compose.answer(activity, data = Intent().putExtra(WorkoutNameActivity.NAME_KEY, "Circuito largo"))
        compose.onNodeWithText("Circuito largo").assertIsDisplayed()
        compose.onNodeWithText("Copiar entrenamiento").performClick()
        // Copying a workout that has only a name replaces the title with "Fuerza" and empties the
        // items.
        compose.answer(activity, data = Intent().putExtra("WORKOUT_SCREEN", com.zalnerix.common.entities.api.workout.WorkoutDataDto("Fuerza")))
        compose.onNodeWithText("Fuerza").assertIsDisplayed()
        assertTrue(activity.viewModel.items.value.isEmpty())
    }
}
