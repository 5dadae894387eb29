/*
 * Builds the new-workout editor's bottom sheet and the button that opens it. The sheet's content
 * comes from SheetContentLambda, fed with the sheet state, the chosen menu, the editor state and
 * local actions that route each option to a launcher or to finish. The button reads the activity's
 * selection, picks the matching menu and hands it to WorkoutActions through ActionRunner. In
 * multi-delete mode a list of marks, owned here, is passed to the wrapped editor, which fills it.
 */
package workoutui

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.workout.WorkoutActions
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.activities.CreateWorkoutActivity
import com.zalnerix.workout.activities.ExercisesBankActivity
import com.zalnerix.workout.activities.ReorderableSuperSerieActivity
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.ExerciseSheetOptions
import workout.editor.WorkoutEditorUiState
import workout.sheet.ActionRunner
import workout.sheet.SheetContentLambda

/**
 * The editor's options sheet around [editor]. Its button opens the menu of what is selected: the workout's own menu
 * when nothing is, an exercise's, a super serie's or an exercise's in a super serie, or, while rows are being marked to
 * delete them or to make a super serie of them, the menu of the marked rows. Adding goes to the bank, editing to the
 * editor's launchers (a super serie's edit to its first exercise), reordering a super serie to its order screen,
 * cancelling closes the editor.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditorSheet(activity: CreateWorkoutActivity, launchers: EditorLaunchers, editor: @Composable (marked: MutableList<Any?>?) -> Unit) {
    // Collected so the sheet state and the menu choice both see the current rows.
    val items by activity.viewModel.items.collectAsState()
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val selectedOption = remember { mutableStateOf<ElementsToSheetModalOptions>(ElementsToSheetModalOptions.SessionOptionMenu) }
    // The remembered holder keeps one state object for the sheet content, while its value is
    // rebuilt from the workout items on every composition.
    val uiState = remember { mutableStateOf(WorkoutEditorUiState()) }.apply { value = WorkoutEditorUiState(items.filterIsInstance<WorkoutItem>()) }
    val multiDeleteMode = remember { mutableStateOf(false) }
    val mainOption = remember { mutableStateOf<ExerciseSheetOptions?>(null) }
    val marked = remember { mutableStateListOf<Any?>() }
    // Switching multi-delete on or off empties the marks, so no marks carry over between modes.
    LaunchedEffect(multiDeleteMode.value) { marked.clear() }
    // Opens the bank for a result on the addExercises launcher; its argument is ignored.
    val bank = { _: Any? -> launchers.addExercises.launch(Intent(activity, ExercisesBankActivity::class.java)) }
    // The selection is stored on the activity before launching, so whatever handles the replace
    // result can read where the exercise sits.
    val edit = { superSerie: WorkoutSuperSerieItem?, exercise: WorkoutExerciseItem ->
        activity.superSerieItem = superSerie
        activity.exerciseItem = exercise
        launchers.replace.launch(exercise)
    }
    // Only a super serie is reordered. Any other block, or a screen whose reorder launcher is
    // null, does nothing.
    val reorder = { block: Any? ->
        (block as? WorkoutSuperSerieItem)?.let { launchers.reorder?.launch(Intent(activity, ReorderableSuperSerieActivity::class.java).putExtra(ReorderableSuperSerieCallbacks.SUPER_SERIE_KEY, it)) }
    }
    // Shared by two sheet slots: adding opens the bank, reordering opens the order screen, and any
    // other option is ignored.
    val other = { item: Any?, option: ExerciseSheetOptions ->
        if (option == ExerciseSheetOptions.ADD_EXERCISE) bank(null) else if (option == ExerciseSheetOptions.REORDER) reorder(item)
    }
    // Arguments are positional in SheetContentLambda's order. The super serie edit opens its first
    // exercise and does nothing for an empty super serie.
    val content = SheetContentLambda(
        selectedOption, uiState, scope, { option: ExerciseSheetOptions -> if (option == ExerciseSheetOptions.ADD_EXERCISE) bank(null) }, activity.viewModel,
        { _: ExerciseSheetOptions -> activity.finish() }, sheetState, multiDeleteMode, mainOption, remember { mutableStateOf(false) }, other,
        { superSerie: WorkoutSuperSerieItem?, exercise: WorkoutExerciseItem -> edit(superSerie, exercise) },
        { superSerie: Any? -> (superSerie as? WorkoutSuperSerieItem)?.let { it.exercises.firstOrNull()?.let { exercise -> edit(it, exercise) } } }, other, remember { mutableStateOf<Any?>(null) },
    )
    ModalBottomSheetLayout({ content(this) }, sheetState = sheetState) {
        Column {
            TextButton({
                // A selection counts only while it is still in the workout. A removed super serie
                // counts as none, and an exercise counts if it is a top-level row or inside the
                // kept super serie.
                val superSerie = activity.superSerieItem?.takeIf { it in items }
                val exercise = activity.exerciseItem?.takeIf { it in items || superSerie?.exercises?.contains(it) == true }
                // Example: super serie S and its exercise E selected give the
                // exercise-in-super-serie menu, but with multi-delete on, the menu of marked rows
                // wins over any selection.
                val menu = when {
                    // Only marks that are WorkoutItem go into the menu.
                    multiDeleteMode.value -> ElementsToSheetModalOptions.MultiDeleteOptionMenu(marked.filterIsInstance<WorkoutItem>())
                    superSerie != null && exercise != null -> ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu(superSerie, exercise)
                    exercise != null -> ElementsToSheetModalOptions.ExerciseOptionMenu(exercise)
                    superSerie != null -> ElementsToSheetModalOptions.BlockOptionMenu(superSerie)
                    else -> ElementsToSheetModalOptions.SessionOptionMenu
                }
                ActionRunner(WorkoutActions(scope, sheetState, selectedOption, menu))()
            }) { Text(stringResource(R.string.exercise_options)) }
            // The editor gets the marks only in multi-delete mode; a null list makes its clicks
            // select rows instead of marking them.
            editor(marked.takeIf { multiDeleteMode.value })
        }
    }
}
