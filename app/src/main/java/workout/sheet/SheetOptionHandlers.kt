/*
 * Handles the workout session sheet's options. Each handler class first starts hiding the sheet.
 * It then reads the menu held in selectedOption and changes the session through
 * WorkoutViewModel.replace or hands the option to the screen's callbacks. EDIT sets editState to
 * true before calling its callback. onMainOption serves the session's main menu.
 * onMultiDeleteOption ends the selection mode that the main menu starts.
 */
@file:Suppress("UNCHECKED_CAST")

package workout.sheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.workout.ui.WorkoutBlockState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.ExerciseSheetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import workout.detail.WorkoutUiState
import workout.detail.WorkoutViewModel
import workout.detail.replacing

/** Hides the sheet; the option's work follows at once. */
fun ModalBottomSheetState.close(scope: CoroutineScope) {
    // Launched without waiting, so the caller goes on before the sheet has finished hiding.
    scope.launch { hide() }
}

/**
 * A main-menu option: deleting several or making a super serie puts the list in selection mode for it,
 * cancelling the session is an event for the screen, the rest are its actions (add, block, reorder).
 */
fun onMainOption(option: ExerciseSheetOptions, onSheetAction: Function1<*, *>, onSheetEvent: Function1<*, *>, multiDeleteMode: MutableState<*>, mainOptionState: MutableState<*>) {
    // Both selection options turn on selection mode. mainOptionState records which one it was, so
    // the selection can be used for deleting or for grouping.
    when (option) {
        ExerciseSheetOptions.DELETE_MULTIPLE, ExerciseSheetOptions.CREATE_SUPER_SERIES -> {
            (mainOptionState as MutableState<Any?>).value = option
            (multiDeleteMode as MutableState<Any?>).value = true
        }
        // Every option is passed on unchanged to one of the two callbacks.
        ExerciseSheetOptions.CANCEL_SESSION -> (onSheetEvent as (Any?) -> Unit)(option)
        else -> (onSheetAction as (Any?) -> Unit)(option)
    }
}

/** Deletes the selected items (or not, on UNDO) and ends the selection. */
fun onMultiDeleteOption(option: ExerciseSheetOptions, selectedOption: MutableState<ElementsToSheetModalOptions>, multiDeleteMode: MutableState<*>, delete: (List<WorkoutItem>) -> Unit) {
    // Only DELETE deletes; UNDO or any other option just leaves selection mode. DELETE needs
    // selectedOption to hold a MultiDeleteOptionMenu, or the cast throws.
    if (option == ExerciseSheetOptions.DELETE) delete((selectedOption.value as ElementsToSheetModalOptions.MultiDeleteOptionMenu).items)
    (multiDeleteMode as MutableState<Any?>).value = false
    // Reset on every path, so the next opening of the sheet shows the main menu.
    selectedOption.value = ElementsToSheetModalOptions.SessionOptionMenu
}

/**
 * Keeps every field but the state, which goes back to PENDING.
 */
private fun WorkoutExerciseItem.reopened() = copy(state = StateExercise.PENDING)

/**
 * Position in the top-level list held by uiState; an item not found there gives -1.
 */
private fun indexOf(uiState: State<*>, item: Any) = (uiState.value as WorkoutUiState).workoutItems.indexOf(item)

/**
 * Closes the sheet and finishes selection mode; on DELETE each selected item is removed by its own
 * replace call.
 */
class MultiDeleteOptionLambda(
    private val scope: CoroutineScope, private val viewModel: WorkoutViewModel, private val sheetState: ModalBottomSheetState,
    private val selectedOption: MutableState<ElementsToSheetModalOptions>, private val multiDeleteMode: MutableState<*>, private val id: Int,
) : (ExerciseSheetOptions) -> Unit {
    override fun invoke(option: ExerciseSheetOptions) {
        sheetState.close(scope)
        // Three selected items mean three replace calls, each with an empty replacement.
        onMultiDeleteOption(option, selectedOption, multiDeleteMode) { items -> items.forEach { viewModel.replace(it, emptyList()) } }
    }
}

