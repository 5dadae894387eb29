/*
 * Effect lambda that, when run, stores listener B into the e field of state A and returns a d_2
 * built from A, with index 0 when z is 0 and 1 otherwise.
 */
package com.google.accompanist.permissions

import result.PermissionListener
import runtime.EffectResult
import runtime.EffectScope

class e_2(
    state: f_2,
    handler: PermissionListener,
    index: Int
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    @JvmField
    val z: Int = index

    @JvmField
    val A: f_2 = state

    @JvmField
    val B: PermissionListener = handler

    fun a(scope: EffectScope): EffectResult {
        val listener = B
        val permissionState = A
        return when (z) {
            0 -> {
                permissionState.e = listener
                d_2(permissionState, 0)
            }
            else -> {
                permissionState.e = listener
                d_2(permissionState, 1)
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
