/*
 * Holds the view models for the workout list, one exercise and a program, their UI state classes,
 * and the task classes that callers launch. WorkoutListViewModel keeps two lists: exerciseItems
 * holds the latest input, and workoutItems is the list edits read from. refreshList copies the
 * first into the second and sets the loading flag. Each task wraps a suspend call in CoroutineTask
 * and takes a Continuation it does not use.
 */
package app.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.workout.duration.DurationValue
import app.workout.duration.DurationValueBase
import app.workout.ui.ExerciseListRequest
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

typealias WorkoutExerciseSeriesItem = WorkoutSeries

data class ExerciseListEvent(val value: Boolean? = null, val isError: Boolean = false)
data class ExerciseListUiState(val isLoading: Boolean = false)
data class WorkoutExerciseUiState(val showLoader: Boolean = false, val isCompleted: Boolean = false, val isError: Boolean = false)
data class ExerciseItemUiEvent(val item: WorkoutExerciseItem)
/**
 * In startProgram, canWorkout pairs the start call's result with the program held at that moment.
 */
data class ProgramUiEvent(val program: Program?, val canWorkout: Pair<Boolean, *>? = null, val error: Boolean = false, val startList: Boolean = false)

class WorkoutListViewModel(@JvmField val workoutId: Int, repository: WorkoutRepository) : ViewModel() {
    /**
     * This and exerciseRepository are both the one repository passed in.
     */
    val workoutMobileRepository = repository
    val exerciseRepository = repository
    val exerciseMapper = ExerciseMapper
    @JvmField val workoutListBuilder = WorkoutListBuilder()
    val events = MutableStateFlow(ExerciseListEvent())
    val state = MutableStateFlow(ExerciseListUiState())
    @JvmField var workoutItems: List<Any?> = emptyList()
    var exerciseItems: List<Any?> = emptyList()
    /** The list and the name as the editor shows them. */
    val items = MutableStateFlow<List<Any?>>(emptyList())
    val name = MutableStateFlow("")

    /**
     * Copies exerciseItems into workoutItems and sets isLoading to isReload.
     */
    fun refreshList(isReload: Boolean, isById: Boolean) {
        workoutItems = exerciseItems
        state.value = ExerciseListUiState(isReload)
    }

    fun finishLoading() {
        state.value = ExerciseListUiState()
    }

    /**
     * The list counts as loading if either flag is true; it is cleared only when both are false.
     */
    suspend fun setState(isLoading: Boolean, isReload: Boolean) = refreshList(isLoading || isReload, false)

    companion object {
        @JvmStatic suspend fun updateExerciseList(vm: WorkoutListViewModel, items: List<*>?, isReload: Boolean) {
            // A null items keeps the current workoutItems, so the call only refreshes the loading
            // flag.
            vm.exerciseItems = items ?: vm.workoutItems
            vm.refreshList(isReload, false)
        }
    }
}

/**
 * Moves the request's items: all copies of them are removed, then they are inserted together at
 * newPosition, clamped to 0..size of what remains. Example: [A, B, C, D] with [B] moved to 5 gives
 * [A, C, D, B].
 */
fun buildExerciseList(workoutListViewModel: WorkoutListViewModel, list: ExerciseListRequest, newPosition: Int): List<Any?> =
    (workoutListViewModel.workoutItems - list.items.toSet()).toMutableList().apply { addAll(newPosition.coerceIn(0, size), list.items) }

class WorkoutExerciseViewModel(var exercise: WorkoutExerciseItem, val origin: WorkoutMobileOrigin, val workoutMobileRepository: WorkoutRepository) : ViewModel() {
    val state = MutableStateFlow(WorkoutExerciseUiState())
    val itemEvents = MutableStateFlow<ExerciseItemUiEvent?>(null)

    fun onExerciseUpdated() {
        // This republishes the current exercise, which may have been replaced through the var.
        itemEvents.value = ExerciseItemUiEvent(exercise)
    }
}

/**
 * The cast throws ClassCastException for any state that is not a DurationValue. A 1 min 30 s state
 * gives restTime 90.
 */
fun loadExerciseItemData(viewModel: WorkoutExerciseViewModel, state: DurationValueBase) = viewModel.exercise.copy(restTime = (state as DurationValue).totalSeconds)

class WorkoutProgramViewModel(val programId: Int, val programRepository: WorkoutRepository) : ViewModel() {
    val statusRepository = programRepository
    var program: Program? = null
    val events = MutableStateFlow<ProgramUiEvent?>(null)

    fun startProgram() {
        // Runs in viewModelScope, so it is cancelled together with the view model. program may
        // still be null if nothing loaded it.
        viewModelScope.launch { events.value = ProgramUiEvent(program, canWorkout = programRepository.startProgram(programId) to program) }
    }
}

/** A job in the form the Java callers start it: `BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new XTask(vm, …, null))`. */
open class CoroutineTask(private val block: suspend () -> Unit) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not passed to the block.
     */
    override suspend fun invoke(scope: CoroutineScope) = block()
}

class CheckBooleanResponseTask(vm: WorkoutListViewModel, origin: WorkoutMobileOrigin, c: Continuation<*>?) : CoroutineTask({ checkBooleanResponse(vm, origin) })

class CompleteExerciseSeriesTask(vm: WorkoutExerciseViewModel, value: Boolean, c: Continuation<*>?) : CoroutineTask({ completeExerciseSeries(vm, value) })

class LoadExerciseItemTask(vm: WorkoutExerciseViewModel, state: DurationValueBase, c: Continuation<*>?) : CoroutineTask({ loadExerciseItem(vm, state) })

class LoadExerciseListTask(vm: WorkoutListViewModel, list: ExerciseListRequest, position: Int, c: Continuation<*>?) : CoroutineTask({ loadExerciseList(vm, list, position) })

class LoadWithCallbackTask(vm: WorkoutListViewModel, callback: (Any?) -> Unit, c: Continuation<*>?) : CoroutineTask({ loadWithCallback(vm, callback) })

class ProgramResultEmitTask(vm: WorkoutProgramViewModel, c: Continuation<*>?) : CoroutineTask({ emitProgramResult(vm) })

class ProgramStatusRouteTask(vm: WorkoutProgramViewModel, c: Continuation<*>?) : CoroutineTask({ routeProgramStatus(vm) })

/**
 * Only a Success result sets program; any other result leaves the previous value.
 */
class LoadByKeyTask(vm: WorkoutProgramViewModel, key: String, c: Continuation<*>?) : CoroutineTask({ (loadByKey(vm, key) as? app.result.ApiResult.Success)?.let { vm.program = it.value } })
