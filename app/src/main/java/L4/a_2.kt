package L4

import java.util.Timer

/** Renamed library helpers called from Java. */
object a_2 {
    @JvmStatic fun G0() = Timer()
}
