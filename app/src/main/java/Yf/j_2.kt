package Yf

/** Renamed Kotlin text helpers. */
object j_2 {
    @JvmStatic fun q3(text: String, other: String, ignoreCase: Boolean) = text.contains(other, ignoreCase)
    @JvmStatic fun E3(text: CharSequence) = text.isBlank()
}
