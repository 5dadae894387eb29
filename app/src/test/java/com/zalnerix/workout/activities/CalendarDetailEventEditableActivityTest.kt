/*
 * Opens CalendarDetailEventEditableActivity with a CalendarEvent extra against the stub backend,
 * which is started before every test. waitFor then runs the main looper until the view model's
 * uiState holds either the workout or the error, and the Compose texts are checked only after
 * that. A launch without the extra is expected to end with the activity destroyed.
 */
package com.zalnerix.workout.activities

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import calendarevent.CalendarEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class CalendarDetailEventEditableActivityTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Both tests load from the backend, so it starts before each one.
     */
    @Before fun startBackend() = BackendServer.start()

    @After fun tearDown() = stopKoin()

    @Test fun theEventShowsItsSessionWorkoutLoadedFromTheBackend() {
        val activity = compose.open<CalendarDetailEventEditableActivity> { putExtra("CALENDAR_EVENT", CalendarEvent(5, 50, 3, "Programa fuerza")) }
        // The workout arrives asynchronously, and waitFor keeps the main looper running until it
        // is in the state.
        waitFor { activity.viewModel.uiState.value.workout != null }
        compose.onNodeWithText("Programa fuerza").assertIsDisplayed()
        // The session's exercise is shown with its series count, here two.
        compose.onNodeWithText("Sentadilla · 2 series").assertIsDisplayed()
    }

    @Test fun anUnknownDetailShowsTheErrorAndNoEventClosesTheScreen() {
        // A detail id of 99 has no workout on the stub, so the state turns to error.
        val activity = compose.open<CalendarDetailEventEditableActivity> { putExtra("CALENDAR_EVENT", CalendarEvent(5, 99, 3)) }
        waitFor { activity.viewModel.uiState.value.isError }
        compose.onNodeWithText("No se ha podido cargar el entrenamiento").assertIsDisplayed()
        val withoutEvent = ActivityScenario.launch<CalendarDetailEventEditableActivity>(Intent(ApplicationProvider.getApplicationContext(), CalendarDetailEventEditableActivity::class.java))
        // Without a CALENDAR_EVENT extra, the activity closes itself before the scenario returns.
        assertEquals(Lifecycle.State.DESTROYED, withoutEvent.state)
    }
}
