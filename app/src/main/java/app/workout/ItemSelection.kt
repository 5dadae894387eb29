/*
 * Items picked in a list, together with the action chosen for them.
 */
package app.workout

enum class SelectionType { SUPER_SERIE, DELETE, REORDER, BLOCK, REPLACE, DUPLICATE, COMPLETE, UNDO, EDIT, ADD_ITEMS }

class ItemSelection(@JvmField val items: List<Any?>, @JvmField val type: SelectionType)
