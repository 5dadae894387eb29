package callbacks

/** Hands a screen's result on to [onResult]. */
open class ResultCallback(private val kind: Int, private val onResult: Function1<*, *>) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        (onResult as (Any?) -> Any?)(result)
    }
}
