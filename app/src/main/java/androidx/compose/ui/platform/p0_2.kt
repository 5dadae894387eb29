package androidx.compose.ui.platform

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Renamed library helpers: each hands on to the real API. */
object p0_2 {
    /** Hides the keyboard of the view's window. */
    @JvmStatic fun B(view: View) = ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
}
