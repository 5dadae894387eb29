/*
 * Shows an event opened from the calendar. A provider reads the event from the launching intent,
 * and the content lambda draws a toolbar with the event's title. Below it comes a spinner or error
 * text taken from the view model's UI state, then the workout's name and one line per exercise
 * once a workout is present.
 */
package workoutui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.IntentCompat
import app.workout.ui.Toolbar
import app.workout.ui.ToolbarConfig
import calendarevent.CalendarEvent
import com.Zaltalin.TgApp.R
import com.zalnerix.workout.activities.CalendarDetailEventEditableActivity
import common.AppTheme
import org.koin.android.ext.android.get
import repositories.SettingsRepository

/** The event the calendar opened (CALENDAR_EVENT), or null. */
class CalendarEventDataProvider(private val activity: CalendarDetailEventEditableActivity, private val variant: Int) : () -> CalendarEvent? {
    /**
     * Null when the intent has no such extra.
     */
    override fun invoke() = IntentCompat.getParcelableExtra(activity.intent, "CALENDAR_EVENT", CalendarEvent::class.java)
}

/** A calendar event: its title, then its workout once loaded. */
class CalendarEventContent(private val activity: CalendarDetailEventEditableActivity, private val event: CalendarEvent, private val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(0x5C80, true, @Composable {
            AppTheme {
                // Collected as state, so each new UI state redraws the column.
                val state = activity.viewModel.uiState.collectAsState().value
                Column {
                    // The primary colour is read from settings once, when this content enters
                    // composition; a later theme change reaches the toolbar only after it is
                    // rebuilt.
                    Toolbar(ToolbarConfig(event.title, Color(remember { activity.get<SettingsRepository>().theme.primaryColor() })))
                    // Loading is checked before error. The workout block below is separate, so it
                    // can show alongside either whenever the state holds a workout.
                    when {
                        state.isLoading -> CircularProgressIndicator(Modifier.padding(16.dp))
                        state.isError -> Text(stringResource(R.string.calendar_event_error), Modifier.padding(16.dp))
                    }
                    state.workout?.let { workout ->
                        Text(workout.name, Modifier.padding(16.dp))
                        // Each line formats the exercise's name and its number of series; an
                        // exercise with 3 series passes 3.
                        workout.exercises.forEach { Text(stringResource(R.string.calendar_event_exercise, it.name, it.series.size), Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) }
                    }
                }
            }
        }).invoke(composer, changed)
    }
}
