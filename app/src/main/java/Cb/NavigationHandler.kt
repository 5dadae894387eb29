package Cb

/** A destination's back, as NavigationCallback. */
typealias NavigationHandler = Nc.NavigationCallback
