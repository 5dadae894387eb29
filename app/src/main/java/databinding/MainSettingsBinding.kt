package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.Zaltalin.TgApp.R

/** View binding of settings_main: the settings rows and the logout progress. */
class MainSettingsBinding(val root: View) {
    @JvmField val logoutProgress: View = ViewCompat.requireViewById(root, R.id.logout_progress)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = MainSettingsBinding(inflater.inflate(R.layout.settings_main, parent, false))
    }
}
