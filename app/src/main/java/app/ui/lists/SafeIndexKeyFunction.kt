package app.ui.lists

/** The content type of a list's rows, given for the indexes the list holds. */
class SafeIndexKeyFunction(private val kind: Int, private val items: List<*>, private val type: Any) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = if (index in items.indices) type else null
}
