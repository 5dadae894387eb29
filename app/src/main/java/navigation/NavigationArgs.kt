package navigation

/** Two navigation arguments. */
typealias NavigationArgs = Pair<*, *>
