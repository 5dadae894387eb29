package app.navigation

import navhelpers.ScreenRoute

/** The routes of the home menu's NavHost. */
enum class NavigationRoutes(override val route: String) : ScreenRoute {
    Main("main")
}
