package lazylists

/** The content type of the item at an index, from [contentType] of the list's element. */
class IndexedContentType(val variant: Int, private val items: List<*>, private val contentType: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
