// Stand-in for Twilio Conversations (com.twilio:conversations-android): the registry does not serve it, and the real
// client lives on Twilio's servers. Only the members the app calls. The "service" is held in this process: clients
// that open the same conversation share its messages, media and typing events.
package com.twilio.conversations

import android.content.Context
import java.io.*
import java.util.concurrent.ConcurrentHashMap

fun interface CallbackListener<T> {
    fun onSuccess(result: T)
    fun onError(errorInfo: ErrorInfo) {}
}

class ErrorInfo(val code: Int, val message: String)
class Participant(val identity: String)
class Media(val sid: String, val filename: String?, internal val bytes: ByteArray)
class Message(val sid: String, val author: String, val body: String?, val attachedMedia: List<Media>)

interface ConversationListener {
    fun onMessageAdded(message: Message) {}
    fun onTypingStarted(conversation: Conversation, participant: Participant) {}
}

class ConversationsClient private constructor(private val context: Context, private val identity: String) {
    private var shut = false

    /**
     * Opening a unique name that no thread holds yet creates that thread in this stub, whereas
     * Twilio's getConversation reports an error for a conversation that does not exist.
     */
    fun getConversation(uniqueName: String, listener: CallbackListener<Conversation>) =
        if (shut) listener.onError(ErrorInfo(0, "shut down")) else listener.onSuccess(Conversation(threads.getOrPut(uniqueName) { Thread() }, identity))

    /** The media's short-lived URLs: files in the app's cache. */
    fun getTemporaryContentUrlsForMediaSids(sids: List<String>, listener: CallbackListener<Map<String, String>>) = listener.onSuccess(
        sids.mapNotNull { sid -> media[sid]?.let { sid to File(context.cacheDir, sid).apply { writeBytes(it.bytes) }.toURI().toString() } }.toMap())

    fun shutdown() { shut = true }

    internal class Thread {
        val messages = mutableListOf<Message>()
        val listeners = ConcurrentHashMap<ConversationListener, String>()
    }

    companion object {
        private val threads = ConcurrentHashMap<String, Thread>()
        internal val media = ConcurrentHashMap<String, Media>()

        /** The identity is the token; a blank token is refused. */
        @JvmStatic fun create(context: Context, token: String, listener: CallbackListener<ConversationsClient>) =
            if (token.isBlank()) listener.onError(ErrorInfo(20101, "invalid token")) else listener.onSuccess(ConversationsClient(context, token))
    }
}

class Conversation internal constructor(private val thread: ConversationsClient.Thread, private val identity: String) {
    fun addListener(listener: ConversationListener) { thread.listeners[listener] = identity }
    fun removeListener(listener: ConversationListener) { thread.listeners.remove(listener) }
    fun getLastMessages(count: Int, listener: CallbackListener<List<Message>>) = listener.onSuccess(thread.messages.takeLast(count))
    fun typing() = thread.listeners.filterValues { it != identity }.keys.forEach { it.onTypingStarted(this, Participant(identity)) }
    fun prepareMessage() = MessageBuilder()

    inner class MessageBuilder {
        private var body: String? = null
        private val media = mutableListOf<Media>()
        fun setBody(text: String) = apply { body = text }
        fun addMedia(stream: InputStream, contentType: String, filename: String?) =
            apply { media += Media("ME${ConversationsClient.media.size}", filename, stream.readBytes()).also { ConversationsClient.media[it.sid] = it } }
        fun buildAndSend(listener: CallbackListener<Message>) {
            val message = Message("IM${thread.messages.size}", identity, body, media).also { thread.messages += it }
            thread.listeners.keys.forEach { it.onMessageAdded(message) }
            listener.onSuccess(message)
        }
    }
}
