package feed

/** An entry of the home's news feed. */
data class FeedItem(val id: String, val title: String)
