/*
 * Plain view components for the chat: a generic one-line text list adapter, a message list built
 * on it, the send bar and a video-call row. Clicks are reported to nullable listener fields and
 * are dropped while those are null. Apart from the send bar's input handling, the components only
 * show text.
 */
package com.zalnerix.chat.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.*
import androidx.recyclerview.widget.*
import com.zalnerix.chat.models.MessageFullyData
import listeners.*

class TextListAdapter<T>(private val text: (T) -> String, private val onClick: (T) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Replacing the list redraws every row through notifyDataSetChanged; no diffing is done.
    var items: List<T> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }

    override fun getItemCount() = items.size
    // Each row is a bare TextView padded 24 px on every side.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder.itemView as TextView).run {
        text = text(items[position])
        // The item is looked up when the row is clicked, using the position it was bound at.
        setOnClickListener { onClick(items[position]) }
    }
}

class MessagesView(recycler: RecyclerView) {
    var listener: ConversationListener? = null
    /**
     * A message with no body shows its attachment name instead. A click reaches the listener only
     * when the message has media.
     */
    private val adapter = TextListAdapter<MessageFullyData>({ "${it.author}: ${it.body ?: "📎 ${it.mediaName}"}" }) { m -> m.mediaSid?.let { listener?.onMediaClick(it) } }

    init {
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.adapter = adapter
    }

    fun items(list: List<MessageFullyData>) { adapter.items = list }
}

class BottomBarSendMessageComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    class Binding(val container: ProgressBar, val iconAction: Button, val cardTextInput: EditText, val bottomActionOptions: LinearLayout)

    var listener: BottomBarListener? = null
    /**
     * The progress bar and the attach and voice options start hidden.
     */
    val binding = Binding(ProgressBar(context).apply { visibility = GONE }, Button(context), EditText(context), LinearLayout(context).apply { visibility = GONE })

    init {
        orientation = VERTICAL
        binding.bottomActionOptions.addView(Button(context).apply { text = "Adjuntar"; setOnClickListener { listener?.onAttachFile() } })
        binding.bottomActionOptions.addView(Button(context).apply { text = "Nota de voz"; setOnClickListener { listener?.onRecordVoice() } })
        addView(binding.bottomActionOptions)
        addView(LinearLayout(context).apply {
            addView(binding.cardTextInput, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(binding.container)
            addView(binding.iconAction.apply { text = "Enviar"; setOnClickListener { send() } })
        })
    }

    private fun send() {
        val text = binding.cardTextInput.text.toString().trim()
        // Empty or blank input toggles the options row instead of sending. Otherwise the trimmed
        // text goes to the listener and the field is cleared.
        if (text.isEmpty()) binding.bottomActionOptions.run { visibility = if (visibility == VISIBLE) GONE else VISIBLE }
        else {
            listener?.onSendMessage(text)
            binding.cardTextInput.text.clear()
        }
    }

    /**
     * Besides the container itself, only the text field and send button change; the option buttons
     * keep their state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.cardTextInput.isEnabled = enabled
        binding.iconAction.isEnabled = enabled
    }
}

class VideoCallComponent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @JvmField var roomId: String? = null
    val name = TextView(context)
    val join = Button(context).apply { text = "Unirse" }

    init {
        // The name takes the remaining width, and the join button sits at its natural size on the
        // right.
        addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(join)
    }
}
