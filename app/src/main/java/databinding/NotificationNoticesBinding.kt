/*
 * Exposes the notices settings screen's progress view, resolved from root at construction. inflate
 * always builds it detached, so the caller adds root itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.Zaltalin.TgApp.R

/** View binding of settings_notification_notices: the progress shown while the notices load. */
class NotificationNoticesBinding(val root: View) {
    @JvmField val progress: View = ViewCompat.requireViewById(root, R.id.progress)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            NotificationNoticesBinding(inflater.inflate(R.layout.settings_notification_notices, parent, false))
    }
}
