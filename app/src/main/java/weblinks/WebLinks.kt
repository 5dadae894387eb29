package weblinks

import android.content.Context
import android.net.Uri
import com.Zaltalin.TgApp.R

/** The centre's web calendar, signed in with the member's session token. */
fun getCalendarUrl(centerId: Int, context: Context, token: String): String =
    context.getString(R.string.api_base_url) + "calendar?center=$centerId&token=" + Uri.encode(token)
