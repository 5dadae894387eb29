/*
 * Calls MultiActionLambda for numbered cases the way the screens do and checks what each returns
 * or changes. Some cases return a Koin ParametersHolder built from the target, some build an
 * EditSerie from a detail fragment's args, and others act on a view model. tearDown idles the main
 * looper before stopping Koin, so pending posts still run while Koin exists.
 */
package ui.actions

import android.os.Looper
import app.workout.ExercisesBankUiState
import app.workout.ExercisesBankViewModel
import app.workout.TimerViewModel
import app.workout.duration.DurationValue
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.training.trainingsession.fragment.*
import workout.timer.TimerPhase
import levels.ExerciseLevel
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.SessionState
import session.SessionViewModel
import sessionstatus.SessionStatus
import stubs.backend.BackendServer
import testing.waitUntil
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import java.util.TimeZone

/** The merged lambda's Koin parameters, its series builders and its view-model triggers, called as their screens call them. */
@RunWith(RobolectricTestRunner::class)
class MultiActionLambdaTest {
    @After fun tearDown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        stopKoin()
    }

    /**
     * The lambda's result is untyped; each helper casts it to what its cases return, so a case of
     * the wrong kind fails with a ClassCastException.
     */
    private fun params(case: Int, target: Any?) = MultiActionLambda(case, target)() as ParametersHolder

    private fun serie(case: Int, target: Any?) = MultiActionLambda(case, target)() as EditSerie

    @Test fun koinParametersAreTheTargetsValuesAndAMissingLevelIsFive() {
        assertEquals(7, params(0, ServiceIntoCategoryDto(7, "Yoga")).get<Int>())
        assertEquals(3, params(17, ExerciseLevel(3)).get<Int>())
        assertEquals(5, params(17, ExerciseLevel(null)).get<Int>())
        // Case 17 falls back to level 5 both when ExerciseLevel holds null and when there is no
        // target at all.
        assertEquals(5, params(17, null).get<Int>())
    }

    @Test fun activitySeriesTakeTheExerciseOnlyForTypeOneAndSportSeriesAreStampedInUtc() {
        val exercise = DetailWorkoutItem(DetailExercise(distance = 400, timeDuration = 90))
        val activity = AddOrReplaceActivityDetailFragment().apply { args = DetailScreenArgs(1, exercise, DetailActivityItem(1800)) }
        // For DetailScreenArgs type 1, the exercise's distance 400 and duration 90 become weight
        // and repetitions, with typeSerie 1 and rest 100.
        serie(5, activity).run { assertEquals(listOf(400.0, 90, 1, 100), listOf(weight, numberRepetition, typeSerie, rest)) }
        activity.args = DetailScreenArgs(2, exercise, DetailActivityItem(1800))
        // For type 2 the exercise is ignored: weight is 0 and repetitions take the activity item's
        // 1800.
        serie(5, activity).run { assertEquals(listOf(0.0, 1800, 1, 100), listOf(weight, numberRepetition, typeSerie, rest)) }

        val zone = TimeZone.getDefault()
        // Moving the default zone to GMT+02:00 makes a local-time stamp differ from UTC by two
        // hours; finally restores it so later tests keep the original zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
        try {
            val sport = AddOrReplaceSportDetailFragment().apply { args = DetailScreenArgs(1, DetailWorkoutItem(DetailExercise(distance = 5))) }
            val saved = serie(7, sport)
            // A sport serie keeps only the distance, 5, as its weight; the other three fields are
            // 0.
            assertEquals(listOf(5.0, 0, 0, 0), listOf(saved.weight, saved.numberRepetition, saved.typeSerie, saved.rest))
            val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
            // read as UTC, the stamp is now: a local-time stamp would be two hours ahead
            assertTrue(Math.abs(utc.parse(saved.dateCompleted!!)!!.time - System.currentTimeMillis()) < 60_000)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test fun triggersReloadTheBankStartTheRestCountdownAndStartTheSession() {
        BackendServer.start()
        val koin = GlobalContext.get()
        val bank = koin.get<ExercisesBankViewModel> { parametersOf(0) }
        waitUntil { bank.state.value.exercises != null }
        // The bank is emptied after its first load, so the case-18 reload shows up as exercises
        // reaching size 3 again.
        bank.state.value = ExercisesBankUiState()
        MultiActionLambda(18, bank)()
        waitUntil { bank.state.value.exercises?.size == 3 }

        val timer = koin.get<TimerViewModel> { parametersOf(DurationValue(0, 1, 0)) }
        timer.running.set(true)
        MultiActionLambda(21, timer)()
        assertFalse(timer.running.get())
        assertEquals(TimerPhase.RESTTIME, timer.phase)
        // Case 21 stops the running timer and switches to RESTTIME, then starts it again later, so
        // running reads false right after the call and true afterwards; the timer is cancelled so
        // it does not outlive the test.
        waitUntil { timer.running.get() }
        timer.timer.cancel()

        val session = SessionViewModel().apply { status.value = SessionStatus.ERROR }
        MultiActionLambda(16, session)()
        assertEquals(SessionState(true), session.state.value)
        // Case 16 sets the state to SessionState(true) and clears the ERROR status to null.
        assertNull(session.status.value)
    }
}
