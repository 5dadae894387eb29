/*
 * A shared no-op callback: EMPTY is one zero-arity instance whose invoke does nothing.
 */
package ui.composeLambdas

import kotlin.jvm.internal.Lambda

class EmptyCallbackLambda(arity: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val EMPTY = EmptyCallbackLambda(0)
    }
}
