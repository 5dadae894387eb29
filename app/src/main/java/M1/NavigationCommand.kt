package M1

/** A destination's navigation action, as NavigationAction. */
typealias NavigationCommand = u7.NavigationAction
