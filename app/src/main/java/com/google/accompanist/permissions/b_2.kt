/*
 * Computes one value from owner A's list b, chosen by z: 0 gives an all-or-empty Boolean, 1 gives
 * a filtered list, and any other index gives an any-match Boolean.
 */
package com.google.accompanist.permissions

class b_2(owner: c_2, index: Int) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    // Selects which of the owner's derived values this instance computes
    @JvmField
    val z: Int = index

    @JvmField
    val A: c_2 = owner

    fun invoke_2(): Boolean = when (z) {
        // A.c is the list that index 1 produces.
        0 -> A.b.all { m_2.e((it as f_2).b()) } || (A.c.value as List<*>).isEmpty()
        else -> A.b.any { m_2.d((it as f_2).b()) }
    }

    override fun invoke(): Any? = when (z) {
        0 -> invoke_2()
        1 -> A.b.filter { (it as f_2).b() != i_2.a }
        else -> invoke_2()
    }
}
