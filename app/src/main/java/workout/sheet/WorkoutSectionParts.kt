package workout.sheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalnerix.workout.R
import kotlinx.coroutines.CoroutineScope

/** A workout section's title. */
data class WorkoutSectionModel(val title: String)

/** The screen's answer to the section's terminal: whether the member confirmed it. */
data class WorkoutSuperScreenState(val confirmed: Boolean)

/** Retries the section with its payload, only while the section is enabled. */
class WorkoutRetryAction(private val onRetry: (Any) -> Unit, private val enabled: Boolean, private val payload: WorkoutSectionModel) : () -> Unit {
    override fun invoke() {
        if (enabled) onRetry(payload)
    }
}

/** Confirms the terminal and hides the sheet. */
class WorkoutConfirmAction(private val scope: CoroutineScope, private val state: MutableState<WorkoutSuperScreenState?>, private val sheetState: ModalBottomSheetState) : () -> Unit {
    override fun invoke() {
        state.value = WorkoutSuperScreenState(true)
        sheetState.close(scope)
    }
}

/** The section's title (a click is its action), its error, a retry button when [showRetry] and a close button. */
@Composable
fun WorkoutSectionHeader(
    onDismiss: (Any) -> Unit, onRetry: () -> Unit, onAction: (Any) -> Unit, showRetry: Boolean, enabled: Boolean, hasError: Boolean, selected: Int,
    payload: WorkoutSectionModel, primaryColor: Long, secondaryColor: Long,
) = Row {
    Text(payload.title, Modifier.weight(1f).clickable(enabled) { onAction(payload) }.padding(16.dp), colorOf(primaryColor))
    if (hasError) Text(stringResource(R.string.workout_section_error), Modifier.padding(16.dp), colorOf(secondaryColor))
    if (showRetry) TextButton(onRetry) { Text(stringResource(R.string.common_refresh)) }
    TextButton({ onDismiss(payload) }) { Text(stringResource(R.string.cancel)) }
}

/** Two buttons: [requestContent] runs [exerciseContent], [retryAction] runs [screenState]. */
@Composable
fun WorkoutRetryButton(modifier: Modifier, requestContent: String, screenState: () -> Unit, retryAction: String, data: Long, errorColor: Long, exerciseContent: () -> Unit) =
    Row(modifier) {
        TextButton(exerciseContent) { Text(requestContent, color = colorOf(errorColor)) }
        TextButton(screenState) { Text(retryAction, color = colorOf(data)) }
    }

@Composable
fun WorkoutStatusLabel(text: String, primaryColor: Long, secondaryColor: Long, onClick: () -> Unit, enabled: Boolean) =
    Text(text, Modifier.clickable(enabled, onClick = onClick).padding(16.dp), colorOf(if (enabled) primaryColor else secondaryColor))
