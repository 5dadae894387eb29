package common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.home.TabDefinitions

@Composable
fun HomeScreen() {
    TabDefinitions.homeTab(currentComposer, 0)
}

@Composable
fun FourthTabScreen() {
    TabDefinitions.profileTab(currentComposer, 0)
}
