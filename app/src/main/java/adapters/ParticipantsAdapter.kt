/*
 * Lists remote video-call participants, one plain TextView row each, showing the participant's
 * identity in the given colours.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.twilio.video.RemoteParticipant

class ParticipantsAdapter(list: List<RemoteParticipant>, private val primaryColor: Int, private val secondaryColor: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is a copy of the list passed in, so later changes to that list don't reach the adapter,
     * and edits made here show only after the adapter is notified.
     */
    @JvmField val items = ArrayList(list)

    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder.itemView as TextView).run {
        text = items[position].identity
        setTextColor(primaryColor)
        setBackgroundColor(secondaryColor)
    }
}
