package app.ui.lazy

/** The content type of every row of a list: the list's kind. */
class IndexedContentType(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = kind
}
