package Yf

object j_2 {
    @JvmStatic fun E3(text: CharSequence) = text.isBlank()
}
