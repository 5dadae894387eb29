/*
 * Builds a conversation header in code as one horizontal row: a back button, a 96 by 96 photo, a
 * column of name, status and a hidden subtitle that takes the spare width, then a call button.
 * Both buttons call the listener only when one is set. The setters change only text, colour or
 * visibility, and setUrlPhoto stores the URL as the photo's content description.
 */
package conversationtoolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.*
import androidx.core.content.ContextCompat

interface ConversationToolbarListener {
    fun onBackClick()
    fun onCallClick()
}

class ConversationCallConfig

class ConversationToolbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var listener: ConversationToolbarListener? = null
    var isActive = false
    val photo = ImageView(context)
    val name = TextView(context)
    val status = TextView(context)
    val subtitle = TextView(context).apply { visibility = GONE }

    init {
        addView(Button(context).apply { text = "←"; setOnClickListener { listener?.onBackClick() } })
        addView(photo, LayoutParams(96, 96))
        addView(LinearLayout(context).apply { orientation = VERTICAL; addView(name); addView(status); addView(subtitle) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(Button(context).apply { text = "Llamar"; setOnClickListener { listener?.onCallClick() } })
    }

    fun setUrlPhoto(url: String?) { photo.contentDescription = url }
    fun setNameConversation(text: String?) { name.text = text }
    fun setIsOnlineStatus(online: Boolean) { status.text = if (online) "En línea" else "Desconectado" }
    fun setSubTitle(text: String, colorRes: Int) = subtitle.run { this.text = text; setTextColor(ContextCompat.getColor(context, colorRes)) }
    /**
     * Reveals the subtitle, which starts out GONE.
     */
    fun loadUserStatusView() { subtitle.visibility = View.VISIBLE }
}
