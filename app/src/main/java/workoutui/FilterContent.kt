/*
 * Hosts the workout filter on the shared filter screen. The view model owns the options, the
 * selected ids and the built config. Each option's toggle and the clear action change it, while
 * both apply paths read filterConfig only when tapped. Every exit calls setResult before finish,
 * so the caller receives the result.
 */
package workoutui

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.workout.ui.FilterScreenContent
import com.Zaltalin.TgApp.R
import com.zalnerix.timetablebooking.ui.activities.FilterOption
import com.zalnerix.timetablebooking.ui.activities.FilterScreen
import com.zalnerix.workout.activities.FilterByWorkoutsActivity
import common.AppTheme
import org.koin.android.ext.android.get
import repositories.SettingsRepository

/**
 * The workout filter on the app's filter screen: its options, the clear-and-apply footer (applying hands the config back
 * as FILTER_CONFIG), and a cancel that closes it with RESULT_CANCELED.
 */
class FilterContent(private val activity: FilterByWorkoutsActivity, private val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composableLambdaInstance(0x5C90, true, @Composable {
            AppTheme {
                val viewModel = activity.viewModel
                // The colour is read from settings once, when this content enters composition.
                val primary = Color(remember { activity.get<SettingsRepository>().theme.primaryColor() })
                // Shared by the screen's own apply action and the footer, so both return the same
                // config.
                val apply = {
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("FILTER_CONFIG", viewModel.filterConfig))
                    activity.finish()
                }
                Column {
                    TextButton({
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finish()
                    }) { Text(stringResource(R.string.dismiss)) }
                    // One section is passed: the view model's title paired with its options. An
                    // option shows as selected when its id is among the selected ids, and tapping
                    // it toggles that id.
                    FilterScreen(
                        listOf(viewModel.title.value to viewModel.filters.value.map { FilterOption(it.name, it.id in viewModel.selected) { viewModel.toggle(it.id) } }),
                        viewModel.selected.isNotEmpty(), viewModel::clear, apply,
                    ) { FilterScreenContent(viewModel.hasFilterSelected.get(), primary, viewModel::clear, viewModel.filterConfig, Color.White, apply)() }
                }
            }
        }).invoke(composer, changed)
    }
}
