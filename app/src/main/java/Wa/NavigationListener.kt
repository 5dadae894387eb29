package Wa

/** A destination's navigation action, as NavigationAction. */
typealias NavigationListener = u7.NavigationAction
