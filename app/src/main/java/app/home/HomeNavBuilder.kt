package app.home

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import com.zalnerix.home.HomeActivity

// Tab navigation: back to the start destination keeping its state, one copy per destination
internal fun homeNavBuilder(activity: HomeActivity): NavOptionsBuilder.() -> Unit = {
    popUpTo(activity.navController.graph.findStartDestination().id) {
        // saveState keeps the popped tab's back stack so restoreState can bring it back when the
        // tab is reselected.
        saveState = true
    }
    launchSingleTop = true
    restoreState = true
}
