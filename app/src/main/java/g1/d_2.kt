package g1

import android.content.Context
import androidx.core.content.ContextCompat

/** Renamed ContextCompat.getColor. */
object d_2 {
    @JvmStatic fun a(context: Context, id: Int) = ContextCompat.getColor(context, id)
}
