package navkeys

/** Identifies a home tab; [route] is its destination in the home NavHost, if it has one. */
data class TabItemKey(val id: Int, val name: String, val route: String?)
