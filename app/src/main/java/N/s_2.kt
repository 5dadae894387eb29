@file:Suppress("INVISIBLE_REFERENCE")

package N

import androidx.compose.runtime.updateChangedFlags

/** Renamed Compose runtime helper: updateChangedFlags. */
object s_2 {
    fun n(flags: Int): Int = updateChangedFlags(flags)
}
