package androidx.compose.ui.graphics

/** Renamed library helper: the packed value of Color(argb). */
object a_2 {
    @JvmStatic fun c(argb: Int): Long = Color(argb).value.toLong()
}
