/*
 * Callback that copies its fixed label into textState, sets flag to false, and then reports the
 * SportDistanceType found at position index in the enum's declaration order.
 */
package app.workout.ui

import androidx.compose.runtime.MutableState
import com.zalnerix.common.entities.uimodel.workout.program.SportDistanceType

class SportDistanceSelectAction(
    private val value: String,
    private val onSelect: (SportDistanceType) -> Unit,
    private val index: Int,
    private val textState: MutableState<String>,
    private val flag: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        textState.value = value
        flag.value = false
        // An index outside the enum's range throws here, after both states have already been
        // written.
        onSelect.invoke(SportDistanceType.values()[index])
    }
}
