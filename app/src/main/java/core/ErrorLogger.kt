package core

import android.util.Log

/** The app's error logging. */
object ErrorLogger {
    fun logException(e: Throwable, message: String?) {
        Log.e("TgApp", message ?: e.toString(), e)
    }
}
