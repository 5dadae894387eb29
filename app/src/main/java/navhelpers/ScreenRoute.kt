package navhelpers

/** A destination of a Compose NavHost, named by its route. */
interface ScreenRoute {
    val route: String
}
