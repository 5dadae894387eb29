package destinations

import androidx.navigation.NavHostController

/** A destination's navigation action; every kind goes back one screen. */
class NavigationAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
