/*
 * Wraps three inflated layouts (the conversation screen, the chat list with its video-call card,
 * and the group video call) so callers get typed child views instead of looking them up. Each
 * binding's companion inflate creates the root view. The constructor then resolves every listed
 * child at once through child, so a layout that lacks any listed id fails while the binding is
 * built, not later when the view is used. FragmentConversationBinding also builds a MessagesView
 * over its recycler and keeps the toolbar's background in step with mainColor.
 */
package databinding

import android.view.*
import android.widget.*
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.Zaltalin.TgApp.R
import com.twilio.video.VideoView
import com.zalnerix.chat.ui.components.*
import conversationtoolbar.ConversationToolbar

/**
 * Finds a descendant by id with requireViewById, which throws IllegalArgumentException when no
 * view has that id. A view of the wrong class surfaces as a ClassCastException when the typed
 * property is assigned.
 */
private fun <T : View> View.child(id: Int): T = ViewCompat.requireViewById(this, id)

class FragmentConversationBinding(val root: View) {
    val backgroundImage: ImageView = root.child(R.id.background_image)
    val toolbar: ConversationToolbar = root.child(R.id.toolbar)
    val messagesRecycler: RecyclerView = root.child(R.id.messages_recycler)
    // Depends on messagesRecycler, so it must stay declared after it; property initialisers run
    // top to bottom.
    val messagesView = MessagesView(messagesRecycler)
    val fileProgress: View = root.child(R.id.file_progress)
    val bottomBar: BottomBarSendMessageComponent = root.child(R.id.bottom_bar)
    // Starts at 0 without touching the toolbar. Only assignments go through the setter, which
    // stores the colour and then paints the toolbar background with it.
    var mainColor = 0
        set(value) { field = value; toolbar.setBackgroundColor(value) }

    companion object {
        /**
         * attach goes straight to LayoutInflater.inflate. When attach is true and parent is
         * non-null, inflate returns parent, so root is then the parent rather than the layout's
         * own top view; child lookups still work because they search descendants.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentConversationBinding(inflater.inflate(R.layout.fragment_conversation, parent, attach))
    }
}

class FragmentMyChatBinding(val root: View) {
    @JvmField val loadingView: View = root.child(R.id.loading_view)
    @JvmField val swipeRefreshLayout: SwipeRefreshLayout = root.child(R.id.swipe_refresh_layout)
    @JvmField val conversationsList: RecyclerView = root.child(R.id.conversations_list)
    @JvmField val cardVideocallComponent: FrameLayout = root.child(R.id.card_videocall_component)
    @JvmField val videoCallComponent: VideoCallComponent = root.child(R.id.video_call_component)

    companion object {
        // Inflates with no parent, so the layout's root layout_ attributes are not applied, and
        // the caller must add root to a hierarchy itself.
        fun inflate(inflater: LayoutInflater) = FragmentMyChatBinding(inflater.inflate(R.layout.fragment_my_chat, null, false))
    }
}

class VideoCallGroupBinding(val root: View) {
    @JvmField val remoteVideoView: VideoView = root.child(R.id.remote_video_view)
    @JvmField val localVideoView: VideoView = root.child(R.id.local_video_view)
    @JvmField val pairLocalVideoView: VideoView = root.child(R.id.pair_local_video_view)
    @JvmField val gridLocalVideoView: VideoView = root.child(R.id.grid_local_video_view)
    @JvmField val noParticipantView: View = root.child(R.id.no_participant_view)
    @JvmField val localVideoPlaceholder: View = root.child(R.id.local_video_placeholder)
    @JvmField val singleLayout: ViewGroup = root.child(R.id.single_layout)
    @JvmField val pairLayout: ViewGroup = root.child(R.id.pair_layout)
    @JvmField val gridLayout: ViewGroup = root.child(R.id.grid_layout)
    @JvmField val participantsLayout: ViewGroup = root.child(R.id.participants_layout)
    @JvmField val primaryToggleButton: ImageView = root.child(R.id.primary_toggle_button)
    @JvmField val secondaryToggleButton: ImageView = root.child(R.id.secondary_toggle_button)
    @JvmField val participantsList: RecyclerView = root.child(R.id.participants_list)
    @JvmField val leaveButton: Button = root.child(R.id.leave_button)

    companion object {
        // Always inflates detached; parent only supplies layout params, and the caller adds root.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) = VideoCallGroupBinding(inflater.inflate(R.layout.video_call_group, parent, false))
    }
}
