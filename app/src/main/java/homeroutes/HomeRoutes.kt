package homeroutes

import navhelpers.ScreenRoute

/** The home tabs' routes, in tab order: home, centre, shop, profile, chat. */
enum class HomeRoutes(override val route: String) : ScreenRoute {
    Home("home"), Second("center"), Third("shop"), Fourth("profile"), Fifth("chat")
}
