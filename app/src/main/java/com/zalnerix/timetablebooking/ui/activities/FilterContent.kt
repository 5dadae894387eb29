package com.zalnerix.timetablebooking.ui.activities

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.workout.ui3.FilterActionContent
import com.Zaltalin.TgApp.R
import filteractions.FilterActivityLambda
import org.koin.androidx.viewmodel.ext.android.getViewModel
import viewmodels.FilterCalendarTypesViewModel

/** The calendar-type filter: the groups and activities to choose, then clear or apply. */
@Composable
fun FilterContent(activity: FilterCalendarTypesActivity) {
    val viewModel = remember { activity.getViewModel<FilterCalendarTypesViewModel>() }
    val selected = viewModel.filterTypeSelected.value
    FilterScreen(
        sections = listOf(
            stringResource(R.string.filter_groups) to viewModel.groupsSelection.map { (group, checked) ->
                FilterOption(group.name, checked) { viewModel.toggle(viewModel.groupsSelection, group) }
            },
            stringResource(R.string.filter_activities) to viewModel.activitiesSelection.map { (activity, checked) ->
                FilterOption(activity.name, checked) { viewModel.toggle(viewModel.activitiesSelection, activity) }
            },
        ),
        canClear = selected.groupInSelected.isNotEmpty() || selected.activityIdSelected.isNotEmpty(),
        onClear = FilterActivityLambda(activity, 5),
        onApply = FilterActivityLambda(activity, 6),
    )
}

/** One option of a filter: its name, whether it is chosen, and what choosing it does. */
class FilterOption(val name: String, val checked: Boolean, val onToggle: () -> Unit)

/** A filter screen: titled sections of options to tick, and the clear and apply buttons, or the [footer] given. */
@Composable
fun FilterScreen(sections: List<Pair<String, List<FilterOption>>>, canClear: Boolean, onClear: () -> Unit, onApply: () -> Unit, footer: (@Composable () -> Unit)? = null) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            sections.filter { it.second.isNotEmpty() }.forEach { (title, options) ->
                Text(title, Modifier.padding(vertical = 8.dp))
                options.forEach { option ->
                    FilterActionContent(true, option.checked, option.name, MaterialTheme.colors.primary, MaterialTheme.colors.onSurface, option.onToggle) { option.onToggle() }()
                }
            }
        }
        if (footer != null) footer() else Row {
            TextButton(onClick = onClear, enabled = canClear) { Text(stringResource(R.string.filter_clear)) }
            Button(onClick = onApply) { Text(stringResource(R.string.filter_apply)) }
        }
    }
}
