/*
 * Checks the workout session's option sheets, the series picker and the status-change dialog
 * actions under Robolectric. Compose checks go through show, which builds and resumes a fresh
 * ComponentActivity, sets its content and idles the main looper so the first composition exists
 * before any assertion. Every activity built is kept in screens and closed after the test. The
 * sheet test shares one view model, one selection state and one event list across its screens, so
 * a change made on one screen is seen by the next. The dialog test talks to the local
 * BackendServer and waits for the view model's request-driven changes.
 */
package workout.sheet

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import api.ApiClient
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.ExerciseSheetOptions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import stubs.backend.WorkoutRoutes
import testing.clickText
import testing.composeTexts
import testing.waitUntil
import workout.detail.WorkoutUiState
import workout.detail.WorkoutViewModel

/** The session's sheets, as the session screen composes them. */
@RunWith(RobolectricTestRunner::class)
class WorkoutSheetsTest {
    /**
     * Stopping Koin after every test drops the global context that the status test reads its
     * ApiClient from, so no bindings carry over into the next test.
     */
    @After fun tearDown() = stopKoin()

    private val screens = mutableListOf<org.robolectric.android.controller.ActivityController<ComponentActivity>>()

    /**
     * Closing each controller destroys its activity, and idling the main looper afterwards runs
     * whatever main-thread work is still queued.
     */
    @After fun close() {
        screens.forEach { it.close() }
        ShadowLooper.idleMainLooper()
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { screens += it }.get().apply {
        setContent(content = content)
        ShadowLooper.idleMainLooper()
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Test fun theSessionSheetKeepsAProgramsStructureReopensAndEditsAnExercise() {
        val done = WorkoutExerciseItem(1, "Press", state = StateExercise.COMPLETED)
        val viewModel = WorkoutViewModel(WorkoutUiState(true, listOf(done, WorkoutExerciseItem(2, "Remo"))))
        val selected = mutableStateOf<ElementsToSheetModalOptions>(ElementsToSheetModalOptions.SessionOptionMenu)
        val events = mutableListOf<Any?>()
        val editState = mutableStateOf<Any?>(false)
        val sheetScreen = { show {
            // The remembered state is overwritten with the collected flow value on every
            // recomposition, so the sheet is handed a MutableState that follows viewModel.uiState.
            val ui = remember { mutableStateOf(viewModel.uiState.value) }.apply { value = viewModel.uiState.collectAsState().value }
            val sheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val content = SheetContentLambda(
                selected, ui, rememberCoroutineScope(), { o: Any? -> events += o }, { o: Any? -> events += "event $o" }, viewModel, sheet,
                mutableStateOf(false), mutableStateOf(null), { _: Any?, _: Any?, _: Any? -> }, editState, { e: Any?, o: Any? -> events.add(listOf(e, o)) },
                { _: Any?, _: Any? -> }, { _: Any? -> }, mutableStateOf(null),
            )
            // The sheet state starts Hidden and is never expanded, but ModalBottomSheetLayout
            // still composes the sheet content, and that content is what the text checks and
            // clicks reach.
            ModalBottomSheetLayout({ content(this) }, sheetState = sheet) { Text("sesión") }
        } }
        var activity = sheetScreen()
        val texts = activity.composeTexts()
        assertTrue("Añadir ejercicio" in texts && "Cancelar sesión" in texts)
        assertFalse(listOf("Crear superserie", "Eliminar varios", "Reordenar").any { it in texts })
        activity.clickText("Cancelar sesión")
        // Only the second recorder adds the "event " prefix, so this proves that Cancelar sesión
        // went through that callback exactly once and logged nothing else.
        assertEquals(listOf<Any?>("event CANCEL_SESSION"), events)

        selected.value = ElementsToSheetModalOptions.ExerciseOptionMenu(done)
        activity = sheetScreen()
        activity.clickText("Deshacer")
        assertEquals(StateExercise.PENDING, (viewModel.uiState.value.workoutItems[0] as WorkoutExerciseItem).state)

        // The item is read again from the view model so that the menu gets its current copy.
        // Editar must set editState to true and report the item paired with
        // ExerciseSheetOptions.EDIT as the last event.
        selected.value = ElementsToSheetModalOptions.ExerciseOptionMenu(viewModel.uiState.value.workoutItems[1] as WorkoutExerciseItem)
        activity.clickText("Editar")
        assertEquals(true, editState.value)
        assertEquals(listOf(WorkoutExerciseItem(2, "Remo"), ExerciseSheetOptions.EDIT), events.last())
    }

    @Test fun theSeriesPickerListsTheOtherSeriesAndReportsThePickedOne() {
        val series = (1..3).map { WorkoutSeries(it, 10.0 * it) }
        val picked = mutableListOf<WorkoutSeries>()
        val activity = show {
            WorkoutSeriesContent(true, series, {}, 0xFF000000, true, series[1], RegionalConfigurationDataSettings(), series[0], { picked += it })(PaddingValues())
        }
        // Removing "Serie 2" from the texts first means 2 can never pass the filter, so the check
        // requires Serie 1 and Serie 3 to be shown: texts {Serie 1, Serie 2, Serie 3} give [1, 3].
        assertEquals(listOf(1, 3), (1..3).filter { "Serie $it" in activity.composeTexts() - "Serie 2" })
        activity.clickText("Serie 3")
        assertEquals(listOf(series[2]), picked)
    }

    @Test fun statusDialogsRollBackCancelWithTheReasonAndAskForProgress() {
        BackendServer.start()
        val viewModel = WorkoutListViewModel(GlobalContext.get().get<ApiClient>())
        viewModel.workouts = listOf(WorkoutListItem("w1", completed = true, optimistic = true), WorkoutListItem("w2", completed = true))
        viewModel.selectedWorkoutId = "w1"
        val reason = mutableStateOf<Any?>(null)
        val dialog = mutableStateOf<Any?>(null)
        // Action 0 must undo only w1's optimistic completion and leave w2 completed. It must also
        // set reason to false and dialog to true, all before it returns, with no wait.
        CancellationActions(0, reason, viewModel, dialog)()
        assertEquals(listOf(false, true), viewModel.workouts.map { it.completed })
        assertEquals(listOf(false, true), listOf(reason.value, dialog.value))

        reason.value = WorkoutListItem("w2")
        // With a workout held as the reason, action 2 clears both states at once. The backend call
        // then removes w2 from the list and records its cancellation as BE_INJURED, so the test
        // has to wait for both.
        CancellationActions(2, reason, viewModel, dialog)()
        assertEquals(listOf(null, null), listOf(reason.value, dialog.value))
        waitUntil { viewModel.workouts.map { it.id } == listOf("w1") }
        assertEquals("BE_INJURED", WorkoutRoutes.cancellations["w2"])

        // Action 5 fills the dialog only later, with WantProgress for the selected workout w1.
        CancellationActions(5, reason, viewModel, dialog)()
        waitUntil { dialog.value != null }
        assertEquals(StatusChangeDialogState.WantProgress("w1"), dialog.value)
    }
}
