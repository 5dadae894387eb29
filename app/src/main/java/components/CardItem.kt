package components

/** A card of a list screen, by its title. */
data class CardItem(val title: String)

/** A row of a list screen, by its title. */
data class ListItem(val title: String)