/** The session's exercise: edit it, reopen it, delete it, or make a super serie from it ([onItemOption] gets its index). */
class ExerciseOptionLambda(
    private val scope: CoroutineScope, private val onItemOption: Function3<*, *, *, *>, private val viewModel: WorkoutViewModel, private val onSheetAction: Function1<*, *>,
    private val sheetState: ModalBottomSheetState, private val selectedOption: MutableState<ElementsToSheetModalOptions>, private val uiState: State<*>, private val editState: MutableState<*>,
    private val onExerciseOption: Function2<*, *, *>, private val id: Int,
) : (ExerciseSheetOptions) -> Unit {
    override fun invoke(option: ExerciseSheetOptions) {
        sheetState.close(scope)
        // Needs the sheet to be showing an ExerciseOptionMenu, or the cast throws.
        val exercise = (selectedOption.value as ElementsToSheetModalOptions.ExerciseOptionMenu).exercise
        // Any option not listed goes to onItemOption with the exercise, the option and its
        // top-level index.
        when (option) {
            ExerciseSheetOptions.EDIT -> {
                (editState as MutableState<Any?>).value = true
                (onExerciseOption as (Any?, Any?) -> Unit)(exercise, option)
            }
            // UNDO swaps the exercise for its reopened copy in the same place.
            ExerciseSheetOptions.UNDO -> viewModel.replace(exercise, listOf(exercise.reopened()))
            ExerciseSheetOptions.DELETE -> viewModel.replace(exercise, emptyList())
            else -> (onItemOption as (Any?, Any?, Any?) -> Unit)(exercise, option, indexOf(uiState, exercise))
        }
    }
}

/** The session's block or super serie: edit it (a block in its name dialog), ungroup it or delete it. */
class BlockOptionLambda(
    private val scope: CoroutineScope, private val onExerciseEdit: Function2<*, *, *>, private val onBlockOption: Function1<*, *>, private val viewModel: WorkoutViewModel,
    private val sheetState: ModalBottomSheetState, private val selectedOption: MutableState<ElementsToSheetModalOptions>, private val blockState: MutableState<*>, private val editState: MutableState<*>,
    private val id: Int,
) : (ExerciseSheetOptions) -> Unit {
    override fun invoke(option: ExerciseSheetOptions) {
        sheetState.close(scope)
        // Needs a BlockOptionMenu in selectedOption, or the cast throws.
        val block = (selectedOption.value as ElementsToSheetModalOptions.BlockOptionMenu).block
        // Any option other than EDIT and UNDO, not only DELETE, removes the block.
        when (option) {
            ExerciseSheetOptions.EDIT -> {
                (editState as MutableState<Any?>).value = true
                // A plain block opens the block state with its order and name. A super serie is
                // passed to onBlockOption instead.
                if (block is WorkoutBlockItem) (blockState as MutableState<Any?>).value = WorkoutBlockState(block.order, block.name, true, true)
                else (onBlockOption as (Any?) -> Unit)(block)
            }
            // A super serie is swapped for its own exercises. A plain block has none and so
            // disappears.
            ExerciseSheetOptions.UNDO -> viewModel.replace(block, (block as? WorkoutSuperSerieItem)?.exercises.orEmpty())
            else -> viewModel.replace(block, emptyList())
        }
    }
}

/** An exercise of a super serie in the session: edit, reopen or take it out, or make a super serie from it. */
class SuperSerieExerciseOptionLambda(
    private val scope: CoroutineScope, private val onItemOption: Function3<*, *, *, *>, private val onExerciseEdit: Function2<*, *, *>, private val viewModel: WorkoutViewModel,
    private val sheetState: ModalBottomSheetState, private val selectedOption: MutableState<ElementsToSheetModalOptions>, private val uiState: State<*>, private val editState: MutableState<*>,
    private val onExerciseOption: Function2<*, *, *>, private val id: Int,
) : (ExerciseSheetOptions) -> Unit {
    override fun invoke(option: ExerciseSheetOptions) {
        sheetState.close(scope)
        // Needs an ExerciseInSuperSerieOptionMenu in selectedOption, or the cast throws.
        val menu = selectedOption.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu
        val superSerie = menu.superSerie
        // Rebuilds the super serie with the exercise replaced by [new] and swaps the whole super
        // serie in the session.
        val change = { new: List<WorkoutExerciseItem> -> viewModel.replace(superSerie, listOf(superSerie.copy(exercises = superSerie.exercises.replacing(menu.exercise, new)))) }
        // Any other option gets the index of the containing super serie, since the exercise itself
        // is not in the top-level list.
        when (option) {
            ExerciseSheetOptions.EDIT -> {
                (editState as MutableState<Any?>).value = true
                (onExerciseEdit as (Any?, Any?) -> Unit)(superSerie, menu.exercise)
            }
            // Reopening keeps the exercise in its place inside the super serie.
            ExerciseSheetOptions.UNDO -> change(listOf(menu.exercise.reopened()))
            // Removes only this exercise; the super serie stays, even when empty.
            ExerciseSheetOptions.DELETE -> change(emptyList())
            else -> (onItemOption as (Any?, Any?, Any?) -> Unit)(menu.exercise, option, indexOf(uiState, superSerie))
        }
    }
}
