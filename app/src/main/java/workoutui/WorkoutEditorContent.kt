/*
 * Draws the workout editor shared by the create and booking screens, and keeps its row mark in
 * step with the host's selection. Every click goes through pick, which reports the selection
 * upward, marks the row and, in marking mode, toggles it in the caller's list. Saving runs a load
 * task in the view model's scope; the confirmation flag saves and then opens the workout's view
 * through finishAfter. Every screen this editor opens goes through an EditorLaunchers entry, so
 * each result returns to the host activity.
 */
package workoutui

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.workout.LoadWithCallbackTask
import app.workout.WorkoutListViewModel
import app.workout.ui.Toolbar
import app.workout.ui.ToolbarConfig
import app.workout.ui.WorkoutUiState
import app.workout.ui.WorkoutViewModel
import app.workout.ui.FilterScreenContent
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutDestination
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.activities.DetailExerciseEditableActivity
import com.zalnerix.workout.activities.ExercisesBankActivity
import com.zalnerix.workout.activities.ReorderableSuperSerieActivity
import com.zalnerix.workout.activities.SeeWorkoutActivity
import com.zalnerix.workout.activities.SelfAssignedWorkoutListActivity
import common.AppTheme
import effects.OnLifecycleEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import repositories.SettingsRepository

/** The editor's launchers, named by what their results do; [reorder] only where the screen can reorder. */
class EditorLaunchers(
    val addExercises: ActivityResultLauncher<Intent>,
    val addExercise: ActivityResultLauncher<Intent>,
    val finishAfter: ActivityResultLauncher<Intent>,
    val applyWorkout: ActivityResultLauncher<Intent>,
    val reorder: ActivityResultLauncher<Intent>?,
    val replace: ActivityResultLauncher<WorkoutExerciseItem>,
    val rename: ActivityResultLauncher<String?>,
)

/**
 * A workout being edited: its name, its exercises and super series, what adds to it, and its save bar.
 * A click on a row selects it ([select] keeps the super serie and the exercise): additions go there. While [marked] is given,
 * clicks mark and unmark rows in it instead.
 */
