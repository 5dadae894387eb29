package dispatch

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.collection.ArraySet
import java.lang.ref.WeakReference

/**
 * The app-wide night mode and the live activities it reaches (stands for AppCompatDelegate's default
 * night mode and its set of live delegates). [state] holds an AppCompatDelegate night mode.
 */
class Dispatcher(private val activity: AppCompatActivity) : DispatchListener {

    override fun applyState(allowRecreation: Boolean, isLocalChange: Boolean) {
        activity.delegate.localNightMode = state
    }

    fun register() = synchronized(lock) {
        instances.add(WeakReference(this))
        if (state != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) applyState(false, false)
    }

    fun unregister() = synchronized(lock) { instances.removeAll { it.get() == null || it.get() === this } }

    companion object {
        @JvmField var state = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
        @JvmField val lock = Any()
        @JvmField val instances = ArraySet<WeakReference<Dispatcher>>()
    }
}
