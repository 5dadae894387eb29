package Ef

/** Renamed collection helpers (stdlib). */
object q_2 {
    @JvmStatic fun <T> F1(list: List<T>) = list.firstOrNull()
}
