package actions

/** Runs [action] when invoked, later than it was handed over. */
class DeferredAction(private val action: () -> Unit, val variant: Int) : () -> Unit {
    override fun invoke() = action()
}
