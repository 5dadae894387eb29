// Stand-in for Twilio Video (com.twilio:video-android). The registry serves it, but its rooms, tracks and
// participants are made by WebRTC's native code talking to Twilio's servers, and its VideoView renders through EGL.
// Only the members the app calls, under the SDK's names. Rooms are held in this process: connections to the same
// room name see each other as remote participants; a track keeps its sinks and its enabled state.
package com.twilio.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface VideoSink

open class VideoTrack(enabled: Boolean) {
    var isEnabled = enabled
        protected set
    val sinks = mutableListOf<VideoSink>()
    fun addSink(sink: VideoSink) { if (sink !in sinks) sinks += sink }
    fun removeSink(sink: VideoSink) { sinks -= sink }
}

class LocalVideoTrack private constructor(enabled: Boolean) : VideoTrack(enabled) {
    fun enable(enabled: Boolean) { isEnabled = enabled }
    companion object { @JvmStatic fun create(context: Context, enabled: Boolean) = LocalVideoTrack(enabled) }
}

class LocalAudioTrack private constructor(var isEnabled: Boolean) {
    fun enable(enabled: Boolean) { isEnabled = enabled }
    companion object { @JvmStatic fun create(context: Context, enabled: Boolean) = LocalAudioTrack(enabled) }
}

class RemoteVideoTrack : VideoTrack(true)

class RemoteVideoTrackPublication(val remoteVideoTrack: RemoteVideoTrack?)

class RemoteParticipant(val identity: String) {
    val remoteVideoTracks = listOf(RemoteVideoTrackPublication(RemoteVideoTrack()))
}

class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs), VideoSink {
    var mirror = false
}

class TwilioException(message: String) : Exception(message)

class ConnectOptions private constructor(val accessToken: String, val roomName: String?) {
    class Builder(private val token: String) {
        private var name: String? = null
        fun roomName(roomName: String) = apply { name = roomName }
        fun build() = ConnectOptions(token, name)
    }
}

class Room internal constructor(val name: String, val identity: String, internal val listener: Listener) {
    val remoteParticipants = mutableListOf<RemoteParticipant>()

    fun disconnect() {
        rooms[name]?.remove(this)
        rooms[name]?.forEach { other -> other.remoteParticipants.find { it.identity == identity }?.let { other.remoteParticipants -= it; other.listener.onParticipantDisconnected(other, it) } }
        listener.onDisconnected(this, null)
    }

    interface Listener {
        fun onConnected(room: Room)
        fun onConnectFailure(room: Room, twilioException: TwilioException)
        fun onDisconnected(room: Room, twilioException: TwilioException?) {}
        fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {}
        fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {}
    }

    internal companion object { val rooms = HashMap<String, MutableList<Room>>() }
}

object Video {
    /** Joins the room as the token's identity; a blank token is refused. */
    @JvmStatic fun connect(context: Context, options: ConnectOptions, listener: Room.Listener): Room {
        val room = Room(options.roomName.orEmpty(), options.accessToken, listener)
        if (options.accessToken.isBlank()) return room.also { listener.onConnectFailure(it, TwilioException("invalid access token")) }
        val present = Room.rooms.getOrPut(room.name) { mutableListOf() }
        present.forEach { room.remoteParticipants += RemoteParticipant(it.identity) }
        present += room
        listener.onConnected(room)
        present.filter { it !== room }.forEach { other -> RemoteParticipant(room.identity).let { other.remoteParticipants += it; other.listener.onParticipantConnected(other, it) } }
        return room
    }
}
