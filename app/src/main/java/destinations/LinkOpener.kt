/*
 * Opens the URL passed as the single untyped argument, routing it by the kind number fixed at
 * construction. Kind 0, and every kind other than 0 or 1, starts WebViewActivity with the URL and
 * the palette's custom color as extras. Kind 1 inspects the URL text first and picks the web view,
 * an external viewer or LinkAndFileUtils. Kinds 0 and 1 cast the argument to a non-null String, so
 * a null or non-string argument throws there.
 */
package destinations

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalnerix.common.ui.activities.WebViewActivity
import customapp.ColorsPalette
import kotlin.jvm.internal.Lambda
import utils.LinkAndFileUtils

class LinkOpener(
    val context: Context,
    val colorsPalette: ColorsPalette,
    val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val url = p1 as String
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("URL_CUSTOM", url)
                intent.putExtra("CUSTOM_COLOR", colorsPalette.customColor())
                context.startActivity(intent)
            }

            // Live streams open in the web view, Zoom links in an external app.
            1 -> {
                val url = p1 as String
                when {
                    url.contains("embed/live_stream?channel=") -> {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("URL_CUSTOM", url)
                        intent.putExtra("CUSTOM_COLOR", colorsPalette.customColor())
                        context.startActivity(intent)
                    }

                    // Only the text before the first space is parsed as the URI, so a link
                    // followed by a space and extra text opens just the link part; split always
                    // returns at least one element, so index 0 exists.
                    url.contains("https://zoom.us") || url.contains("https://us02web.zoom.us") ->
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    url.split(" ")[0]
                                )
                            ),
                        )

                    else -> LinkAndFileUtils.openUrl(colorsPalette.customColor(), context, url)
                }
            }

            else -> {
                // Nullable cast: in this branch a null argument is passed on as a null URL extra
                // instead of throwing.
                val url = p1 as String?
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("URL_CUSTOM", url)
                intent.putExtra("CUSTOM_COLOR", colorsPalette.customColor())
                context.startActivity(intent)
            }
        }
    }
}
