/*
 * Effect lambda that, when run, calls A.a with observer B and returns a k_2 holding both, with
 * index 0 when z is 0 and 1 otherwise.
 */
package com.google.accompanist.permissions

import androidx.lifecycle.q_2
import androidx.lifecycle.u_2
import runtime.EffectResult
import runtime.EffectScope

class l_2(
    lifecycle: q_2,
    permissionLifecycleObserver: u_2,
    index: Int
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    @JvmField
    val z: Int = index

    @JvmField
    val A: q_2 = lifecycle

    @JvmField
    val B: u_2 = permissionLifecycleObserver

    fun a(scope: EffectScope): EffectResult {
        val observer = B
        val owner = A
        return when (z) {
            0 -> {
                // owner.a runs on every invocation, before k_2 is created.
                owner.a(observer)
                k_2(owner, observer, 0)
            }
            else -> {
                owner.a(observer)
                k_2(owner, observer, 1)
            }
        }
    }

    /**
     * Every z routes to a with the argument cast to EffectScope, so any other argument type throws
     * ClassCastException.
     */
    override fun invoke(o: Any?): Any? = when (z) {
        0 -> a(o as EffectScope)
        else -> a(o as EffectScope)
    }
}
