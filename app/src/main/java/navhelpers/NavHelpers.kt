package navhelpers

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.Zaltalin.TgApp.R
import com.zalnerix.home.HomeActivity

fun NavGraphBuilder.composableScreen(screen: ScreenRoute, content: @Composable () -> Unit) {
    composable(screen.route) { content() }
}

/** The chat tab: the conversation list, in a fragment container whose graph starts at it. */
@Composable
fun FifthTabScreen(activity: HomeActivity) {
    val manager = activity.supportFragmentManager
    AndroidView({ FragmentContainerView(it).apply { id = R.id.chat_list_container } }, Modifier.fillMaxSize()) {
        if (manager.findFragmentById(it.id) == null) manager.beginTransaction().replace(it.id, NavHostFragment.create(R.navigation.nav_my_chat)).commit()
    }
    DisposableEffect(Unit) {
        onDispose { manager.findFragmentById(R.id.chat_list_container)?.let { manager.beginTransaction().remove(it).commitAllowingStateLoss() } }
    }
}
