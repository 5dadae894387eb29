package b5

import formatting.NumberFormatter

/** Renamed library helpers called from Java. */
object c_2 {
    @JvmStatic fun F0(result: Any?) = NumberFormatter.throwOnFailure(result)
}
