package viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected

/** The calendar-type filter: each group and activity with whether it is chosen, and the ids chosen. */
class FilterCalendarTypesViewModel : ViewModel() {
    val groupsSelection: MutableMap<CalendarBookingType, Boolean> = linkedMapOf()
    val activitiesSelection: MutableMap<ActivityFilterType, Boolean> = linkedMapOf()

    /** The ids chosen; the screen redraws when it changes, so every change of the maps goes through [refreshUiState]. */
    val filterTypeSelected = mutableStateOf(FilterTypeSelected())

    fun refreshUiState() {
        filterTypeSelected.value = FilterTypeSelected(
            ArrayList(groupsSelection.filterValues { it }.keys.map { it.id }),
            ArrayList(activitiesSelection.filterValues { it }.keys.map { it.id }),
        )
    }

    fun <T> toggle(selection: MutableMap<T, Boolean>, item: T) {
        selection[item] = selection[item] != true
        refreshUiState()
    }

    fun clear() {
        groupsSelection.keys.forEach { groupsSelection[it] = false }
        activitiesSelection.keys.forEach { activitiesSelection[it] = false }
        refreshUiState()
    }
}
