/*
 * Connects a chat screen to one Twilio Conversations conversation and to the app's REST API.
 * Everything the screen shows is published through LiveData fields, posted from whatever thread a
 * callback runs on. connectToChat must run first: it creates the client with the session token,
 * opens the conversation, registers this view model as its listener and stores both in
 * connectionManager. loadConversation then fetches the background photo and the last 50 messages,
 * and each new message reloads that window. reconnect repeats the connection and, while a file
 * request is pending, asks again for the media's temporary URL.
 */
package chatviewmodel

import android.content.*
import android.graphics.Color
import android.util.Base64
import androidx.lifecycle.*
import api.ApiClient
import chatclient.ConnectionState
import com.twilio.conversations.*
import com.zalnerix.chat.models.MessageFullyData
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import preferences.SessionToken
import repositories.SettingsRepository
import java.io.File
import java.net.URI
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.*

enum class ConversationAction { GET_FILE }

class ChatPreferences(val sharedPreferences: SharedPreferences) {
    val showNotificationsKey = "SHOW_NOTIFICATIONS"
    val activeConversationKey = "ACTIVE_CONVERSATION"
    val activeScreenKey = "ACTIVE_SCREEN"
}

class ChatPalette(val mainColor: Int, val primaryColor: Int, val secondaryColor: Int)

class ChatAppearance(@JvmField val palette: ChatPalette) {
    @JvmField val colors = palette

    /**
     * mainColor and primaryColor both take the custom app colour, while secondaryColor is always
     * dark grey.
     */
    constructor(settings: SettingsRepository) : this(settings.customAppState.customColor().let { ChatPalette(it, it, Color.DKGRAY) })
}

class ChatViewModel(
    private val conversation: ConversationActive,
    private val context: Context,
    private val api: ApiClient,
    private val sessionToken: SessionToken,
    val chatPreferences: ChatPreferences,
    val appSettings: ChatAppearance,
) : ViewModel(), ConversationListener {
    val onPhotoObservable = MutableLiveData<ByteArray?>()
    val onMessageObservable = MutableLiveData<List<MessageFullyData>>()
    val onTypingObservable = MutableLiveData<String?>()
    val onAttachmentObservable = MutableLiveData<File?>()
    val onStatusObservable = MutableLiveData<ConnectionState>()
    val onErrorObservable = MutableLiveData<Pair<Int, String>>()
    val onLoadingObservable = MutableLiveData<Boolean>()
    val onReconnectObservable = MutableLiveData<Unit>()
    val nameConversation = conversation.name
    val connectionManager = ConnectionManager()
    var mediaSid: String? = null
    /**
     * reconnect repeats the media URL request only while this holds GET_FILE and mediaSid is set.
     * onMediaUrlsLoaded clears it.
     */
    val pendingAction = AtomicReference<ConversationAction?>()

    inner class ConnectionManager {
        val connectionState = AtomicReference(ConnectionState.DISCONNECT)
        var activeConversation: Conversation? = null
        var client: ConversationsClient? = null

        // Posts null as the attachment when urls has no entry for sid. The loading flag is cleared
        // in both cases.
        fun onMediaUrlsLoaded(sid: String, urls: Map<String, String>) {
            pendingAction.set(null)
            onAttachmentObservable.postValue(urls[sid]?.let { File(URI(it)) })
            onLoadingObservable.postValue(false)
        }
    }

    suspend fun connectToChat() {
        // Wraps the callback API in suspendCoroutine. On error, the code and message are posted
        // and the coroutine resumes with null, which ends the call with status DISCONNECT.
        val client = suspendCoroutine<ConversationsClient?> { c ->
            ConversationsClient.create(context, sessionToken.current(), object : CallbackListener<ConversationsClient> {
                override fun onSuccess(result: ConversationsClient) = c.resume(result)
                override fun onError(errorInfo: ErrorInfo) {
                    onErrorObservable.postValue(errorInfo.code to errorInfo.message)
                    c.resume(null)
                }
            })
        } ?: return onStatusObservable.postValue(ConnectionState.DISCONNECT)
        // This callback runs later, only once the conversation is found. connectToChat therefore
        // returns before connectionManager is filled and before CONNECTED is posted.
        client.getConversation(conversation.idConversation.toString()) { opened ->
            opened.addListener(this)
            connectionManager.client = client
            connectionManager.activeConversation = opened
            connectionManager.connectionState.set(ConnectionState.CONNECTED)
            onStatusObservable.postValue(ConnectionState.CONNECTED)
        }
    }

    suspend fun loadConversation(id: Int) {
        onLoadingObservable.postValue(true)
        // The photo arrives base64-encoded and is posted as decoded bytes; a missing photo posts
        // nothing.
        api.get("chat/conversations/$id/background", Background::class.java)?.photo?.let { onPhotoObservable.postValue(Base64.decode(it, Base64.DEFAULT)) }
        val opened = connectionManager.activeConversation
        // Without an open conversation, only DISCONNECT is posted. getLastMessages is
        // asynchronous, so the loading flag turns false before the messages arrive.
        if (opened == null) onStatusObservable.postValue(ConnectionState.DISCONNECT)
        else opened.getLastMessages(50) { messages -> onMessageObservable.postValue(messages.map(::toData)) }
        onLoadingObservable.postValue(false)
    }

    suspend fun markNotification() {
        api.post("chat/conversations/${conversation.idConversation}/read", emptyMap<String, String>())
    }

    suspend fun reconnect() {
        connectToChat()
        // Posted as soon as connectToChat returns, which may be before the conversation is open
        // again.
        onReconnectObservable.postValue(Unit)
        val sid = mediaSid
        if (pendingAction.get() == ConversationAction.GET_FILE && sid != null)
            connectionManager.client?.getTemporaryContentUrlsForMediaSids(listOf(sid)) { connectionManager.onMediaUrlsLoaded(sid, it) }
    }

    /**
     * Does nothing when no conversation is open, and the send callback is empty.
     */
    fun sendMessage(text: String) {
        connectionManager.activeConversation?.prepareMessage()?.setBody(text)?.buildAndSend {}
    }

    /**
     * Rather than appending the new message, the view model fetches the last 50 again and posts
     * the whole list.
     */
    override fun onMessageAdded(message: Message) {
        connectionManager.activeConversation?.getLastMessages(50) { onMessageObservable.postValue(it.map(::toData)) }
    }

    override fun onTypingStarted(conversation: Conversation, participant: Participant) =
        onTypingObservable.postValue("${participant.identity} está escribiendo…")

    /**
     * Only the first attached media is kept. When there is none, mediaSid and mediaName are null.
     */
    private fun toData(message: Message) = message.attachedMedia.firstOrNull()
        .let { MessageFullyData(message.sid, message.author, message.body, it?.sid, it?.filename) }

    private class Background(val photo: String? = null)
}
