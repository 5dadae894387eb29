package app.ui.actions

/** The options of a selector, and what a confirmed choice does with its index. */
class SelectorModel(val options: List<String>, val onSelect: (Int) -> Unit)
