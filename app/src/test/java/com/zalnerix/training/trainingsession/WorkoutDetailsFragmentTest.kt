/*
 * Exercises the workout details screen hosted in TrainingActivity, which is started with an
 * ExerciseDetailArg extra and, for a past session, an array of SessionSerie. start returns the
 * controller so a test can drive the lifecycle, and open returns only the activity. rows reads
 * every TextView in the series container, and saveInDialog fills in the latest AlertDialog. Series
 * load asynchronously, so each step polls with waitUntil. The stub backend's WorkoutRoutes.series
 * map, keyed by strings such as "3/7", shows what the screen saved.
 */
package com.zalnerix.training.trainingsession

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import com.Zaltalin.TgApp.R
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import com.zalnerix.training.trainingsession.fragment.workoutdetails.WorkoutDetailsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.WorkoutRoutes
import testing.waitUntil
import workoutdetails.ExerciseDetailArg
import workoutdetails.SessionSerie

@RunWith(RobolectricTestRunner::class)
class WorkoutDetailsFragmentTest {
    /**
     * Stopping Koin after each test means the next activity start does not find a Koin context
     * left by the previous test.
     */
    @After fun tearDown() = stopKoin()

    private fun start(extras: Intent.() -> Unit) = Robolectric.buildActivity(
        TrainingActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), TrainingActivity::class.java).apply(extras),
    ).setup()

    private fun open(extras: Intent.() -> Unit) = start(extras).get()

    /**
     * The !! makes a missing view fail at the lookup, not later at first use.
     */
    private fun <T : View> TrainingActivity.view(id: Int) = findViewById<T>(id)!!

    private fun rows(activity: TrainingActivity) = activity.view<LinearLayout>(R.id.seriesContainer).children.map { it as TextView }.toList()

    /** Types [repetitions] in the series dialog and saves it. */
    private fun saveInDialog(repetitions: String) {
        // Takes the most recent dialog shown anywhere, so this must run right after the click that
        // opens the series dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.window!!.decorView.allViews.first { it is EditText } as EditText).setText(repetitions)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test fun anEditedSeriesIsSavedAndShownAgainAndTheAddCardAddsTheNext() {
        BackendServer.start()
        val activity = open { putExtra("exercise", ExerciseDetailArg(3, 7)) }
        // Exercise 3/7 comes back from the stub backend with a single series row.
        waitUntil { rows(activity).size == 1 }
        assertEquals("Bajar despacio", activity.view<TextView>(R.id.seriesObservation).text.toString())

        rows(activity)[0].performClick()
        saveInDialog("15")
        // Row texts are rebuilt after the save returns, and firstOrNull avoids an index error
        // while the list is empty.
        waitUntil { rows(activity).firstOrNull()?.text?.contains("15 rep") == true }
        // The stub now holds one series for 3/7 with 15 repetitions, so the edit reached the
        // backend.
        assertEquals(15, WorkoutRoutes.series["3/7"]!!.series.single().numberRepetition)

        // firstCard opens the same dialog to add a series instead of editing one.
        activity.view<View>(R.id.firstCard).performClick()
        saveInDialog("10")
        waitUntil { rows(activity).size == 2 }
        // The new series is numbered 2, right after the existing one.
        assertEquals(listOf(1, 2), WorkoutRoutes.series["3/7"]!!.series.map { it.numberSeries })
        // Only repetitions were typed, yet the new series is stored with weight 40.0.
        assertEquals(40.0, WorkoutRoutes.series["3/7"]!!.series[1].weight)

        // The secondCard click finishes the activity.
        activity.view<View>(R.id.secondCard).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test fun aPastSessionsSeriesAreShownButNotEditable() {
        // The backend is not started here, so the rows come only from this extra. The last
        // argument is the note shown as the observation.
        val past = SessionSerie(3, 7, "2026-11-01T10:00:00Z", null, null, 4, null, 30.0, 8, 1, null, null, null, "Bien")
        val activity = open {
            putExtra("exercise", ExerciseDetailArg(3, 7))
            putExtra("series", arrayOf(past))
        }
        waitUntil { rows(activity).size == 1 }
        // Past sessions hide the buttons that add or save series.
        assertEquals(View.GONE, activity.view<View>(R.id.buttonsContainer).visibility)
        assertEquals("Bien", activity.view<TextView>(R.id.seriesObservation).text.toString())
        rows(activity)[0].performClick()
        // The fragment is reached as the only child of the nav host's primary fragment.
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as WorkoutDetailsFragment
        // Clicking a past row shows a dialog under this tag in the fragment's child manager, so
        // nothing is edited.
        waitUntil { fragment.childFragmentManager.findFragmentByTag("NOT_EDITABLE_PRESSED_DIALOG") != null }
        val dialog = (fragment.childFragmentManager.findFragmentByTag("NOT_EDITABLE_PRESSED_DIALOG") as DialogFragment).dialog as AlertDialog
        assertTrue(dialog.isShowing)
    }

    @Test fun seriesThatCannotBeLoadedSayIt() {
        BackendServer.start()
        val activity = open { putExtra("exercise", ExerciseDetailArg(3, 99)) }
        // Exercise 99 fails to load, and the only sign of this is a toast.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No se pudieron cargar las series", ShadowToast.getTextOfLatestToast())
        assertTrue(rows(activity).isEmpty())
        // After the failure, the loading indicator is no longer shown.
        assertFalse(activity.view<View>(R.id.seriesLoading).isShown)
    }

    @Test fun theExercisesVideoPausesWithTheScreenAndIsReleasedWithIt() {
        BackendServer.start()
        // start is used so the returned controller can pause, stop and destroy the activity.
        val controller = start { putExtra("exercise", ExerciseDetailArg(3, 8)) }
        val video = controller.get().view<PlayerView>(R.id.exerciseVideo)
        waitUntil { video.player != null }
        // The video starts playing once its player is attached.
        assertTrue(video.player!!.playWhenReady)
        controller.pause()
        // Pausing the activity clears playWhenReady without releasing the player.
        assertFalse(video.player!!.playWhenReady)
        controller.stop().destroy()
        // After destroy, the PlayerView holds no player.
        assertNull(video.player)
    }
}
