package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.Zaltalin.TgApp.R

/** Web links of the app. */
object ContextUtils {
    /** The centre's own web page, in the member's region. */
    fun buildCustomUrl(centerId: Int, context: Context, region: String): String =
        context.getString(R.string.api_base_url) + "center?id=$centerId&region=" + Uri.encode(region)

    /** Opens a web address outside the app; a blank one opens nothing. */
    fun openLink(context: Context, url: String) {
        if (url.isBlank()) return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
