package K1

import androidx.navigation.NavDestination

/** A NavDestination under its compiled name, with the members that the Java callers use. */
class B_2(private val destination: NavDestination) {
    fun j(id: Int) = destination.getAction(id)
}
