package Ef

object q_2 {
    @JvmStatic fun <T> F1(list: List<T>) = list.firstOrNull()
}
