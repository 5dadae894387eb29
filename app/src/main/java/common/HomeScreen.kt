/*
 * Lays out the home tab as a fixed 56dp header above the diary and the home menu's navigation
 * host, which split the rest of the height two to one. The header and the profile tab are drawn by
 * TabDefinitions with the current composer. The diary and the menu run inside KoinAndroidContext
 * so that koinInject can find HomeConfiguration, from which, along with the context, the
 * navigation graph is built.
 */
package common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.diary.DiaryHome
import app.home.TabDefinitions
import app.navigation.NavigationRoutes
import app.navigation.navActionGraph
import config.HomeConfiguration
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.compose.koinInject

/** The home tab: its title, the diary, then the home menu. */
@Composable
fun HomeScreen() {
    Column {
        Box(Modifier.fillMaxWidth().height(56.dp)) {
            TabDefinitions.homeTab(currentComposer, 0)
        }
        KoinAndroidContext {
            Column {
                DiaryHome(Modifier.weight(2f))
                val state = koinInject<HomeConfiguration>()
                NavHost(rememberNavController(), NavigationRoutes.Main.route, Modifier.weight(1f), builder = navActionGraph(state, LocalContext.current))
            }
        }
    }
}

@Composable
fun FourthTabScreen() {
    TabDefinitions.profileTab(currentComposer, 0)
}
