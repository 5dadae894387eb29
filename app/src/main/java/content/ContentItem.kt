package content

/** A block of content, by its title. */
data class ContentItem(val title: String)
