// Stand-in for Twilio Video (com.twilio:video-android). The registry serves it, but its rooms, tracks and participants
// are made by WebRTC's native code talking to Twilio's servers, and its VideoView renders through EGL. Only the members
// the app calls. Rooms are held in this process: connections to one room name see each other as remote participants;
// a track keeps its sinks and its enabled state.
package com.twilio.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

interface VideoSink

open class VideoTrack {
    var isEnabled = true
    val sinks = mutableSetOf<VideoSink>()
    fun addSink(sink: VideoSink) { sinks += sink }
    fun removeSink(sink: VideoSink) { sinks -= sink }
}

class LocalVideoTrack : VideoTrack() {
    fun enable(enabled: Boolean) { isEnabled = enabled }
    companion object { @JvmStatic fun create(context: Context, enabled: Boolean) = LocalVideoTrack().apply { isEnabled = enabled } }
}

class LocalAudioTrack(var isEnabled: Boolean) {
    fun enable(enabled: Boolean) { isEnabled = enabled }
    companion object { @JvmStatic fun create(context: Context, enabled: Boolean) = LocalAudioTrack(enabled) }
}

class RemoteVideoTrack : VideoTrack()
class RemoteVideoTrackPublication(val remoteVideoTrack: RemoteVideoTrack?)
class RemoteParticipant(val identity: String) { val remoteVideoTracks = listOf(RemoteVideoTrackPublication(RemoteVideoTrack())) }
class VideoView(context: Context, attrs: AttributeSet?) : View(context, attrs), VideoSink { var mirror = false }
class TwilioException(message: String) : Exception(message)

class ConnectOptions private constructor(val accessToken: String, val roomName: String) {
    class Builder(private val token: String) {
        private var name = ""
        fun roomName(roomName: String) = apply { name = roomName }
        fun build() = ConnectOptions(token, name)
    }
}

class Room internal constructor(val name: String, private val identity: String, private val listener: Listener) {
    val remoteParticipants = mutableListOf<RemoteParticipant>()

    fun disconnect() {
        rooms[name]?.remove(this)
        rooms[name]?.forEach { it.left(identity) }
        listener.onDisconnected(this, null)
    }

    private fun joined(who: String) = RemoteParticipant(who).also { remoteParticipants += it; listener.onParticipantConnected(this, it) }
    private fun left(who: String) = remoteParticipants.find { it.identity == who }?.let { remoteParticipants -= it; listener.onParticipantDisconnected(this, it) }

    interface Listener {
        fun onConnected(room: Room)
        fun onConnectFailure(room: Room, twilioException: TwilioException)
        fun onDisconnected(room: Room, twilioException: TwilioException?) {}
        fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {}
        fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {}
    }

    internal companion object {
        val rooms = HashMap<String, MutableList<Room>>()

        /** Joins as the token's identity; a blank token is refused. */
        fun connect(options: ConnectOptions, listener: Listener) = Room(options.roomName, options.accessToken, listener).apply {
            if (identity.isBlank()) return@apply listener.onConnectFailure(this, TwilioException("invalid access token"))
            val present = rooms.getOrPut(name) { mutableListOf() }
            present.forEach { remoteParticipants += RemoteParticipant(it.identity) }
            present += this
            listener.onConnected(this)
            present.filter { it !== this }.forEach { it.joined(identity) }
        }
    }
}

object Video {
    @JvmStatic fun connect(context: Context, options: ConnectOptions, listener: Room.Listener) = Room.connect(options, listener)
}
