package common

import android.os.Handler
import android.os.Looper

/** The main thread, for work handed to it from other threads. */
object MainThread {
    @JvmStatic val handler get() = Handler(Looper.getMainLooper())
}
