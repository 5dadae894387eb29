package com.zalnerix.timetablebooking.ui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseComposeActivity
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.ActivityFilterType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.CalendarBookingType
import com.zalnerix.common.entities.uimodel.timetablebooking.calendarbookingtype.FilterTypeSelected
import common.AppTheme
import extensions.getParcelableArrayListCompat
import extensions.getParcelableCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.FilterCalendarTypesViewModel

class FilterCalendarTypesActivity: BaseComposeActivity() {

    private val viewModel:FilterCalendarTypesViewModel by viewModel()

    /**
     * A missing extra gives an empty list, so the emptiness check in onCreate also covers an
     * absent key.
     */
    private val groups:ArrayList<CalendarBookingType> by lazy {
        intent.getParcelableArrayListCompat("GROUPS_LIST_KEY", CalendarBookingType::class.java) ?: arrayListOf()
    }

    private val activities:ArrayList<ActivityFilterType> by lazy {
        intent.getParcelableArrayListCompat("ACTIVITIES_LIST_KEY",ActivityFilterType::class.java) ?: arrayListOf()
    }

    /**
     * A missing extra falls back to a default-constructed FilterTypeSelected.
     */
    private val filterSelected by lazy {
        intent.getParcelableCompat("IDS_SELECTED_KEY", FilterTypeSelected::class.java) ?: FilterTypeSelected()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no groups and no activities there is nothing to filter, so the screen closes
        // without setting content.
        if(groups.isEmpty() && activities.isEmpty()){
            finish()
        }else{
            setContent {
                AppTheme {
                    FilterContent(this@FilterCalendarTypesActivity)
                }
            }
        }
        // Each group and activity is marked as selected when its id is among the preselected ones
        viewModel.groupsSelection.clear()
        for (group in groups) {
            viewModel.groupsSelection[group] = filterSelected.groupInSelected.contains(group.id)
        }
        // Cleared before refilling so entries from an earlier onCreate, kept by the retained view
        // model, don't linger.
        viewModel.activitiesSelection.clear()
        for (activity in activities) {
            viewModel.activitiesSelection[activity] = filterSelected.activityIdSelected.contains(activity.id)
        }
        // Runs only after both maps are filled, so the UI state reflects every group and activity.
        viewModel.refreshUiState()
    }
}
