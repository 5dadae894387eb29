package M9

import android.content.Context

/** The app's link and file helpers. */
object DurationFormatter {
    /** Opens a web address in the app's web view, tinted with [color]. */
    @JvmStatic
    fun openUrl(color: String, context: Context, url: String) = utils.DurationFormatter.openUrl(color, context, url)
}
