package app.workout.ui

/**
 * The argument is never read. The variant only picks the result.
 */
class NoOpStringLambda(private val variant: Int) : (Any?) -> Any? {
    // Variants 7, 9, 11 and 13 yield null; all others ignore their string argument
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            7, 9, 11, 13 -> null
            else -> Unit
        }
    }
}
