/*
 * A fun interface callback that reports an ActionType, whose only value is CLOSE.
 */
package actions

fun interface ActionListener {
    fun onAction(type: ActionType)
}

enum class ActionType { CLOSE }
