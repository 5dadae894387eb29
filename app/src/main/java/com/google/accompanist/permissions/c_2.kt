/*
 * Keeps the g_2 list, three observable values derived from it by b_2, and the launcher that
 * requests them.
 */
package com.google.accompanist.permissions

import androidx.activity.result.ActivityResultLauncher
import runtime.ObservableState

class c_2(
    @JvmField val a: List<g_2>
) : a_2 {
    @JvmField
    var f: ActivityResultLauncher<Array<String>>? = null

    @JvmField
    val b: List<g_2> = a

    @JvmField
    val c: ObservableState = com.bumptech.glide.d_2.N(b_2(this, 1))

    @JvmField
    val d: ObservableState = com.bumptech.glide.d_2.N(b_2(this, 0))

    @JvmField
    val e: ObservableState = com.bumptech.glide.d_2.N(b_2(this, 2))

    /**
     * f must be assigned first, or error throws IllegalStateException. Each entry's a, read
     * through f_2, becomes one element of the launched array.
     */
    fun a() {
        f?.launch(b.map { (it as f_2).a }.toTypedArray())
            ?: error("ActivityResultLauncher cannot be null")
    }
}
