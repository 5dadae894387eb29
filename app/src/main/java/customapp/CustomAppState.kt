/*
 * Gives the branding colour from the fetched custom app, falling back to DEFAULT_COLOR.
 */
package customapp

import android.graphics.Color
import com.zalnerix.common.entities.api.customapp.CustomAppDto

/** The branding in force: the centre's custom app once fetched. */
class CustomAppState {
    @JvmField var customApp: CustomAppDto? = null

    /**
     * A missing app, a missing colour, or a colour that Color.parseColor rejects all yield
     * DEFAULT_COLOR.
     */
    fun customColor(): Int = customApp?.primaryColor?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: DEFAULT_COLOR

    fun primaryColor() = customColor()

    fun branding() = AppBranding(BrandColor(customColor()))

    companion object {
        const val DEFAULT_COLOR = 0xFF1565C0.toInt()
    }
}
