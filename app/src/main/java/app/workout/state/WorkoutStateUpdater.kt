/*
 * Turns callbacks from the workout screens into writes on two Compose state holders, with the
 * variant chosen at construction deciding how the input is cast and which holder gets what.
 * Variants 0 to 3 handle text layout, numeric and boolean input, 4 to 7 handle durations, and
 * every other value, negatives included, handles workout items. Inputs are cast without checks, so
 * a wrong input type throws.
 */
package app.workout.state

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import app.workout.duration.DurationValue
import app.workout.duration.DurationValueBase
import utils.LinkAndFileUtils
import workouthours.WorkoutHoursState
import app.workout.ui.WorkoutBlockState
import app.workout.ui.WorkoutSuperSerieState
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutBlockItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutItem
import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutSuperSerieItem

class WorkoutStateUpdater(
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val variant: Int
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (variant) {
            0 -> {
                val layoutResult = input as TextLayoutResult
                // The line count is stored only once: while it is still 0, the first layout
                // decides the line limit. Example: a 5-line layout sets the limit to 2 and stores
                // 5, so later layouts change nothing. A layout with 0 lines leaves it at 0, so the
                // next one decides again.
                val currentLines = (firstState.value as Number).toInt()
                if (currentLines == 0) {
                    val numLines = layoutResult.multiParagraph.lineCount
                    secondState.value = when {
                        numLines < 2 -> Int.MAX_VALUE
                        else -> 2
                    }
                    firstState.value = numLines
                }
            }
            1 -> {
                // The flag is set before the value; both are written on every call.
                firstState.value = true
                secondState.value = (input as Number).toFloat()
            }
            2 -> {
                firstState.value = true
                secondState.value = (input as Number).toInt()
            }
            3 -> {
                // True sets only the first holder and false only the second; neither is ever reset
                // here.
                if (input as Boolean) firstState.value = true
                else secondState.value = true
            }
            // The input must really be a DurationValue, since both branches cast it down.
            4, 5, 6, 7 -> updateHours(input as DurationValueBase)
            else -> updateWorkoutItem(input as WorkoutItem)
        }
    }

    private fun updateHours(duration: DurationValueBase) {
        when (variant) {
            4 -> {
                val state = (firstState.value as WorkoutHoursState).copy()
                with(duration as DurationValue) {
                    // Example: 1 h 2 min 3 s gives 120 + 3600 + 3 = 3723 seconds.
                    val totalSeconds = minutes * 60 + hours * 3600 + seconds
                    state.duration = totalSeconds
                    // Zero seconds gives empty text rather than a formatted zero.
                    if (totalSeconds != 0) state.durationText = LinkAndFileUtils.formatSeconds(totalSeconds)
                    else state.durationText = ""
                }
                // Publish the changed copy; the state held before is left as it was
                firstState.value = state
                secondState.value = false
            }
            else -> {
                // Variants 5 to 7 store only the plain second count and clear the same flag as
                // variant 4.
                with(duration as DurationValue) {
                    firstState.value = minutes * 60 + hours * 3600 + seconds
                    secondState.value = false
                }
            }
        }
    }

    /**
     * Block items go to the first holder and super-series items to the second, and any other item
     * type is ignored; the three branches act the same way.
     */
    private fun updateWorkoutItem(item: WorkoutItem) {
        when (variant) {
            8 -> {
                when (item) {
                    is WorkoutBlockItem -> firstState.value = WorkoutBlockState(item.order, item.name, true, true)
                    is WorkoutSuperSerieItem -> secondState.value = WorkoutSuperSerieState(true, item.order, item.name, item.numberOfSeries, item.restTime)
                }
            }
            9 -> {
                when (item) {
                    is WorkoutBlockItem -> firstState.value = WorkoutBlockState(item.order, item.name, true, true)
                    is WorkoutSuperSerieItem -> secondState.value = WorkoutSuperSerieState(true, item.order, item.name, item.numberOfSeries, item.restTime)
                }
            }
            else -> {
                when (item) {
                    is WorkoutBlockItem -> firstState.value = WorkoutBlockState(item.order, item.name, true, true)
                    is WorkoutSuperSerieItem -> secondState.value = WorkoutSuperSerieState(true, item.order, item.name, item.numberOfSeries, item.restTime)
                }
            }
        }
    }
}
