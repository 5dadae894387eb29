/*
 * Models parts of the workout screen as a sealed set of callable objects. Each one captures its
 * inputs in its constructor and draws them only when invoked during composition. Header bundles
 * its retry callback into a remembered WorkoutRetryAction and reads an Int state at draw time.
 * Action chooses between a retry button and a status label. Its confirm action shares the caller's
 * coroutine scope, screen-state holder and bottom-sheet state.
 */
package workout.sheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalnerix.workout.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutUiData
import kotlinx.coroutines.CoroutineScope

/**
 * Each section renders itself when invoked from a composable.
 */
sealed interface WorkoutUiSection {

    @Composable
    operator fun invoke()

    /**
     * Apart from onRetry, every field is passed straight through to WorkoutSectionHeader.
     */
    class Header(
        val onDismiss: (Any) -> Unit,
        val onRetry: (Any) -> Unit,
        val enabled: Boolean,
        val payload: WorkoutSectionModel,
        val onAction: (Any) -> Unit,
        val showRetry: Boolean,
        val hasError: Boolean,
        val primaryColor: Long,
        val secondaryColor: Long,
        val stateHolder: MutableState<Int>,
    ) : WorkoutUiSection {
        @Composable
        override fun invoke() {
            // Rebuilt only when onRetry, enabled or payload changes; otherwise the same instance
            // is reused across recompositions.
            val retryAction = remember(onRetry, enabled, payload) {
                WorkoutRetryAction(onRetry, enabled, payload)
            }
            // stateHolder.value is read during composition, so writing a new Int to the holder
            // recomposes this header with it.
            WorkoutSectionHeader(
                onDismiss,
                retryAction,
                onAction,
                showRetry,
                enabled,
                hasError,
                stateHolder.value,
                payload,
                primaryColor,
                secondaryColor,
            )
        }
    }

    /**
     * The scope, screen-state holder and bottom-sheet state are used only to build the
     * WorkoutConfirmAction for the retry button.
     */
    class Action(
        val data: WorkoutUiData?,
        val enabled: Boolean,
        val hasError: Boolean,
        val showRetry: Boolean,
        val primaryColor: Long,
        val secondaryColor: Long,
        val onClick: () -> Unit,
        val scope: CoroutineScope,
        val stateHolder: MutableState<WorkoutSuperScreenState?>,
        val callbackHolder: ModalBottomSheetState,
    ) : WorkoutUiSection {
        @Composable
        override fun invoke() {
            // Renders nothing when there is no data or the section is disabled.
            if (data == null || !enabled) {
                // An early return in a composable emits no UI for this composition.
                return
            }
            // showRetry chooses between the retry button and the status label.
            if (showRetry) {
                // Both texts come from string resources. The two Long colors go in under the
                // parameter names data and errorColor.
                WorkoutRetryButton(
                    modifier = Modifier.fillMaxWidth(),
                    requestContent = stringResource(id = R.string.common_refresh),
                    screenState = WorkoutConfirmAction(scope, stateHolder, callbackHolder),
                    retryAction = stringResource(id = R.string.workout_terminal_ok),
                    data = primaryColor,
                    errorColor = secondaryColor,
                    exerciseContent = onClick,
                )
            } else {
                // hasError only changes which string is shown. The label is always enabled and
                // shares onClick with the retry button.
                WorkoutStatusLabel(
                    text = stringResource(
                        id = if (hasError) R.string.workout_open_terminal else R.string.workout_creating_create,
                    ),
                    primaryColor = primaryColor,
                    secondaryColor = secondaryColor,
                    onClick = onClick,
                    enabled = true,
                )
            }
        }
    }
}
