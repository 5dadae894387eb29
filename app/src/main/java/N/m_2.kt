package N

import androidx.compose.runtime.Composer

/** Renamed Compose runtime names: the Composer, and its members under their short names. */
typealias m_2 = Composer
typealias q_2 = Composer

fun q_2.B(): Boolean = skipping
fun q_2.P() = skipToGroupEnd()
fun q_2.V(key: Int) = startReplaceableGroup(key)
fun q_2.g(value: Any?): Boolean = changed(value)
fun q_2.K(): Any? = rememberedValue()
fun q_2.h0(value: Any?) = updateRememberedValue(value)
fun q_2.t(isNode: Boolean) = endReplaceableGroup()
