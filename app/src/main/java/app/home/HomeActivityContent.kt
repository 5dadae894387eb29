/*
 * Builds the home screen inside the app theme: a scaffold whose bottom bar and navigation host
 * both read the activity's view model state. It stores the remembered nav controller and a colour
 * state on the activity, and homeNavBuilder reads the controller from there. A pending
 * notification in the state opens the notification history screen. A broadcast receiver registered
 * on resume asks the view model to refresh home data.
 */
package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.Zaltalin.TgApp.R
import com.zalnerix.home.HomeActivity
import com.zalnerix.notifications.activity.NotificationHistoryActivity
import common.AppTheme
import effects.OnLifecycleEvent
import homeroutes.HomeRoutes

@Composable
internal fun HomeActivityContent(activity: HomeActivity) {
    AppTheme {
        // collectAsState subscribes to uiState, so each new value recomposes this content and
        // reaches both the bottom bar and the notification check below.
        val state = activity.viewModel.uiState.collectAsState()
        // rememberNavController returns the same controller across recompositions, so reassigning
        // the field keeps the activity pointing at the instance NavHost uses.
        activity.navController = rememberNavController()
        val primaryColor = activity.viewModel.theme.primaryColor.composeColor()
        // remember keeps the state object from the first composition, so later recompositions do
        // not reset colorCustom to a newer primaryColor.
        activity.colorCustom = remember { mutableStateOf(primaryColor) }
        val navBarColor = colorResource(R.color.home_bottom_bar)
        val colorReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                _context: Context?,
                _intent: Intent
            ) {
                // The broadcast's context and intent are ignored; any broadcast that matches the
                // filter simply triggers a refresh.
                activity.viewModel.refreshHomeData()
            }
        }
        Scaffold(
            modifier = Modifier.background(Color.White),
            bottomBar = {
                HomeBottomBar(activity, state, navBarColor)
            }
        ) { paddingValues ->
            NavHost(
                navController = activity.navController,
                startDestination = HomeRoutes.Home.route,
                modifier = Modifier.padding(paddingValues),
                builder = homeNavGraph(activity)
            )
        }
        // Launched once for each notificationConfig that composition sees, not on every
        // recomposition. refreshHomeData follows each launch.
        state.value.notificationActive?.let { notificationConfig -> LaunchedEffect(notificationConfig) {
            val intent = Intent(
                activity,
                NotificationHistoryActivity::class.java
            ).apply {
                putExtra(
                    "idPush",
                    notificationConfig.idPush
                )
                putExtra(
                    "message",
                    notificationConfig.message
                )
            }
            activity.startActivity(intent)
            activity.viewModel.refreshHomeData()
        } }
        val context = LocalContext.current
        DisposableEffect(Unit) {
            // Keyed on Unit, this effect runs once and unregisters the receiver when this content
            // leaves composition.
            onDispose { context.unregisterReceiver(colorReceiver) }
        }
        OnLifecycleEvent { event ->
            when (event) {
                // Registration happens on ON_RESUME, and other lifecycle events are ignored;
                // RECEIVER_NOT_EXPORTED keeps other apps from delivering this broadcast.
                Lifecycle.Event.ON_RESUME -> ContextCompat.registerReceiver(
                    context,
                    colorReceiver,
                    IntentFilter("com.Zaltalin.TgApp.CHANGE_COLOR_CUSTOM"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
                else -> Unit
            }
        }
    }
}
