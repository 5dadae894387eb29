/*
 * Holds the chat screens' view models and the suspend tasks that fill them from the backend.
 * ConversationActionTask, SendFileTask and FetchAccessTask are suspend functions of a
 * CoroutineScope; each reads or posts through its view model's ApiClient and publishes the result
 * into that view model's LiveData. Call states go through OneShotLiveData, so each new state
 * reaches an observer once. MyChatViewModel loads the inbox and attaches itself as listener to
 * each loaded conversation once both the inbox and the ConversationsClient created in bind exist.
 * A new message reloads the inbox, and deleteClient detaches the listeners and shuts the client
 * down.
 */
package viewmodels

import android.content.*
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.*
import api.ApiClient
import chatviewmodel.ChatAppearance
import com.twilio.conversations.*
import com.zalnerix.chat.models.VideoCallState
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto
import com.zalnerix.common.entities.uimodel.chat.*
import kotlinx.coroutines.*
import mychat.MyChatListener
import preferences.SessionToken
import repositories.ConversationActiveRepository
import kotlin.coroutines.Continuation

/**
 * The call-state reply; a missing state field stays null and is passed to VideoCallState.of as
 * null.
 */
private class CallStateDto(val state: String? = null)

/** A state that reaches an observer once: a screen that comes back from where it led is not led there again. */
class OneShotLiveData<T> : MutableLiveData<T>() {
    /**
     * Set by each setValue and cleared by the first wrapped observer that sees it, so with several
     * observers only one receives a given value.
     */
    private val pending = java.util.concurrent.atomic.AtomicBoolean(false)

    /**
     * Wraps the observer so that a value already consumed is dropped, for example the last value
     * replayed when an owner starts again.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) =
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }

    /**
     * postValue reaches this override too, since LiveData delivers posted values through setValue
     * on the main thread.
     */
    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }
}

/**
 * Asks the backend for the conversation's call state and maps its text through VideoCallState.of;
 * a failed request passes null.
 */
private suspend fun ApiClient.callState(conversation: ConversationActive?) =
    VideoCallState.of(get("chat/conversations/${conversation?.idConversation}/call", CallStateDto::class.java)?.state)

class ConversationViewModel(
    val api: ApiClient,
    private val unread: ConversationActiveRepository,
    @JvmField val appearance: ChatAppearance,
    handle: SavedStateHandle,
) : ViewModel(), Runnable {
    val handler = Handler(Looper.getMainLooper())
    // Read once from the saved state under "conversation"; null when the screen was opened without
    // it.
    val conversation = handle.get<ConversationActive>("conversation")
    val onCallStateObservable = OneShotLiveData<VideoCallState>()

    // Marks the conversation read in the repository; does nothing without a conversation.
    override fun run() { conversation?.let { unread.markRead(it.idConversation) } }
}

class ConversationActionTask(private val viewModel: ConversationViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Posts rather than sets the value, so this task may run off the main thread.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onCallStateObservable.postValue(viewModel.api.callState(viewModel.conversation))
}

class SendFileTask(private val viewModel: ConversationViewModel, private val uri: Uri, private val resolver: ContentResolver, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reads the whole file into memory; when the resolver yields no stream, nothing is sent.
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        // The file is sent as Base64 without line breaks and named by the uri's last path segment.
        viewModel.api.post("chat/files", mapOf("idConversation" to viewModel.conversation?.idConversation, "name" to uri.lastPathSegment, "data" to Base64.encodeToString(bytes, Base64.NO_WRAP)))
    }
}

class BookingViewModel(private val api: ApiClient, handle: SavedStateHandle) : ViewModel() {
    private val conversation = handle.get<ConversationActive>("conversation")
    val onRecordingStateObservable = OneShotLiveData<VideoCallState>()

    /**
     * viewModelScope runs on the main thread, so setValue is allowed here.
     */
    fun requestRecording() = viewModelScope.launch { onRecordingStateObservable.setValue(api.callState(conversation)) }
}

class MyChatViewModel(private val context: Context, private val api: ApiClient, private val sessionToken: SessionToken) : ViewModel(), ConversationListener {
    val conversations = MutableLiveData<List<ConversationActive>>()
    /**
     * Set to true when the inbox request yields nothing; nothing here resets it.
     */
    val loadFailed = MutableLiveData<Boolean>()
    val activeRoom = MutableLiveData<RoomActive?>()
    /**
     * The room id paired with its token; the token is null when the request fails.
     */
    val roomAccess = MutableLiveData<Pair<String, String?>>()
    var listener: MyChatListener? = null
    var client: ConversationsClient? = null
    /**
     * The conversations this model listens to, by id; listen skips these, and deleteClient removes
     * its listener from them.
     */
    private val heard = mutableMapOf<String, Conversation>()

    /**
     * On success the list and the room are published before listen runs, so listen sees the new
     * list.
     */
    fun loadConversations() = viewModelScope.launch {
        val inbox = api.get("chat/conversations", Inbox::class.java)
        if (inbox == null) loadFailed.value = true
        else {
            conversations.value = inbox.conversations
            activeRoom.value = inbox.activeRoom
            listen()
        }
    }

    fun updateConversationList() = loadConversations()

    fun joinRoom(idRoom: String) = viewModelScope.launch {
        roomAccess.value = idRoom to api.get("chat/rooms/$idRoom", RoomAccess::class.java)?.roomToken
    }

    fun bind(listener: MyChatListener) {
        this.listener = listener
        // The client is created asynchronously with the current session token; listen runs once
        // the client arrives and covers conversations loaded earlier.
        ConversationsClient.create(context, sessionToken.current()) { created ->
            client = created
            listen()
        }
    }

    /** Hears the loaded conversations that are not heard yet: bind may come before the first load ends. */
    private fun listen() = client?.let { created ->
        conversations.value.orEmpty().map { it.idConversation.toString() }.filter { it !in heard }
            .forEach { id -> created.getConversation(id) { c -> heard[id] = c.also { c.addListener(this) } } }
    }

    /**
     * Listeners are removed before the client shuts down, and the map is cleared so that a later
     * bind attaches them again.
     */
    fun deleteClient() {
        heard.values.forEach { it.removeListener(this) }
        heard.clear()
        client?.shutdown()
        client = null
    }

    fun unBind() { listener = null }

    /**
     * Any new message reloads the whole inbox, which also starts listening to conversations that
     * are new in it.
     */
    override fun onMessageAdded(message: Message) { updateConversationList() }

    /**
     * Both fields have defaults, so a reply that lacks them still gives an empty list and no room.
     */
    private class Inbox(val conversations: List<ConversationActive> = emptyList(), val activeRoom: RoomActive? = null)
    private class RoomAccess(val roomToken: String? = null)
}

class ScheduledVideoCallViewModel(val api: ApiClient) : ViewModel() {
    val cancelResult = MutableLiveData<Boolean>()
    val access = MutableLiveData<ScheduledVideoCallDataAccessDto?>()

    /**
     * cancelResult receives the post's boolean outcome.
     */
    fun cancel(idScheduleService: String?) = viewModelScope.launch { cancelResult.value = api.post("videocall/$idScheduleService/cancel", emptyMap<String, String>()) }
}

class FetchAccessTask(private val viewModel: ScheduledVideoCallViewModel, private val idScheduleService: String, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Posts null when the access request fails.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.access.postValue(viewModel.api.get("videocall/$idScheduleService/access", ScheduledVideoCallDataAccessDto::class.java))
}
