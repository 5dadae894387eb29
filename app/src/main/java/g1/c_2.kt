package g1

import android.content.Context
import androidx.core.content.ContextCompat

object c_2 {
    @JvmStatic fun b(context: Context, id: Int) = ContextCompat.getDrawable(context, id)
}
