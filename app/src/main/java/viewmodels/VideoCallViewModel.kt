/*
 * Runs a video call room. CallControls creates the local microphone and camera tracks, and
 * VideoCallViewModel connects once, listens to room events and turns them into LiveData actions
 * for the screen. Each participant change recomputes the main remote participant, the layout mode
 * and the participant layout, then posts them in this order: switch, layout mode, local video,
 * participant list. The room is disconnected when the view model is cleared.
 */
package viewmodels

import actions.*
import android.content.Context
import androidx.lifecycle.*
import chatviewmodel.ChatAppearance
import com.twilio.video.*

class CallControls(context: Context) {
    val audio = LocalAudioTrack.create(context, true)
    val video = LocalVideoTrack.create(context, true)

    // Flips the track's enabled state and returns the new state: an enabled track becomes disabled
    // and the call returns false.
    fun toggleMicrophone() = (!audio.isEnabled).also(audio::enable)
    fun toggleCamera() = (!video.isEnabled).also(video::enable)
}

class VideoCallViewModel(private val context: Context, @JvmField val settings: ChatAppearance) : ViewModel(), Room.Listener {
    @JvmField val leaveRoomEvent = MutableLiveData<Boolean>()
    val remoteParticipantActions = MutableLiveData<RemoteParticipantAction>()
    val layoutModeActions = MutableLiveData<LayoutModeAction>()
    val roomActions = MutableLiveData<RoomAction>()
    val localVideoActions = MutableLiveData<LocalVideoAction>()
    val callControls = CallControls(context)
    var room: Room? = null
    private var main: RemoteParticipant? = null

    fun connect(roomToken: String, roomId: String) {
        if (room == null) room = Video.connect(context, ConnectOptions.Builder(roomToken).roomName(roomId).build(), this)
    }

    fun onFirstButtonClick() { roomActions.value = PrimaryToggleChanged(callControls.toggleMicrophone()) }

    fun onSecondButtonClick() { roomActions.value = SecondaryToggleChanged(callControls.toggleCamera()) }

    override fun onConnected(room: Room) {
        roomActions.value = LocalVideoReady
        participantsChanged(room)
    }

    override fun onConnectFailure(room: Room, twilioException: TwilioException) { roomActions.value = RoomConnectionError }

    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) = participantsChanged(room)

    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
        remoteParticipantActions.value = RemoteParticipantDisconnected(remoteParticipant)
        participantsChanged(room)
    }

    private fun participantsChanged(room: Room) {
        val others = room.remoteParticipants.toList()
        // main is the first remote participant. A switch is posted only when that changes, for
        // example from null to the first arrival, and the action carries the old and new ones
        // because main is updated after it is built.
        if (others.firstOrNull() != main) remoteParticipantActions.value = RemoteParticipantSwitched(main, others.firstOrNull()).also { main = others.firstOrNull() }
        val mode = when (others.size) { 0, 1 -> LayoutMode.SINGLE; 2 -> LayoutMode.PAIR; else -> LayoutMode.GRID }
        layoutModeActions.value = LayoutModeAction(mode)
        localVideoActions.value = LocalVideoAction(mode, callControls.video)
        // Three others give GRID_OF_FOUR_PARTICIPANT, and any other count gives
        // TWO_OR_MORE_THAN_FOUR.
        roomActions.value = ParticipantsChanged(others, main, if (others.size == 3) ParticipantsLayout.GRID_OF_FOUR_PARTICIPANT else ParticipantsLayout.TWO_OR_MORE_THAN_FOUR)
    }

    override fun onCleared() { room?.disconnect() }
}
