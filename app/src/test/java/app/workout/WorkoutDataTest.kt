/*
 * Tests workout view models resolved from Koin with constructor parameters, against the local
 * BackendServer and the WorkoutRoutes records. TimerViewModel is started with MultiActionLambda 21
 * and its displayed seconds are sampled until it stops. Task classes are launched in the model's
 * viewModelScope and checked through events, state or recorded requests. Builder classes are cast
 * to suspend lambdas and run in runBlocking to produce new item lists. WorkoutStateUpdater is
 * applied inside a mutable snapshot.
 */
package app.workout

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.status.ProgramStatus
import app.workout.duration.DurationValue
import app.workout.state.WorkoutStateUpdater
import com.zalnerix.common.entities.api.integration.WorkoutMobileOrigin
import com.zalnerix.common.entities.uimodel.workout.workoutlist.*
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.WorkoutRoutes
import testing.waitUntil
import ui.actions.MultiActionLambda
import workout.sheet.TimerType
import workouthours.WorkoutHoursState

@RunWith(RobolectricTestRunner::class)
class WorkoutDataTest {
    @Before fun startBackend() = BackendServer.start()

    /**
     * Stopping Koin after each test makes the next one resolve fresh view models.
     */
    @After fun tearDown() = stopKoin()

    /**
     * parametersOf passes params in order to the Koin definition, for example the starting
     * duration of a timer.
     */
    private inline fun <reified T : Any> viewModel(vararg params: Any): T = GlobalContext.get().get { parametersOf(*params) }

    /** Starts [vm] as MultiActionLambda 21 does; gives each time it shows, from the first tick until it stops. */
    private fun shownUntilStopped(vm: TimerViewModel): List<Int> {
        // Starting before canStart would be too early; the model is not ready until then.
        waitUntil { vm.state.value.canStart }
        MultiActionLambda(21, vm)()
        val shown = mutableListOf<Int>()
        waitUntil {
            val state = vm.state.value
            // Samples only once the timer has run, and records a value only when it differs from
            // the last one, so each displayed second appears once.
            if (state.running || shown.isNotEmpty()) (state.currentTime as DurationValue).totalSeconds.let { if (shown.lastOrNull() != it) shown += it }
            shown.isNotEmpty() && !state.running
        }
        return shown
    }

    @Test fun timerShowsItsFullTimeThenEachSecondDownToZero() {
        val vm = viewModel<TimerViewModel>(DurationValue(seconds = 3))
        vm.timerType = TimerType.TIMER
        // A three-second timer shows its full time and then each second down to zero, so four
        // values.
        assertEquals(listOf(3, 2, 1, 0), shownUntilStopped(vm))
        // Progress reaches 1f once the countdown ends.
        assertEquals(1f, vm.state.value.progress)
    }

    @Test fun intervalsRestForTheRestTimeInForce() {
        val vm = viewModel<TimerViewModel>(DurationValue(seconds = 2))
        waitUntil { vm.state.value.canStart }
        // Here the type and config are set after canStart, so whatever the model prepares must not
        // overwrite them.
        vm.timerType = TimerType.INTERVALS
        vm.timerConfig.rounds = 1
        vm.timerConfig.restTime = DurationValue(seconds = 1)
        // One round gives the work countdown 2, 1, 0, then the one-second rest 1, 0.
        assertEquals(listOf(2, 1, 0, 1, 0), shownUntilStopped(vm))
    }

