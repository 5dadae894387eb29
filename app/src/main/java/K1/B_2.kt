package K1

import androidx.navigation.NavDestination

/** A NavDestination under its renamed name. */
class B_2(val destination: NavDestination) {
    fun j(actionId: Int) = destination.getAction(actionId)
}
