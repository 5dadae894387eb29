/*
 * Value types for video-call events: layout changes, the local video track, remote participants
 * switching or leaving, and room changes such as connection errors, the two toggles and the
 * participant list with its chosen layout.
 */
package actions

import com.twilio.video.*

enum class LayoutMode { SINGLE, PAIR, GRID }

enum class ParticipantsLayout { GRID_OF_FOUR_PARTICIPANT, TWO_OR_MORE_THAN_FOUR }

class LayoutModeAction(@JvmField val mode: LayoutMode)

class LocalVideoAction(@JvmField val mode: LayoutMode, @JvmField val localVideoTrack: LocalVideoTrack)

sealed class RemoteParticipantAction

/**
 * Either participant may be null.
 */
class RemoteParticipantSwitched(@JvmField val previousParticipant: RemoteParticipant?, @JvmField val currentParticipant: RemoteParticipant?) : RemoteParticipantAction()

class RemoteParticipantDisconnected(@JvmField val participant: RemoteParticipant) : RemoteParticipantAction()

sealed class RoomAction

object RoomConnectionError : RoomAction()

object LocalVideoReady : RoomAction()

class PrimaryToggleChanged(@JvmField val enabled: Boolean) : RoomAction()

class SecondaryToggleChanged(@JvmField val enabled: Boolean) : RoomAction()

/**
 * mainParticipant may be null, and layout tells how the list is arranged.
 */
class ParticipantsChanged(
    @JvmField val participants: List<RemoteParticipant>,
    @JvmField val mainParticipant: RemoteParticipant?,
    @JvmField val layout: ParticipantsLayout,
) : RoomAction()
