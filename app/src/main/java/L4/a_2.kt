@file:Suppress("INVISIBLE_REFERENCE")
package L4

import java.util.Timer
import kotlin.enums.EnumEntries

/** Renamed library helpers: each hands on to the real API. */
object a_2 {
    @JvmStatic fun <E : Enum<E>> F(entries: Array<E>): EnumEntries<E> = kotlin.enums.enumEntries(entries)
    @JvmStatic fun G0() = Timer()
}
