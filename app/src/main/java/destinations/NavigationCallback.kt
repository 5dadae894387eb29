package destinations

import androidx.navigation.NavHostController

/** A destination's back: one screen back, or the host's own [action] on the first screen. */
class NavigationCallback(private val navController: NavHostController, private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) action()
    }
}
