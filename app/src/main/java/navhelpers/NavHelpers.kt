package navhelpers

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.home.TabTitle
import com.Zaltalin.TgApp.R
import com.zalnerix.home.HomeActivity

fun NavGraphBuilder.composableScreen(screen: ScreenRoute, content: @Composable () -> Unit) {
    composable(screen.route) { content() }
}

@Composable
fun FifthTabScreen(activity: HomeActivity) {
    TabTitle(activity.getString(R.string.chat))
}
