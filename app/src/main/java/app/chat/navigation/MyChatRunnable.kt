/*
 * Shows an active room on the chat fragment's video-call card, with its id, its name and a join
 * button for that room.
 */
package app.chat.navigation

import android.view.View
import android.view.animation.AnimationUtils
import com.zalnerix.chat.ui.fragments.MyChatFragment
import com.zalnerix.common.entities.uimodel.chat.RoomActive

class MyChatRunnable(private val fragment: MyChatFragment, kind: Int, private val room: RoomActive) : Runnable {
    override fun run() {
        // Does nothing once the fragment's view is gone.
        fragment.view ?: return
        val binding = fragment.binding
        binding.videoCallComponent.roomId = room.idRoom
        binding.videoCallComponent.name.text = room.completeName
        binding.videoCallComponent.join.setOnClickListener { fragment.joinRoom(room) }
        val card = binding.cardVideocallComponent
        // Only a hidden card is animated, so running again for another room just updates the card.
        if (card.visibility != View.VISIBLE) {
            card.startAnimation(AnimationUtils.loadAnimation(card.context, com.Zaltalin.TgApp.R.anim.card_show))
            card.visibility = View.VISIBLE
        }
    }
}
