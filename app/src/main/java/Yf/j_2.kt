package Yf

/** Renamed string helpers (stdlib). */
object j_2 {
    @JvmStatic fun E3(text: CharSequence) = text.isBlank()
}
