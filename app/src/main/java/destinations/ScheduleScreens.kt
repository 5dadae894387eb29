/*
 * Shows a centre's class schedule backed by a Koin-provided ScheduleViewModel. Its classes and
 * loading flows are collected as Compose state, so each emission recomposes the list. Tapping a
 * class hands its centre, the class itself and its permissions to onItem. The reload button goes
 * through ActionCallback with the view model and a remembered flag.
 */
package destinations

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.actions.ActionCallback
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.api.booking.BookingPermissions
import com.zalnerix.common.entities.api.booking.ScheduleDto
import common.NavigationButtons
import common.bridge
import org.koin.androidx.compose.koinViewModel
import schedule.ScheduleViewModel

/** The schedule screens, called with an explicit composer. */
object ScheduleScreens {
    /** The centre's schedule: a class opens its detail; reload fetches the schedule again. */
    fun ScheduleScreen(
        onBack: () -> Unit, onItem: (String?, ScheduleDto, BookingPermissions?) -> Any,
        modifier: Modifier?, composer: Composer, changed: Int, mask: Int,
    ) = bridge(composer, 0xE501) {
        val viewModel = koinViewModel<ScheduleViewModel>()
        val classes by viewModel.classes.collectAsState()
        val loading by viewModel.loading.collectAsState()
        // Remembered, so it keeps its value across recompositions, and handed to the reload
        // callback.
        val refreshing = remember { mutableStateOf(false) }
        // Keyed on Unit, so reload runs once when the screen enters composition, not on each
        // recomposition; leaving and coming back runs it again.
        LaunchedEffect(Unit) { viewModel.reload() }
        NavigationButtons(onBack, null, modifier ?: Modifier) {
            // The loading text shows above any classes already listed, not in place of them.
            if (loading) Text(stringResource(R.string.loading))
            classes.forEach { item ->
                Text("${item.name} · ${item.start}", Modifier.clickable { onItem(item.center, item, item.permissions) })
            }
            TextButton({ ActionCallback(viewModel, 2, refreshing)() }) { Text(stringResource(R.string.counter_reload)) }
        }
    }
}
