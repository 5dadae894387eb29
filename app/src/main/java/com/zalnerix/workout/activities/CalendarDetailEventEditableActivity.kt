/*
 * Opens one calendar event for editing in Compose, reading it from a lazy provider bound to this
 * activity. If no event is available, the activity finishes without setting any content. Otherwise
 * the content is set and the view model state is reset to CalendarEventState(true) before a task
 * loads the event by its program, program detail and session ids.
 */
package com.zalnerix.workout.activities

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import base.BaseActivity
import calendarevent.CalendarEventState
import calendarevent.CalendarEventViewModel
import calendarevent.LoadCalendarEventTask
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import workoutui.CalendarEventContent
import workoutui.CalendarEventDataProvider

class CalendarDetailEventEditableActivity : BaseActivity() {

    /**
     * The provider runs only on first access, which happens in onCreate.
     */
    val eventLazy = lazy(CalendarEventDataProvider(this, 0))

    val viewModel: CalendarEventViewModel by viewModel()

    override fun onCreate(saved: Bundle?) {
        super.onCreate(saved)
        val event = eventLazy.value
        if (event != null) {
            setContent(content = composableLambdaInstance(1090549819, true, CalendarEventContent(this, event, 1)) as @Composable () -> Unit)
            // Assigned before the load is launched, so the task starts from this state.
            viewModel.uiState.value = CalendarEventState(true)
            viewModel.viewModelScope.launch(
                block = LoadCalendarEventTask(viewModel, event.idProgram, event.idProgramDetail, event.sessionId, null),
            )
        } else {
            // Finishing here leaves the activity with no content and no load started.
            finish()
        }
    }
}
