/*
 * Draws the home's bottom navigation from HomeUiState, with one item per tab in the state's data.
 * An item is selected when the activity's current route matches the tab's route, and a click
 * navigates through HomeActivity.
 */
package app.home

import androidx.compose.material.Badge
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.navigation.compose.currentBackStackEntryAsState
import com.zalnerix.home.HomeActivity
import tabs.TabItem
import tabs.TabKeys

/** The home tabs; the chat tab shows a badge for unread messages, the home tab one for pending notifications. */
@Composable
internal fun HomeBottomBar(activity: HomeActivity, state: State<HomeUiState>, backgroundColor: Color) {
    val route = activity.navController.currentBackStackEntryAsState().value?.destination?.route
    val uiState = state.value
    BottomNavigation(backgroundColor = backgroundColor) {
        // data is cast without a check, so it must hold TabItem entries.
        @Suppress("UNCHECKED_CAST")
        (uiState.data as List<TabItem>).forEach { tab ->
            val badged = (tab.key == TabKeys.chatKey && uiState.hasChatMessage) || (tab.key == TabKeys.homeKey && uiState.hasNotification)
            BottomNavigationItem(
                selected = route == tab.key.route,
                onClick = { HomeActivity.navigateToTab(activity, tab.key) },
                icon = {
                    BadgedBox(badge = { if (badged) Badge() }) {
                        // The content description gains " •" when the tab is badged, so
                        // accessibility services also report the badge.
                        Icon(painterResource(tab.icon), contentDescription = tab.key.name + if (badged) " •" else "")
                    }
                },
                label = tab.label?.let { { Text(it) } },
                selectedContentColor = activity.colorCustom.value,
                unselectedContentColor = Color.DarkGray,
            )
        }
    }
}
