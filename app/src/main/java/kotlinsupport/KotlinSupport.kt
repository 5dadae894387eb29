package kotlinsupport

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** Renamed library helpers called from Java: each hands on to the real API. */
object KotlinSupport {
    @JvmStatic fun <T : Parcelable> getParcelableExtraCompat(intent: Intent, name: String, clazz: Class<T>): T? =
        IntentCompat.getParcelableExtra(intent, name, clazz)
}
