package navhelpers

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.Zaltalin.TgApp.R
import com.zalnerix.home.HomeActivity

fun NavGraphBuilder.composableScreen(screen: ScreenRoute, content: @Composable () -> Unit) {
    composable(screen.route) { content() }
}

/** The chat tab: the conversation list, in a fragment container whose graph starts at it. */
@Composable
fun FifthTabScreen(activity: HomeActivity) = FragmentTab(activity, R.id.chat_list_container) { NavHostFragment.create(R.navigation.nav_my_chat) }

/** A tab that shows [fragment] of [activity] in a container with [containerId], while the tab is shown. */
@Composable
fun FragmentTab(activity: FragmentActivity, containerId: Int, fragment: () -> Fragment) {
    val manager = activity.supportFragmentManager
    AndroidView({ FragmentContainerView(it).apply { id = containerId } }, Modifier.fillMaxSize()) {
        if (manager.findFragmentById(it.id) == null) manager.beginTransaction().replace(it.id, fragment()).commit()
    }
    DisposableEffect(Unit) {
        onDispose { manager.findFragmentById(containerId)?.let { manager.beginTransaction().remove(it).commitAllowingStateLoss() } }
    }
}
