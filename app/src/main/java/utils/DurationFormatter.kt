package utils

import android.content.Context
import android.content.Intent
import com.zalnerix.common.ui.activities.WebViewActivity

/** Renamed helpers (not only durations). */
object DurationFormatter {
    /** Opens [url] in the app's web view, tinted with [color]. */
    @JvmStatic fun openUrl(color: String?, context: Context, url: String?) {
        context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("URL_CUSTOM", url).putExtra("CUSTOM_COLOR", color))
    }
}
