package u7

import K1.H

/** A destination's navigation action; every kind goes back one screen. */
class NavigationAction(private val navController: H, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
