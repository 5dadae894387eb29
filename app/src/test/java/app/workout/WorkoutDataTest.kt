package app.workout

import android.os.Looper
import app.workout.duration.DurationValue
import com.zalnerix.common.entities.api.workout.exercisesbank.ExerciseBankItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import workout.sheet.TimerType
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WorkoutDataTest {
    @Before fun startBackend() = BackendServer.start()

    @After fun tearDown() = stopKoin()

    private inline fun <reified T : Any> viewModel(vararg params: Any): T = GlobalContext.get().get { parametersOf(*params) }

    @Test fun timerCountsDownEachSecondAndStopsAtZero() {
        val vm = viewModel<TimerViewModel>(DurationValue(seconds = 2))
        waitUntil { vm.state.value.canStart }
        vm.timerType = TimerType.TIMER
        TimerViewModel.startRestPhase(vm)
        waitUntil { vm.state.value.currentTime == DurationValue(seconds = 1) }
        assertTrue(vm.state.value.running)
        waitUntil { !vm.state.value.running }
        assertEquals(DurationValue(), vm.state.value.currentTime)
        assertEquals(1f, vm.state.value.progress)
    }

    @Test fun intervalsStartOnlyWithTimeRestAndRounds() {
        val vm = viewModel<TimerViewModel>(DurationValue(seconds = 30))
        waitUntil { vm.state.value.canStart }
        vm.timerMode = TimerType.INTERVALS.code
        vm.timerConfig.restTime = DurationValue(seconds = 10)
        vm.pushState()
        assertFalse(vm.state.value.canStart)
        vm.timerConfig.rounds = 3
        vm.pushState()
        assertTrue(vm.state.value.canStart)
    }

    @Test fun bankLoadsOnCreationAndSearchNarrowsIt() {
        val vm = viewModel<ExercisesBankViewModel>(0)
        waitUntil { vm.state.value.exercises?.size == 3 }
        vm.searchExercises("sentadilla")
        waitUntil { vm.state.value.search == "sentadilla" }
        assertEquals(listOf(2, 3), vm.state.value.exercises!!.map(ExerciseBankItem::id))
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not met")
    }
}
