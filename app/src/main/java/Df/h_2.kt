package Df

/** Renamed Kotlin type: Pair. */
typealias h_2 = Pair<*, *>
