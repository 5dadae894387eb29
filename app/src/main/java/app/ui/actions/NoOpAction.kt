/*
 * A do-nothing action with two separate shared instances, for places that require a callback.
 */
package app.ui.actions

class NoOpAction private constructor() : () -> Unit {
    override fun invoke() {}

    companion object {
        val DEFAULT_INSTANCE = NoOpAction()
        val SECOND_INSTANCE = NoOpAction()
    }
}
