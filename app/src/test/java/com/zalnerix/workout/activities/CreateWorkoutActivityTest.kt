/*
 * Drives CreateWorkoutActivity through Compose clicks. Each screen it starts for a result is
 * answered with answer, and then viewModel.items and name are read. names maps each item to the
 * name of its exercise or superserie. bankPick builds the result that the exercise bank returns, a
 * parcelable list under ADD_EXERCISES_KEY. The save test also starts the stub backend and reads
 * WorkoutRoutes.savedWorkouts to see what was sent.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalnerix.common.entities.api.workout.WorkoutDataDto
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.WorkoutRoutes
import workoutui.ReorderableSuperSerieCallbacks

@RunWith(RobolectricTestRunner::class)
class CreateWorkoutActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    @After fun tearDown() = stopKoin()

    /**
     * An item that is neither a WorkoutExerciseItem nor a WorkoutSuperSerieItem fails the cast and
     * the test.
     */
    private fun names(activity: CreateWorkoutActivity) = activity.viewModel.items.value.map { (it as? WorkoutExerciseItem)?.name ?: (it as WorkoutSuperSerieItem).name }

    private fun bankPick(vararg picked: ExerciseBankItem) = Intent().putParcelableArrayListExtra("ADD_EXERCISES_KEY", arrayListOf(*picked))

    @Test fun bankExercisesGoToTheWorkoutOrNextToTheSelectedOneAndAnExerciseIsAdded() {
        val activity = compose.open<CreateWorkoutActivity>()
        compose.onNodeWithText("Añadir ejercicios").performClick()
        val bank = compose.answer(activity, data = bankPick(ExerciseBankItem(1, "Press"), ExerciseBankItem(2, "Remo")))
        // answer returns the starting intent, so this checks which screen the button opened.
        assertEquals(ExercisesBankActivity::class.java.name, bank.component!!.className)
        compose.onNodeWithText("Remo").assertIsDisplayed()

        // Selecting Press changes where the next bank pick is inserted.
        compose.onNodeWithText("Press").performClick()
        compose.onNodeWithText("Añadir ejercicios").performClick()
        compose.answer(activity, data = bankPick(ExerciseBankItem(3, "Curl"), ExerciseBankItem(4, "Fondos")))
        // With Press selected, [Press, Remo] plus the pick [Curl, Fondos] gives [Press, Curl,
        // Remo], so only the first picked exercise goes in, right after the selection.
        assertEquals(listOf("Press", "Curl", "Remo"), names(activity))
        // The selection is cleared once the pick is inserted.
        assertNull(activity.exerciseItem)

        compose.onNodeWithText("Nuevo ejercicio").performClick()
        val detail = compose.answer(activity, data = Intent().putExtra(DetailExerciseEditableActivity.EXERCISE_SELECTED_KEY, WorkoutExerciseItem(9, "Plancha")))
        assertEquals(DetailExerciseEditableActivity::class.java.name, detail.component!!.className)
        // With nothing selected, the new exercise is appended at the end.
        assertEquals(listOf("Press", "Curl", "Remo", "Plancha"), names(activity))
    }

    @Test fun aSuperSerieGetsItsExercisesReorderedAndAnExerciseIsReplaced() {
        val activity = compose.open<CreateWorkoutActivity>()
        val superSerie = WorkoutSuperSerieItem(listOf(WorkoutExerciseItem(1, "Press"), WorkoutExerciseItem(2, "Remo")), 1, "Superserie 1")
        // Sets both items and workoutItems to the same list, skipping the screens that would build
        // it.
        activity.viewModel.items.value = listOf<WorkoutItem>(WorkoutExerciseItem(5, "Sentadilla"), superSerie).also { activity.viewModel.workoutItems = it }
        compose.onNodeWithText("Ordenar").performClick()
        val reorder = compose.answer(activity, data = Intent().putExtra("SUPER_SERIE_ORDERED", superSerie.copy(exercises = superSerie.exercises.reversed())))
        // The reorder screen receives the superserie as it was, before the answer reverses it.
        assertEquals(superSerie, reorder.getParcelableExtra<WorkoutSuperSerieItem>(ReorderableSuperSerieCallbacks.SUPER_SERIE_KEY))
        compose.waitForIdle()
        // The reversed order from the answer is stored: ids 1, 2 become 2, 1.
        assertEquals(listOf(2, 1), (activity.viewModel.items.value[1] as WorkoutSuperSerieItem).exercises.map { it.idExercise })

        // Index 0 is Sentadilla's Editar, so index 1 edits the first exercise of the reordered
        // superserie, Remo, which becomes "Remo con barra".
        compose.onAllNodesWithText("Editar")[1].performClick()
        compose.answer(activity, data = Intent().putExtra(DetailExerciseEditableActivity.EXERCISE_SELECTED_KEY, WorkoutExerciseItem(7, "Remo con barra")))
        assertEquals(listOf("Remo con barra", "Press"), (activity.viewModel.items.value[1] as WorkoutSuperSerieItem).exercises.map { it.name })
        compose.onAllNodesWithText("Editar")[0].performClick()
        // A cancelled edit leaves Sentadilla unchanged.
        compose.answer(activity, Activity.RESULT_CANCELED)
        assertEquals("Sentadilla", names(activity)[0])
    }

    @Test fun renameSkipsABlankNameAndAnotherWorkoutIsCopied() {
        val activity = compose.open<CreateWorkoutActivity>()
        compose.onNodeWithText("Cambiar nombre").performClick()
        val nameScreen = compose.answer(activity, data = Intent().putExtra(WorkoutNameActivity.NAME_KEY, "Pierna"))
        assertEquals(WorkoutNameActivity::class.java.name, nameScreen.component!!.className)
        compose.onNodeWithText("Pierna").assertIsDisplayed()
        compose.onNodeWithText("Cambiar nombre").performClick()
        compose.answer(activity, data = Intent().putExtra(WorkoutNameActivity.NAME_KEY, "   "))
        // The blank name is ignored and "Pierna" stays.
        assertEquals("Pierna", activity.viewModel.name.value)

        compose.onNodeWithText("Copiar entrenamiento").performClick()
        // Copying sets both the name and the items from the returned workout.
        compose.answer(activity, data = Intent().putExtra("WORKOUT_SCREEN", WorkoutDataDto("Torso", listOf(WorkoutExerciseItem(1, "Press")))))
        compose.onNodeWithText("Torso").assertIsDisplayed()
        assertEquals(listOf("Press"), names(activity))
    }

    @Test fun saveAndLeaveSavesTheWorkoutShowsItAndFinishesWhenItCloses() {
        BackendServer.start()
        val activity = compose.open<CreateWorkoutActivity>()
        compose.onNodeWithText("Añadir ejercicios").performClick()
        compose.answer(activity, data = bankPick(ExerciseBankItem(1, "Press"), ExerciseBankItem(2, "Remo")))
        compose.onNodeWithText("Guardar y salir").performClick()
        compose.waitForIdle()
        // Saving is asynchronous, and the wait ends once the next screen has been started for a
        // result.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        // The stub stored the exercise ids 1 and 2, in order, under the key "0".
        assertEquals("[1,2]", WorkoutRoutes.savedWorkouts["0"])
        // Closing the shown workout with a cancel also finishes this screen.
        val shown = compose.answer(activity, Activity.RESULT_CANCELED)
        assertEquals(SeeWorkoutActivity::class.java.name, shown.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
