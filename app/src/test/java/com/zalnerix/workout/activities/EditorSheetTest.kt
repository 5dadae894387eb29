/*
 * Drives CreateWorkoutActivity's options sheet with Compose test clicks under Robolectric, then
 * checks the view model's item list after each choice. open launches the activity. setItems then
 * writes one list to both viewModel.items and viewModel.workoutItems and waits for Compose to go
 * idle, so every test seeds its state only after launch. option can first click an item's text to
 * select it, then opens "Opciones" and picks an entry. texts counts the nodes that show a text,
 * which lets the menu tests check which entries are present.
 */
package com.zalnerix.workout.activities

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.WorkoutRoutes

/** The editor's options sheet, opened by its button on what is selected. */
@RunWith(RobolectricTestRunner::class)
class EditorSheetTest {
    /**
     * createEmptyComposeRule launches nothing itself; it reaches the Compose content of whatever
     * the scenario launches, so open must run before any node lookup.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Nullable because a test can fail before open runs; tearDown then skips close.
     */
    private var scenario: ActivityScenario<CreateWorkoutActivity>? = null

    @After fun tearDown() {
        scenario?.close()
        // Koin's global context outlives each test, so it is stopped here before the next test
        // starts its own.
        stopKoin()
    }

    /**
     * A two-member super serie with exercise ids 1 and 2; clicking its name selects the whole
     * group, while clicking "Press" or "Remo" selects one member.
     */
    private val superSerie = WorkoutSuperSerieItem(listOf(WorkoutExerciseItem(1, "Press"), WorkoutExerciseItem(2, "Remo")), 1, "Superserie 1")

    private fun open(vararg items: WorkoutItem): CreateWorkoutActivity {
        lateinit var activity: CreateWorkoutActivity
        // onActivity runs its block on the main thread and returns only after it has run, so
        // activity is assigned before the next line reads it.
        scenario = ActivityScenario.launch<CreateWorkoutActivity>(Intent(ApplicationProvider.getApplicationContext(), CreateWorkoutActivity::class.java)).onActivity { activity = it }
        return activity.apply { setItems(*items) }
    }

    private fun CreateWorkoutActivity.setItems(vararg items: WorkoutItem) {
        // workoutItems gets the same list that items publishes, so both hold the same workout;
        // waitForIdle lets the screen recompose before the next click.
        viewModel.items.value = items.toList().also { viewModel.workoutItems = it }
        compose.waitForIdle()
    }

    private fun option(menuOn: String?, option: String) {
        // A null menuOn keeps the current selection, so the sheet then acts on the workout as a
        // whole or on whatever was selected before.
        menuOn?.let { compose.onNodeWithText(it).performClick() }
        compose.onNodeWithText("Opciones").performClick()
        compose.onNodeWithText(option).performClick()
        compose.waitForIdle()
    }

    /**
     * Counts matching nodes instead of asserting existence, so an absent menu entry gives 0 rather
     * than failing.
     */
    private fun texts(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test fun theSheetAddsFromTheBankDeletesTheSelectedExerciseAndCancels() {
        val activity = open(WorkoutExerciseItem(5, "Sentadilla"), superSerie)
        option(null, "Añadir ejercicio")
        // The bank is opened for a result; the intent that compose.answer returns names
        // ExercisesBankActivity as its component.
        assertEquals(ExercisesBankActivity::class.java.name, compose.answer(activity, android.app.Activity.RESULT_CANCELED).component!!.className)
        option("Sentadilla", "Eliminar")
        // Selecting Sentadilla and choosing Eliminar removes only that exercise, so the super
        // serie is left as the single item.
        assertEquals(listOf<Any>(superSerie), activity.viewModel.items.value)
        option(null, "Cancelar sesión")
        // isFinishing is true once finish has been called, so cancelling the session closes the
        // editor.
        assertTrue(activity.isFinishing)
    }

    @Test fun menusFollowTheWorkoutAndTheSelection() {
        val activity = open()
        compose.onNodeWithText("Opciones").performClick()
        // On an empty workout the sheet shows Añadir ejercicio, Crear bloque and Cancelar sesión
        // once each and none of the other three entries, which gives the 1,0,1,0,0,1 pattern in
        // the listed order.
        assertEquals(listOf(1, 0, 1, 0, 0, 1), listOf("Añadir ejercicio", "Crear superserie", "Crear bloque", "Eliminar varios", "Reordenar", "Cancelar sesión").map(::texts))
        compose.onNodeWithText("Crear bloque").performClick()

        activity.setItems(WorkoutExerciseItem(5, "Sentadilla"), superSerie)
        option("Press", "Eliminar")
        // Eliminar on a member removes it from inside the super serie, which stays at index 1 with
        // Remo alone.
        assertEquals(listOf("Remo"), (activity.viewModel.items.value[1] as WorkoutSuperSerieItem).exercises.map { it.name })
        option("Superserie 1", "Deshacer")
        // Deshacer on the super serie leaves its remaining exercise as a plain item; the cast in
        // the map would throw if any super serie were left.
        assertEquals(listOf("Sentadilla", "Remo"), activity.viewModel.items.value.map { (it as WorkoutExerciseItem).name })

        option(null, "Eliminar varios")
        // After Eliminar varios, clicking Remo marks it, and Eliminar then removes it, leaving
        // only Sentadilla.
        option("Remo", "Eliminar")
        assertEquals(listOf("Sentadilla"), activity.viewModel.items.value.map { (it as WorkoutExerciseItem).name })
    }

    @Test fun aSuperSerieIsMadeOfTheMarkedExercisesAndSaved() {
        // BackendServer is started only here because this test checks the save through
        // WorkoutRoutes.savedWorkouts.
        BackendServer.start()
        val (press, row, curl) = listOf(WorkoutExerciseItem(1, "Press"), WorkoutExerciseItem(2, "Remo"), WorkoutExerciseItem(3, "Curl"))
        val activity = open(press, row, curl)
        option(null, "Crear superserie")
        compose.onNodeWithText("Press").performClick()
        compose.onNodeWithText("Curl").performClick()
        compose.onNodeWithText("Opciones").performClick()
        // While exercises are marked for a super serie, the sheet offers no Eliminar entry.
        assertEquals(0, texts("Eliminar"))
        compose.onNodeWithText("Crear superserie").performClick()
        // The list changes after the click, so the test waits until the three items have become
        // two.
        waitFor { activity.viewModel.items.value.size == 2 }
        // The marked exercises keep their order inside the new group, named Superserie 1, and the
        // unmarked Remo now comes first.
        assertEquals(listOf(row, WorkoutSuperSerieItem(listOf(press, curl), 1, "Superserie 1")), activity.viewModel.items.value)

        option("Superserie 1", "Reordenar")
        // Reordenar opens ReorderableSuperSerieActivity; it is answered with RESULT_CANCELED, and
        // the saved order below shows the group unchanged.
        assertEquals(ReorderableSuperSerieActivity::class.java.name, compose.answer(activity, android.app.Activity.RESULT_CANCELED).component!!.className)
        compose.onNodeWithText("Guardar y salir").performClick()
        compose.waitForIdle()
        // The saved workout under key "0" lists exercise ids in display order: Remo 2, then the
        // group's Press 1 and Curl 3.
        waitFor { WorkoutRoutes.savedWorkouts["0"] == "[2,1,3]" }
    }
}
