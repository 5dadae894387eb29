/*
 * Hosts the diary activity screen. DiaryScreenContent is a plain (Composer, Int) function object
 * that wraps DiaryActivityScreen in a composable lambda, so code holding a composer can invoke it
 * directly. The screen reads a Koin DiaryViewModel's state. It registers an
 * OnResumeLifecycleObserver, offers a reload through LoadDiaryActionLambda and sends day and slot
 * taps to SlotOrDaySelectedHandler. The subscription button gives ShowSubscriptionAction a
 * function that opens the subscription page in WebViewActivity.
 */
package diarynav

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.Zaltalin.TgApp.R
import com.zalnerix.common.entities.uimodel.services.BookWebDestination
import com.zalnerix.common.ui.activities.WebViewActivity
import effects.OnLifecycleEvent
import model.DiaryActivityState
import navhelpers.ScreenRoute
import org.koin.androidx.compose.koinViewModel
import ui.actions.LoadDiaryActionLambda
import ui.actions.OnResumeLifecycleObserver
import ui.actions.ShowSubscriptionAction
import ui.actions.SlotOrDaySelectedHandler
import viewmodel.DiaryViewModel

/**
 * Has a single entry, whose route string the navigation host matches as a ScreenRoute.
 */
enum class DiaryDestination(override val route: String) : ScreenRoute {
    main("diary_activity")
}

/** The diary's activity screen for [state]: its details (loaded on each resume and on reload), its days and slots, its subscription. */
class DiaryScreenContent(private val state: DiaryActivityState, private val onBack: () -> Unit, private val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Wraps the screen in a composable lambda with a fixed key, tracked, capturing the current
        // state and onBack on each invoke.
        composableLambdaInstance(1866639389, true, @Composable { DiaryActivityScreen(state, onBack) }).invoke(composer, changed)
    }
}

@Composable
private fun DiaryActivityScreen(state: DiaryActivityState, onBack: () -> Unit) {
    val viewModel: DiaryViewModel = koinViewModel()
    val context = LocalContext.current
    // Remembered across recompositions and handed to LoadDiaryActionLambda; while it is true, the
    // progress bar shows.
    val loading = remember { mutableStateOf(false) }
    OnLifecycleEvent(OnResumeLifecycleObserver(viewModel, state))
    Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.back)) }
        if (loading.value) LinearProgressIndicator()
        Text(viewModel.actionState.value.name)
        TextButton(onClick = LoadDiaryActionLambda(viewModel, state, loading)) { Text(stringResource(R.string.diary_reload)) }
        // Days and slots share SlotOrDaySelectedHandler and differ only in the integer passed: 1
        // for days, 0 for slots.
        viewModel.actionState.value.days.forEach { day ->
            TextButton(onClick = { SlotOrDaySelectedHandler(viewModel, 1)(day) }) { Text(day) }
        }
        viewModel.slots.value.forEach { slot ->
            TextButton(onClick = { SlotOrDaySelectedHandler(viewModel, 0)(slot) }) { Text("${slot.start} - ${slot.end}") }
        }
        viewModel.selectedSlot.value?.let { Text(stringResource(R.string.diary_selected_slot, it.start)) }
        // Casts the destination to ShowSubscription without a check, so any other
        // BookWebDestination throws ClassCastException. The page URL is api_base_url followed by
        // "subscriptions/" and the id, so id 42 gives api_base_url + "subscriptions/42", sent to
        // WebViewActivity under URL_CUSTOM.
        val openSubscription = { destination: BookWebDestination ->
            val id = (destination as BookWebDestination.ShowSubscription).idSubscription
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra("URL_CUSTOM", context.getString(R.string.api_base_url) + "subscriptions/$id")
            )
        }
        TextButton(onClick = ShowSubscriptionAction(openSubscription, viewModel, viewModel.actionState)) {
            Text(stringResource(R.string.diary_subscription))
        }
    }
}
