/*
 * Handles a selection from the diary screen in one of two ways, chosen by caseIndex. Index 0
 * treats the value as a time slot. Every other index treats it as a date string. Either call runs
 * in a coroutine on the view model's scope.
 */
package ui.actions

import androidx.lifecycle.viewModelScope
import com.zalnerix.common.entities.uimodel.services.SlotInTime
import kotlinx.coroutines.launch
import viewmodel.DiaryViewModel

internal class SlotOrDaySelectedHandler(
    private val viewModel: DiaryViewModel,
    private val caseIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // A value of the wrong type for the index throws ClassCastException before any coroutine
        // is launched.
        when (caseIndex) {
            0 -> {
                val slot = value as SlotInTime
                viewModel.viewModelScope.launch {
                    viewModel.selectSlot(slot)
                }
            }
                else -> {
                    val date = value as String
                    viewModel.viewModelScope.launch {
                        viewModel.selectDay(date)
                    }
                }
        }
    }
}
