/*
 * Holds the data-download settings screen's views, each looked up from root when the binding is
 * built, so a missing id throws at once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.Zaltalin.TgApp.R

/** View binding of settings_data_download: back, the request button and the progress. */
class DataDownloadBinding(val root: View) {
    val back: View = ViewCompat.requireViewById(root, R.id.settings_back)
    val request: View = ViewCompat.requireViewById(root, R.id.data_download_request)
    @JvmField val progress: View = ViewCompat.requireViewById(root, R.id.progress)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = DataDownloadBinding(inflater.inflate(R.layout.settings_data_download, parent, false))
    }
}
