package text

object StringUtils {
    /** A missing text counts as blank. */
    @JvmStatic fun isBlank(text: CharSequence?) = text.isNullOrBlank()
}
