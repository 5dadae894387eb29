package menu

/** An entry of the home's menu, by the home route it opens. */
data class HomeMenuItem(val title: String, val destination: String)