@Composable
fun WorkoutEditor(
    activity: ComponentActivity, viewModel: WorkoutListViewModel, launchers: EditorLaunchers, selection: () -> Any?, marked: MutableList<Any?>? = null,
    select: (WorkoutSuperSerieItem?, WorkoutExerciseItem?) -> Unit,
) = AppTheme {
    val items by viewModel.items.collectAsState()
    val name by viewModel.name.collectAsState()
    val loading = viewModel.state.collectAsState().value.isLoading
    /**
     * Keyed on items, so any change to the rows drops the mark until the next pick or resume.
     */
    var selected by remember(items) { mutableStateOf<Any?>(null) }
    // A screen's result may clear the selection (a cancelled edit does): the mark follows it on return,
    // written to the state of the latest composition (the observer keeps the first lambda).
    val onResume by rememberUpdatedState({ selected = selection() })
    OnLifecycleEvent { if (it == Lifecycle.Event.ON_RESUME) onResume() }
    val primary = Color(remember { activity.get<SettingsRepository>().theme.primaryColor() })
    /**
     * Example: picking exercise E in super serie S reports both upward and marks E, while picking
     * S's header marks S. In marking mode, picking the same row again removes it from the list.
     */
    val pick: (WorkoutSuperSerieItem?, WorkoutExerciseItem?) -> Unit = { superSerie, exercise ->
        select(superSerie, exercise)
        selected = exercise ?: superSerie
        marked?.run { if (!remove(selected)) add(selected) }
    }
    /**
     * Marking mode tests membership in the list; otherwise only the one selected row matches,
     * compared by identity.
     */
    val isMarked = { item: Any -> if (marked != null) item in marked else item === selected }
    /**
     * The follow-up runs only when the task's callback receives a non-null result.
     */
    val save = { then: () -> Unit -> viewModel.viewModelScope.launch(block = LoadWithCallbackTask(viewModel, { if (it != null) then() }, null)) }
    val confirmation = remember { mutableStateOf(false) }
    /**
     * Reruns whenever the flag changes but acts only on true: it saves, then opens the workout
     * with its id and the assigned destination.
     */
    LaunchedEffect(confirmation.value) {
        if (confirmation.value) save {
            launchers.finishAfter.launch(Intent(activity, SeeWorkoutActivity::class.java).putExtra("workoutId", viewModel.workoutId).putExtra("destination", WorkoutDestination.WORKOUT_ASSIGNED.id))
        }
    }
    val bank = { launchers.addExercises.launch(Intent(activity, ExercisesBankActivity::class.java)) }
    Column(Modifier.fillMaxSize()) {
        Toolbar(ToolbarConfig(name.ifEmpty { stringResource(R.string.workout_name_new_title) }, primary))
        // An empty name is sent as null.
        TextButton({ launchers.rename.launch(name.ifEmpty { null }) }) { Text(stringResource(R.string.workout_name_edit_title)) }
        // Takes the height left over, so the add row and the save bar stay on screen.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            items.forEach { item ->
                when (item) {
                    is WorkoutExerciseItem -> ExerciseRow(item, isMarked(item), launchers, null, pick)
                    is WorkoutSuperSerieItem -> {
                        Row {
                            Text((if (isMarked(item)) "• " else "") + item.name, Modifier.weight(1f).clickable { pick(item, null) }.padding(12.dp))
                            launchers.reorder?.let { reorder ->
                                TextButton({
                                    // Picked first, so the selection names this super serie when
                                    // the reorder result returns.
                                    pick(item, null)
                                    reorder.launch(Intent(activity, ReorderableSuperSerieActivity::class.java).putExtra(ReorderableSuperSerieCallbacks.SUPER_SERIE_KEY, item))
                                }) { Text(stringResource(R.string.super_serie_order)) }
                            }
                        }
                        // Each exercise passes its parent, so a pick reports both and the row is
                        // indented.
                        item.exercises.forEach { ExerciseRow(it, isMarked(it), launchers, item, pick) }
                    }
                }
            }
        }
        Row {
            TextButton(bank) { Text(stringResource(R.string.editor_add_exercises)) }
            // No exercise extra is put on the intent, so the exercise screen starts from an
            // exercise built with 0.
            TextButton({ launchers.addExercise.launch(Intent(activity, DetailExerciseEditableActivity::class.java)) }) { Text(stringResource(R.string.editor_add_exercise)) }
            TextButton({ launchers.applyWorkout.launch(Intent(activity, SelfAssignedWorkoutListActivity::class.java)) }) { Text(stringResource(R.string.editor_copy_workout)) }
        }
        // Re-set on each composition, so the save bar follows the view model's loading flag.
        val uiState = remember { mutableStateOf(WorkoutUiState()) }.apply { value = WorkoutUiState(loading) }
        FilterScreenContent(items.isNotEmpty(), primary, Color.White, uiState, confirmation, object : WorkoutViewModel {
            override fun onSaveClick() {
                save {}
            }

            // Continue opens the bank, the same as the add-exercises button.
            override fun onContinueClick() = bank()
        })()
    }
}

/**
 * One exercise row. The edit button picks the row before launching replace, so the selection is
 * already set when the result returns.
 */
@Composable
private fun ExerciseRow(
    exercise: WorkoutExerciseItem, isSelected: Boolean, launchers: EditorLaunchers, superSerie: WorkoutSuperSerieItem?,
    pick: (WorkoutSuperSerieItem?, WorkoutExerciseItem?) -> Unit,
) = Row(Modifier.padding(start = if (superSerie != null) 16.dp else 0.dp)) {
    // The bullet prefix marks the selected or marked row.
    Text((if (isSelected) "• " else "") + exercise.name, Modifier.weight(1f).clickable { pick(superSerie, exercise) }.padding(12.dp))
    TextButton({
        pick(superSerie, exercise)
        launchers.replace.launch(exercise)
    }) { Text(stringResource(R.string.editor_edit_exercise)) }
}
