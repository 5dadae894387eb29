package app.workout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.workout.duration.DurationValue
import app.workout.duration.DurationValueBase
import app.workout.ui3.ExerciseListRequest
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSeries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import le.WorkoutListBuilder
import kotlin.coroutines.Continuation

typealias WorkoutExerciseSeriesItem = WorkoutSeries

data class ExerciseListEvent(val value: Boolean? = null, val isError: Boolean = false)
data class ExerciseListUiState(val isLoading: Boolean = false)
data class WorkoutExerciseUiState(val showLoader: Boolean = false, val isCompleted: Boolean = false, val isError: Boolean = false)
data class ExerciseItemUiEvent(val item: WorkoutExerciseItem)
data class ProgramUiEvent(val program: Program?, val canWorkout: Pair<Boolean, *>? = null, val error: Boolean = false, val startList: Boolean = false)

/** A workout's item list while it is edited. */
class WorkoutListViewModel(@JvmField val workoutId: Int, repository: WorkoutRepository) : ViewModel() {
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

    fun refreshList(isReload: Boolean, isById: Boolean) {
        workoutItems = exerciseItems
        state.value = ExerciseListUiState(isReload)
    }

    fun finishLoading() {
        state.value = ExerciseListUiState()
    }

    suspend fun setState(isLoading: Boolean, isReload: Boolean) = refreshList(isLoading || isReload, false)

    companion object {
        @JvmStatic suspend fun updateExerciseList(vm: WorkoutListViewModel, items: List<*>?, isReload: Boolean) {
            vm.exerciseItems = items ?: vm.workoutItems
            vm.refreshList(isReload, false)
        }
    }
}

/** Moves the request's items to [newPosition] of the list being edited. */
fun buildExerciseList(workoutListViewModel: WorkoutListViewModel, list: ExerciseListRequest, newPosition: Int): List<Any?> =
    (workoutListViewModel.workoutItems - list.items.toSet()).toMutableList().apply { addAll(newPosition.coerceIn(0, size), list.items) }

class WorkoutExerciseViewModel(var exercise: WorkoutExerciseItem, val origin: WorkoutMobileOrigin, val workoutMobileRepository: WorkoutRepository) : ViewModel() {
    val state = MutableStateFlow(WorkoutExerciseUiState())
    val itemEvents = MutableStateFlow<ExerciseItemUiEvent?>(null)

    fun onExerciseUpdated() {
        itemEvents.value = ExerciseItemUiEvent(exercise)
    }
}

/** The exercise with the rest time picked. */
fun loadExerciseItemData(viewModel: WorkoutExerciseViewModel, state: DurationValueBase) = viewModel.exercise.copy(restTime = (state as DurationValue).totalSeconds)

class WorkoutProgramViewModel(val programId: Int, val programRepository: WorkoutRepository) : ViewModel() {
    val statusRepository = programRepository
    var program: Program? = null
    val events = MutableStateFlow<ProgramUiEvent?>(null)

    fun startProgram() {
        viewModelScope.launch { events.value = ProgramUiEvent(program, canWorkout = programRepository.startProgram(programId) to program) }
    }
}

/** The list tasks in the form their Java callers start them: `new XTask(vm, …, null)`. */
class CheckBooleanResponseTask(private val vm: WorkoutListViewModel, private val origin: WorkoutMobileOrigin, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = checkBooleanResponse(vm, origin)
}

class CompleteExerciseSeriesTask(private val vm: WorkoutExerciseViewModel, private val value: Boolean, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = completeExerciseSeries(vm, value)
}

class LoadExerciseItemTask(private val vm: WorkoutExerciseViewModel, private val state: DurationValueBase, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadExerciseItem(vm, state)
}

class LoadExerciseListTask(private val vm: WorkoutListViewModel, private val list: ExerciseListRequest, private val position: Int, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadExerciseList(vm, list, position)
}

class LoadWithCallbackTask(private val vm: WorkoutListViewModel, private val callback: (Any?) -> Unit, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadWithCallback(vm, callback)
}

class ProgramResultEmitTask(private val vm: WorkoutProgramViewModel, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = emitProgramResult(vm)
}

class ProgramStatusRouteTask(private val vm: WorkoutProgramViewModel, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = routeProgramStatus(vm)
}

/** Finds the program of [key] and keeps it on the view model. */
class LoadByKeyTask(private val vm: WorkoutProgramViewModel, private val key: String, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (loadByKey(vm, key) as? app.result.ApiResult.Success)?.let { vm.program = it.value }
    }
}
