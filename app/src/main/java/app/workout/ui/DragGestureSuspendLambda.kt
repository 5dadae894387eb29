/*
 * Registers tap detection on a pointer input scope for a slider state, with the tap callback being
 * the handler's variant 1.
 */
package app.workout.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import u.C0_2

class DragGestureSuspendLambda(
    private val state: SliderState,
) : suspend (PointerInputScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(request: PointerInputScope) {
        // A completed tap reaches variant 1, which ignores the tap position, sets the fraction to
        // 0 and runs reset.
        request.detectTapGestures(
            onPress = C0_2(1, state, null),
            onTap = SliderValueChangeHandler(state, 1) as (Offset) -> Unit,
        )
    }
}
