package g1

import android.content.Context
import androidx.core.content.ContextCompat

object d_2 {
    @JvmStatic fun a(context: Context, id: Int) = ContextCompat.getColor(context, id)
}
