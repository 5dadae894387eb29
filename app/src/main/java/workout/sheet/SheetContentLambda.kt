/*
 * Builds the options bottom sheet for two screens, a workout view and a workout editor, from one
 * class whose private id records which screen created it. Each public constructor fixes the id and
 * forwards its arguments, in its own order, into the same private fields. During composition,
 * invoke reads selectedOption and the screen's uiState and works out which options to enable. It
 * then passes an options map and a handler, built from the stored callbacks and states, to
 * SheetOptionsMenu. Both values are Compose state read during composition, so changing either one
 * recomposes the sheet with the matching menu.
 */
package workout.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItemType
import com.zalnerix.workout.utils.ElementsToSheetModalOptions
import com.zalnerix.workout.utils.ExerciseSheetOptions
import kotlinx.coroutines.CoroutineScope
import options.MultiDeleteOptionCallback
import workout.components.SheetOptionsMenu
import workout.detail.WorkoutUiState
import workout.detail.WorkoutViewModel
import workout.editor.WorkoutEditorUiState
import workout.editor.WorkoutEditorViewModel
import workout.options.ExerciseSheetSessionType

// Content of the options bottom sheet; id selects which of the two screens' variants is shown.
class SheetContentLambda private constructor(
    private val id: Int,
    private val selectedOption: MutableState<ElementsToSheetModalOptions>,
    private val uiState: State<*>,
    private val coroutineScope: CoroutineScope,
    private val onSheetAction: Function1<*, *>,
    private val onSheetEvent: Function1<*, *>,
    private val viewModel: ViewModel,
    private val sheetState: ModalBottomSheetState,
    private val multiDeleteMode: MutableState<*>,
    private val mainOptionState: MutableState<*>,
    private val onItemOption: Function<*>,
    private val editState: MutableState<*>,
    private val onExerciseOption: Function2<*, *, *>,
    private val onExerciseEdit: Function2<*, *, *>,
    private val onBlockOption: Function1<*, *>,
    private val blockState: MutableState<*>,
) {

    /**
     * Workout-screen variant: it fixes id 0 and accepts only a WorkoutViewModel and a
     * three-argument item callback, so the casts in the id 0 branch of invoke hold. uiState is not
     * checked here, and anything other than a WorkoutUiState makes invoke throw later.
     */
    constructor(
        selectedOption: MutableState<ElementsToSheetModalOptions>,
        uiState: MutableState<*>,
        coroutineScope: CoroutineScope,
        onSheetAction: Function1<*, *>,
        onSheetEvent: Function1<*, *>,
        viewModel: WorkoutViewModel,
        sheetState: ModalBottomSheetState,
        multiDeleteMode: MutableState<*>,
        mainOptionState: MutableState<*>,
        onItemOption: Function3<*, *, *, *>,
        editState: MutableState<*>,
        onExerciseOption: Function2<*, *, *>,
        onExerciseEdit: Function2<*, *, *>,
        onBlockOption: Function1<*, *>,
        blockState: MutableState<*>,
    ) : this(
        0,
        selectedOption,
        uiState,
        coroutineScope,
        onSheetAction,
        onSheetEvent,
        viewModel,
        sheetState,
        multiDeleteMode,
        mainOptionState,
        onItemOption,
        editState,
        onExerciseOption,
        onExerciseEdit,
        onBlockOption,
        blockState,
    )

    /**
     * Editor variant: it fixes id 1. Here viewModel comes before onSheetEvent, and onItemOption is
     * last and takes two arguments. All arguments still land in the same primary slots, so
     * positional callers must follow this order and not the other constructor's.
     */
    constructor(
        selectedOption: MutableState<ElementsToSheetModalOptions>,
        uiState: MutableState<*>,
        coroutineScope: CoroutineScope,
        onSheetAction: Function1<*, *>,
        viewModel: WorkoutEditorViewModel,
        onSheetEvent: Function1<*, *>,
        sheetState: ModalBottomSheetState,
        multiDeleteMode: MutableState<*>,
        mainOptionState: MutableState<*>,
        editState: MutableState<*>,
        onExerciseOption: Function2<*, *, *>,
        onExerciseEdit: Function2<*, *, *>,
        onBlockOption: Function1<*, *>,
        onItemOption: Function2<*, *, *>,
        blockState: MutableState<*>,
    ) : this(
        1,
        selectedOption,
        uiState,
        coroutineScope,
        onSheetAction,
        onSheetEvent,
        viewModel,
        sheetState,
        multiDeleteMode,
        mainOptionState,
        onItemOption,
        editState,
        onExerciseOption,
        onExerciseEdit,
        onBlockOption,
        blockState,
    )

    /**
     * The operator lets an instance be called like a function taking a ColumnScope. It must run
     * inside composition, because it emits a Box and calls stringResource.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The public constructors can only set ids 0 and 1, and every non-zero id takes the editor
        // branch.
        when (id) {
            0 -> {
                val modifier = Modifier.background(Color.White).fillMaxWidth().wrapContentHeight()
                // Both casts are done once here so that every branch below reuses the typed
                // values.
                val workoutViewModel = viewModel as WorkoutViewModel
                val itemOptionHandler = onItemOption as Function3<*, *, *, *>
                Box(modifier) {
                    // Matches on the runtime subtype. Any other ElementsToSheetModalOptions value
                    // falls to else and leaves the Box empty.
                    when (selectedOption.value) {
                        is ElementsToSheetModalOptions.SessionOptionMenu -> {
                            // uiState is typed State<*>, so it is cast on every read. A state
                            // holding a different class throws ClassCastException.
                            val isProgramSelected = (uiState.value as WorkoutUiState).isProgramSelected
                            val items = (uiState.value as WorkoutUiState).workoutItems
                            // any stops at the first EXERCISE or SUPERSERIES item, and an empty
                            // list gives false.
                            val hasExercises = items.any {
                                it.type == WorkoutItemType.EXERCISE || it.type == WorkoutItemType.SUPERSERIES
                            }
                            // Example: items [SUPERSERIES] give hasExercises true and a size of 1,
                            // so the fourth argument is false. Any two items, whatever their type,
                            // make it true.
                            val options = ExerciseSheetSessionType.mainSheetOptions(
                                true,
                                false,
                                hasExercises,
                                (uiState.value as WorkoutUiState).workoutItems.size >= 2,
                                isProgramSelected,
                            )
                            // A new handler is built on each recomposition from the captured
                            // callbacks and states, with the constant 3 as its last argument.
                            SheetOptionsMenu(
                                options,
                                SheetOptionHandler(
                                    coroutineScope,
                                    onSheetAction,
                                    onSheetEvent,
                                    workoutViewModel,
                                    sheetState,
                                    multiDeleteMode,
                                    mainOptionState,
                                    3,
                                ),
                            )
                        }
                        is ElementsToSheetModalOptions.MultiDeleteOptionMenu -> {
                            // The workout screen always uses multiDeleteSheetOptions here, with no
                            // super-serie alternative as in the editor. The handler receives
                            // selectedOption and multiDeleteMode as mutable state.
                            SheetOptionsMenu(
                                ExerciseSheetSessionType.multiDeleteSheetOptions(true),
                                MultiDeleteOptionLambda(
                                    coroutineScope,
                                    workoutViewModel,
                                    sheetState,
                                    selectedOption,
                                    multiDeleteMode,
                                    0,
                                ),
                            )
                        }
                        is ElementsToSheetModalOptions.ExerciseOptionMenu -> {
                            // Like the editor branch: whether more than one exercise or super series exists.
                            val isProgramSelected = (uiState.value as WorkoutUiState).isProgramSelected
                            val items = (uiState.value as WorkoutUiState).workoutItems
                            // count checks every item. Example: one EXERCISE plus one SUPERSERIES
                            // counts 2 and gives true, while a lone SUPERSERIES counts 1 and gives
                            // false.
                            val hasExercises = items.count {
                                it.type == WorkoutItemType.EXERCISE || it.type == WorkoutItemType.SUPERSERIES
                            } > 1
                            // Besides the item and exercise callbacks, this handler also receives
                            // uiState and editState.
                            SheetOptionsMenu(
                                ExerciseSheetSessionType.sessionExerciseSheetOptions(true, hasExercises, isProgramSelected),
                                ExerciseOptionLambda(
                                    coroutineScope,
                                    itemOptionHandler,
                                    workoutViewModel,
                                    onSheetAction,
                                    sheetState,
                                    selectedOption,
                                    uiState,
                                    editState,
                                    onExerciseOption,
                                    0,
                                ),
                            )
                        }
                        is ElementsToSheetModalOptions.BlockOptionMenu -> {
                            // Block options depend only on isProgramSelected, never on the items.
                            val options = ExerciseSheetSessionType.blockSheetOptions(
                                true,
                                (uiState.value as WorkoutUiState).isProgramSelected,
                            )
                            SheetOptionsMenu(
                                options,
                                BlockOptionLambda(
                                    coroutineScope,
                                    onExerciseEdit,
                                    onBlockOption,
                                    workoutViewModel,
                                    sheetState,
                                    selectedOption,
                                    blockState,
                                    editState,
                                    0,
                                ),
                            )
                        }
                        is ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu -> {
                            val isProgramSelected = (uiState.value as WorkoutUiState).isProgramSelected
                            // The is check in the when does not smart-cast selectedOption.value,
                            // because the property is read again here, so an explicit cast is
                            // needed.
                            val current = selectedOption.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu
                            // The flag comes from the super serie's own exercises, not from the
                            // workout's items. Example: 2 exercises give true and 1 gives false.
                            SheetOptionsMenu(
                                ExerciseSheetSessionType.sessionExerciseSheetOptions(
                                    true,
                                    current.superSerie.exercises.size > 1,
                                    isProgramSelected,
                                ),
                                SuperSerieExerciseOptionLambda(
                                    coroutineScope,
                                    itemOptionHandler,
                                    onExerciseEdit,
                                    workoutViewModel,
                                    sheetState,
                                    selectedOption,
                                    uiState,
                                    editState,
                                    onExerciseOption,
                                    0,
                                ),
                            )
                        }
                        else -> Unit
                    }
                }
            }
            else -> {
                val modifier = Modifier.background(Color.White).fillMaxWidth().wrapContentHeight()
                val editorViewModel = viewModel as WorkoutEditorViewModel
                // Holds because the id 1 constructor accepts only a Function2 and a
                // WorkoutEditorViewModel.
                val itemOptionHandler = onItemOption as Function2<*, *, *>
                Box(modifier) {
                    when (selectedOption.value) {
                        is ElementsToSheetModalOptions.SessionOptionMenu -> {
                            val hasItems = (uiState.value as WorkoutEditorUiState).workoutItems.isNotEmpty()
                            val items = (uiState.value as WorkoutEditorUiState).workoutItems
                            // Unlike the workout branch, only EXERCISE items enable
                            // CREATE_SUPER_SERIES here, and SUPERSERIES items do not count.
                            val hasExercises = items.any { it.type == WorkoutItemType.EXERCISE }
                            val hasAtLeastTwoItems = (uiState.value as WorkoutEditorUiState).workoutItems.size >= 2
                            // LinkedHashMap keeps entries in the order they are added, and
                            // disabled options are left out rather than stored as false. Example:
                            // one EXERCISE item gives ADD_EXERCISE, CREATE_SUPER_SERIES,
                            // CREATE_BLOCK, DELETE_MULTIPLE, CANCEL_SESSION, while an empty list
                            // gives only ADD_EXERCISE, CREATE_BLOCK, CANCEL_SESSION.
                            val options = LinkedHashMap<ExerciseSheetOptions, Boolean>()
                            options[ExerciseSheetOptions.ADD_EXERCISE] = true
                            if (hasExercises) {
                                options[ExerciseSheetOptions.CREATE_SUPER_SERIES] = true
                            }
                            options[ExerciseSheetOptions.CREATE_BLOCK] = true
                            if (hasItems) {
                                options[ExerciseSheetOptions.DELETE_MULTIPLE] = true
                            }
                            if (hasAtLeastTwoItems) {
                                options[ExerciseSheetOptions.REORDER] = true
                            }
                            options[ExerciseSheetOptions.CANCEL_SESSION] = true
                            // Unlike the workout main menu, this handler also receives editState.
                            SheetOptionsMenu(
                                options,
                                EditorMainMenuHandler(
                                    coroutineScope,
                                    onSheetAction,
                                    editorViewModel,
                                    onSheetEvent,
                                    sheetState,
                                    multiDeleteMode,
                                    mainOptionState,
                                    editState,
                                    1,
                                ),
                            )
                        }
                        is ElementsToSheetModalOptions.MultiDeleteOptionMenu -> {
                            // The selection made for a super serie creates it; the one made to delete deletes.
                            SheetOptionsMenu(
                                if (mainOptionState.value == ExerciseSheetOptions.CREATE_SUPER_SERIES) ExerciseSheetSessionType.superSerieSheetOptions(true)
                                else ExerciseSheetSessionType.multiDeleteSheetOptions(true),
                                MultiDeleteOptionCallback(
                                    coroutineScope,
                                    editorViewModel,
                                    sheetState,
                                    selectedOption,
                                    multiDeleteMode,
                                    stringResource(R.string.super_serie_title),
                                    9,
                                ),
                            )
                        }
                        is ElementsToSheetModalOptions.ExerciseOptionMenu -> {
                            // The filtered list is only used for its size. Example: [EXERCISE,
                            // SUPERSERIES] has size 2, so exerciseSheetOptions gets true, the same
                            // outcome as count > 1 in the workout branch.
                            val exercises = (uiState.value as WorkoutEditorUiState).workoutItems.filter { item: WorkoutItem ->
                                item.type == WorkoutItemType.EXERCISE || item.type == WorkoutItemType.SUPERSERIES
                            }
                            // This uses the same SheetOptionHandler class as the workout main
                            // menu, but with different kinds of argument in each slot, and the
                            // last constant (3, 4, 5 or 6) differs per branch.
                            SheetOptionsMenu(
                                ExerciseSheetSessionType.exerciseSheetOptions(exercises.size > 1),
                                SheetOptionHandler(
                                    coroutineScope,
                                    editorViewModel,
                                    onExerciseOption,
                                    onSheetEvent,
                                    sheetState,
                                    selectedOption,
                                    onExerciseEdit,
                                    4,
                                ),
                            )
                        }
                        is ElementsToSheetModalOptions.BlockOptionMenu -> {
                            // A fixed set, all true and independent of state. mapOf with several
                            // pairs keeps this order.
                            val options = mapOf(
                                ExerciseSheetOptions.EDIT to true,
                                ExerciseSheetOptions.ADD_EXERCISE to true,
                                ExerciseSheetOptions.UNDO to true,
                                ExerciseSheetOptions.DELETE to true,
                                ExerciseSheetOptions.REORDER to true,
                            )
                            // blockState sits in the slot where the exercise branches pass
                            // onExerciseEdit, and itemOptionHandler sits where they pass
                            // onSheetEvent or the item callback.
                            SheetOptionsMenu(
                                options,
                                SheetOptionHandler(
                                    coroutineScope,
                                    editorViewModel,
                                    onBlockOption,
                                    itemOptionHandler,
                                    sheetState,
                                    selectedOption,
                                    blockState,
                                    5,
                                ),
                            )
                        }
                        is ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu -> {
                            // Same explicit cast as in the workout branch, because the when check
                            // does not smart-cast the re-read property.
                            val current = selectedOption.value as ElementsToSheetModalOptions.ExerciseInSuperSerieOptionMenu
                            SheetOptionsMenu(
                                ExerciseSheetSessionType.exerciseSheetOptions(current.superSerie.exercises.size > 1),
                                SheetOptionHandler(
                                    coroutineScope,
                                    editorViewModel,
                                    onExerciseOption,
                                    itemOptionHandler,
                                    sheetState,
                                    selectedOption,
                                    onExerciseEdit,
                                    6,
                                ),
                            )
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

}
