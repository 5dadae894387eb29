/*
 * Handles slider input in two modes chosen by variant. Mode 0 takes a number, clamps it into the
 * state's range, snaps it to the nearest tick when steps is positive, and returns whether the
 * result differs from the current value. Any other mode takes a tap offset and resets the state.
 */
package app.workout.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

class SliderValueChangeHandler(
    private val state: SliderState,
    private val variant: Int,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        return when (variant) {
            0 -> {
                val targetValue = (value as Number).toFloat()
                val coercedValue = targetValue.coerceIn(
                    state.range.start.toFloat(),
                    state.range.endInclusive.toFloat(),
                )
                val fractions = state.range.start.toFloat() to state.range.endInclusive.toFloat()
                val steps = state.steps

                // Snap to the nearest tick when the slider has discrete steps.
                val wasInteractive =
                    if (steps > 0) {
                        var minDistance = Float.MAX_VALUE
                        var closest = coercedValue

                        // Ticks sit at index/(steps+1) across the range, so there are steps+2 of
                        // them. For range 0..10 with steps 4, the ticks are 0,2,4,6,8,10. Because
                        // the comparison is <=, a tie goes to the later tick, so 5 snaps to 6.
                        for (index in 0..steps + 1) {
                            val stepValue =
                                lerp(
                                    fractions.first,
                                    fractions.second,
                                    index.toFloat() / (steps + 1),
                                )

                            val distance = (stepValue - coercedValue).absoluteValue
                            if (distance <= minDistance) {
                                minDistance = distance
                                closest = stepValue
                            }
                        }
                        closest
                    } else {
                        coercedValue
                    }

                // The change and the finished callback fire only when the snapped value differs
                // from the current float value; otherwise the result is false.
                if (wasInteractive != state.valueState.floatValue) {
                    if (wasInteractive != state.valueState.floatValue) {
                        // If onValueChange is set, it gets the value; otherwise state.updateValue
                        // stores it.
                        state.onValueChange?.invoke(wasInteractive) ?: state.updateValue(wasInteractive)
                    }
                    state.onValueChangeFinished?.invoke()
                    true
                } else {
                    false
                }
            }
            else -> {
                // The cast only checks the type; the offset itself is never read.
                value as Offset
                state.applyFraction(0.0f)
                state.reset.invoke()
                // Unit is the return value because the handler's declared result type is Any.
                Unit
            }
        }
    }
}