    @Test fun clearingTheViewModelStopsItsTicking() {
        val vm = viewModel<TimerViewModel>(DurationValue(seconds = 60))
        vm.timerType = TimerType.TIMER
        waitUntil { vm.state.value.canStart }
        MultiActionLambda(21, vm)()
        waitUntil { vm.state.value.running }
        val store = ViewModelStore()
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(vm)!!
        })[TimerViewModel::class.java]
        store.clear()
        // A cancelled java.util.Timer takes no more tasks: its thread has ended.
        assertThrows(IllegalStateException::class.java) { vm.timer.schedule(object : TimerTask() { override fun run() {} }, 0L) }
    }

    @Test fun bankLoadsOnCreationAndSearchNarrowsIt() {
        // The bank loads on creation, with three exercises expected before any search.
        val vm = viewModel<ExercisesBankViewModel>(0)
        waitUntil { vm.state.value.exercises?.size == 3 }
        vm.searchExercises("sentadilla")
        waitUntil { vm.state.value.search == "sentadilla" }
        // Searching "sentadilla" is expected to keep ids 2 and 3.
        assertEquals(listOf(2, 3), vm.state.value.exercises!!.map { it.id })
    }

    /** Starts a task as its Java callers do. */
    private fun start(vm: ViewModel, task: suspend CoroutineScope.() -> Unit) = vm.viewModelScope.launch(block = task)

    @Test fun listTasksCheckTheOriginAndSaveTheWorkout() {
        val vm = viewModel<WorkoutListViewModel>(9)
        start(vm, CheckBooleanResponseTask(vm, WorkoutMobileOrigin(), null))
        // The origin check is expected to publish true in events.
        waitUntil { vm.events.value.value == true }
        vm.exerciseItems = listOf(WorkoutExerciseItem(7), WorkoutSuperSerieItem(listOf(WorkoutExerciseItem(8))))
        var saved: Any? = null
        start(vm, LoadWithCallbackTask(vm, { saved = it }, null))
        waitUntil { saved != null }
        // Saving flattens the super series, so exercises 7 and 8 are sent as "[7,8]" under workout
        // 9.
        assertEquals("[7,8]", WorkoutRoutes.savedWorkouts["9"])
    }

    @Test fun exerciseTasksCompleteFromTheOriginAndSetTheRest() {
        val vm = viewModel<WorkoutExerciseViewModel>(WorkoutExerciseItem(7), WorkoutMobileOrigin())
        start(vm, CompleteExerciseSeriesTask(vm, false, null))
        waitUntil { vm.state.value.isCompleted }
        // Completing the exercise is expected to mark it COMPLETED with two series.
        assertEquals(StateExercise.COMPLETED to 2, vm.exercise.state to vm.exercise.series.size)
        start(vm, LoadExerciseItemTask(vm, DurationValue(minutes = 1, seconds = 30), null))
        // A rest of 1 minute 30 seconds becomes 90 seconds on the item.
        waitUntil { vm.itemEvents.value?.item?.restTime == 90 }
    }

    @Test fun programTasksFindCheckAndRoute() {
        val vm = viewModel<WorkoutProgramViewModel>(5)
        start(vm, LoadByKeyTask(vm, "FUERZA", null))
        waitUntil { vm.program?.id == 5 }
        start(vm, ProgramResultEmitTask(vm, null))
        waitUntil { vm.events.value?.canWorkout?.first == true }
        // With PROGRAM_NOT_ACTIVE the route task reports an error; with ACTIVE it starts program 5
        // on the server.
        WorkoutRoutes.programStatus = ProgramStatus.PROGRAM_NOT_ACTIVE.name
        start(vm, ProgramStatusRouteTask(vm, null))
        waitUntil { vm.events.value?.error == true }
        WorkoutRoutes.programStatus = ProgramStatus.ACTIVE.name
        start(vm, ProgramStatusRouteTask(vm, null))
        waitUntil { "5" in WorkoutRoutes.startedPrograms }
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(lambda: Any) = runBlocking { (lambda as suspend (CoroutineScope) -> List<WorkoutItem>)(this) }

    @Test fun superSerieFromTwoExercisesThenReplaceInIt() {
        val vm = viewModel<WorkoutListViewModel>(9)
        val (squat, row, press) = listOf(WorkoutExerciseItem(1), WorkoutExerciseItem(7), WorkoutExerciseItem(2))
        vm.workoutItems = listOf(squat, row, press)
        // The grouped pair is expected after press, and "%d" is filled with 1 to give the name
        // "Superserie 1".
        vm.workoutItems = run(ExerciseSectionBuilder(ItemSelection(listOf(squat, row), SelectionType.SUPER_SERIE), vm, "Superserie %d", null))
        val superSerie = vm.workoutItems[1] as WorkoutSuperSerieItem
        assertEquals(listOf(press, WorkoutSuperSerieItem(listOf(squat, row), 1, "Superserie 1")), vm.workoutItems)
        // Replacing exercise 1 inside the super series keeps its position, so the new item comes
        // first, ahead of row.
        vm.workoutItems = run(WorkoutItemListBuilder(superSerie, vm, WorkoutExerciseItem(1, "Prensa"), null))
        assertEquals(listOf(WorkoutExerciseItem(1, "Prensa"), row), (vm.workoutItems[1] as WorkoutSuperSerieItem).exercises)
    }

    @Test fun durationPickerPublishesAChangedHoursState() {
        val hours = mutableStateOf<Any?>(WorkoutHoursState())
        val before = hours.value
        val picker = mutableStateOf<Any?>(true)
        // Changes in a mutable snapshot apply together when it ends; 1:02:03 gives 3723 seconds
        // and closes the picker.
        Snapshot.withMutableSnapshot { WorkoutStateUpdater(hours, picker, 4)(DurationValue(1, 2, 3)) }
        // before still equalling an empty state shows a new state object was published rather than
        // the old one being changed.
        assertEquals(Triple(WorkoutHoursState(3723, "1:02:03"), false, WorkoutHoursState()), Triple(hours.value, picker.value, before))
    }
}
