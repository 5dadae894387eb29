package Ef

/** Renamed collection helpers (stdlib). */
object q_2 {
    @JvmStatic fun <T> F1(list: List<T>) = list.firstOrNull()
    @JvmStatic fun <T> D1(list: List<T>) = list.first()
    @JvmStatic fun <T> Y1(collection: Collection<T>) = collection.toMutableList()
}
