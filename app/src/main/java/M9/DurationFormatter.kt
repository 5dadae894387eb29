package M9

import android.content.Context
import utils.ContextUtils

/** The app's link and file helpers. */
object DurationFormatter {
    /** Opens a web address outside the app; a blank one opens nothing. */
    @JvmStatic
    fun openUrl(color: String, context: Context, url: String) = ContextUtils.openLink(context, url)
}
