/*
 * FilterContent builds a groups section and an activities section from the view model's selection
 * maps. Each option is marked checked if its id is in the current filterTypeSelected, and toggling
 * it is handed back to the view model. FilterScreen draws the sections in a scrolling area above a
 * fixed footer and skips empty sections. Its clear and apply buttons appear only when no footer is
 * given, and here ComposeContentLambda replaces them.
 */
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
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.workout.ui.FilterActionContent
import com.Zaltalin.TgApp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ui.composeLambdas.ComposeContentLambda
import viewmodels.FilterCalendarTypesViewModel

/** The calendar-type filter: the groups and activities to choose, then clear or apply (ComposeContentLambda's filter footer). */
@Composable
fun FilterContent(activity: FilterCalendarTypesActivity) {
    // remember keeps the same view model across recompositions instead of looking it up each time.
    val viewModel = remember { activity.getViewModel<FilterCalendarTypesViewModel>() }
    FilterScreen(
        sections = listOf(
            stringResource(R.string.filter_groups) to viewModel.groupsSelection.keys.map { group ->
                FilterOption(group.name, group.id in viewModel.filterTypeSelected.value.groupInSelected) { viewModel.toggle(viewModel.groupsSelection, group) }
            },
            stringResource(R.string.filter_activities) to viewModel.activitiesSelection.keys.map { activity ->
                FilterOption(activity.name, activity.id in viewModel.filterTypeSelected.value.activityIdSelected) { viewModel.toggle(viewModel.activitiesSelection, activity) }
            },
        ),
    ) {
        val colors = MaterialTheme.colors
        // Color.value is a ULong, and toLong passes the same bits on as a signed Long.
        ComposeContentLambda(colors.primary.value.toLong(), colors.onPrimary.value.toLong(), activity, viewModel.uiState, 1)(currentComposer, 0)
    }
}

/** One option of a filter: its name, whether it is chosen, and what choosing it does. */
class FilterOption(val name: String, val checked: Boolean, val onToggle: () -> Unit)

/** A filter screen: titled sections of options to tick, and the clear and apply buttons, or the [footer] given. */
@Composable
fun FilterScreen(sections: List<Pair<String, List<FilterOption>>>, canClear: Boolean = false, onClear: () -> Unit = {}, onApply: () -> Unit = {}, footer: (@Composable () -> Unit)? = null) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // weight(1f) gives the scroll area all the height left over by the footer, so the buttons
        // stay at the bottom.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            // A section with no options is dropped along with its title, so with no groups only
            // the activities section shows.
            sections.filter { it.second.isNotEmpty() }.forEach { (title, options) ->
                Text(title, Modifier.padding(vertical = 8.dp))
                // Each option passes onToggle twice, once as an argument and once as the trailing
                // lambda, and the built content is called at once.
                options.forEach { option ->
                    FilterActionContent(true, option.checked, option.name, MaterialTheme.colors.primary, MaterialTheme.colors.onSurface, option.onToggle) { option.onToggle() }()
                }
            }
        }
        if (footer != null) footer() else Row {
            // canClear defaults to false, so the clear button stays disabled unless the caller
            // passes true.
            TextButton(onClick = onClear, enabled = canClear) { Text(stringResource(R.string.filter_clear)) }
            Button(onClick = onApply) { Text(stringResource(R.string.filter_apply)) }
        }
    }
}
