package core

import android.util.Log

/** The app's error logging. */
object DurationFormatter {
    fun logException(e: Throwable, message: String?) {
        Log.e("TgApp", message ?: e.toString(), e)
    }
}
