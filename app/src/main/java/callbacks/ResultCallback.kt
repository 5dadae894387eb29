package callbacks

import models.WeightLog

/** What a screen does with its result: a weight entry screen once the weight is saved, or when it is left; the others hand the result to [onResult]. */
open class ResultCallback(private val kind: Int = 0, private val onResult: Function1<*, *>? = null) : (Any?) -> Unit {
    open fun onSucessClick(currentWeight: WeightLog?) {}

    open fun onCancelClick(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        (onResult as ((Any?) -> Any?)?)?.invoke(result)
    }
}
