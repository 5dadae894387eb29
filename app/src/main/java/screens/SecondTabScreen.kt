/*
 * Composes TabDefinitions' centre tab as the second tab.
 */
package screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.home.TabDefinitions

@Composable
fun SecondTabScreen() {
    TabDefinitions.centerTab(currentComposer, 0)
}
