/*
 * Draws the profile tab inside a Koin context. It collects the view model's personalData and
 * renders it as a single LazyColumn item: the weight history becomes chart points and the
 * measurements become a ProfileSummary. Each value of the view model's events flow starts
 * SettingsActivity. The link's action goes to a ProfileEventForwarder built around the same view
 * model.
 */
package app.profile

import android.content.Intent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.profile.personaldata.ProfileEventForwarder
import app.profile.personaldata.ProfileSummaryItem
import app.profile.summary.ProfileSummary
import app.ui.chart.ChartData
import app.ui.chart.ChartEntry
import app.ui.chart.ChartSeries
import app.ui.chart.ChartSeriesData
import com.Zaltalin.TgApp.R
import com.zalnerix.settings.ui.SettingsActivity
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import profile.ProfileViewModel

/** The profile tab: the summary header with the member's weight history; its link opens the account settings. */
@Composable
fun ProfileScreen() = KoinAndroidContext {
    val viewModel: ProfileViewModel = koinViewModel()
    val data by viewModel.personalData.collectAsState()
    val context = LocalContext.current
    // Keyed on the view model, so collection restarts only for a different instance. Every emitted
    // event, whatever its value, opens the settings.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { context.startActivity(Intent(context, SettingsActivity::class.java)) }
    }
    // remember keeps one forwarder per view model across recompositions.
    val forwarder = remember(viewModel) { ProfileEventForwarder(viewModel) }
    LazyColumn {
        item {
            // Until personalData holds a value, the title is empty and the data arguments are
            // null. Each chart x is the record's index: three records give x 0, 1 and 2, with
            // their weights as y.
            ProfileSummaryItem(
                title = data?.let { "${it.name} ${it.lastName}" }.orEmpty(),
                items = data?.weightHistory,
                chartData = data?.let { ChartData(ChartSeriesData(listOf(ChartSeries(it.weightHistory.mapIndexed { i, r -> ChartEntry(i.toFloat(), r.weight.toFloat()) })))) },
                summary = data?.let { ProfileSummary(it.measurements.height, it.measurements.weight) },
                settings = viewModel.settingsRepository.regionalSettings(),
                actionText = stringResource(R.string.profile_settings_link),
                onAction = forwarder,
            )
        }
    }
}
