package repositories

import com.zalnerix.common.entities.uimodel.notifications.NewMessage

/** The conversations with messages that the member has not read yet. */
class ConversationActiveRepository {
    private val unread = mutableSetOf<Int>()

    fun onNewMessage(message: NewMessage) {
        unread += message.idConversation
    }

    fun markRead(idConversation: Int) {
        unread -= idConversation
    }

    fun hasUnread() = unread.isNotEmpty()
}
