/*
 * Drives two screens of a Twilio video room through the shared VideoCallViewModel, a one-to-one
 * call and a group call. Both wire their buttons to listener classes by index, observe LiveData
 * with the view's lifecycle, and on every resume call connect with the token and room id from
 * their navigation arguments. The group screen hands its four streams to one observer class and
 * keeps methods that rebuild its participant tiles.
 */
package com.zalnerix.chat.ui.fragments

import actions.RemoteParticipantSwitched
import adapters.ParticipantsAdapter
import android.os.Bundle
import android.view.*
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.*
import app.chat.navigation.*
import com.twilio.video.*
import com.zalnerix.chat.R
import databinding.VideoCallGroupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodels.VideoCallViewModel

class VideoCallFragment : Fragment() {
    /**
     * Kept as a Lazy, not a delegate, so the arguments are read only when onResume first asks for
     * value.
     */
    @JvmField val argsLazy = navArgs<VideoCallFragmentArgs>()
    val viewModel by viewModel<VideoCallViewModel>()

    fun getCallControls() = viewModel.callControls

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VideoCallGroupBinding.inflate(inflater, container)
        // Indexes here are leave 0, primary 1 and secondary 2; the group screen numbers the same
        // buttons differently.
        listOf(binding.leaveButton, binding.primaryToggleButton, binding.secondaryToggleButton)
            .forEachIndexed { variant, button -> button.setOnClickListener(VideoCallClickListener(this, variant)) }
        viewModel.callControls.video.addSink(binding.localVideoView)
        // Any action other than RemoteParticipantSwitched, or one without a participant, shows the
        // no-participant view; while the track is not yet subscribed, remoteVideoTrack is null and
        // nothing is drawn.
        viewModel.remoteParticipantActions.observe(viewLifecycleOwner) { action ->
            (action as? RemoteParticipantSwitched)?.currentParticipant?.remoteVideoTracks?.firstOrNull()?.remoteVideoTrack?.addSink(binding.remoteVideoView)
            binding.noParticipantView.isVisible = (action as? RemoteParticipantSwitched)?.currentParticipant == null
        }
        viewModel.leaveRoomEvent.observe(viewLifecycleOwner) { leave ->
            if (leave) {
                // The room is disconnected before navigating away; a false value does nothing.
                viewModel.room?.disconnect()
                findNavController().navigate(R.id.nav_callResultFragment)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.connect(argsLazy.value.roomToken, argsLazy.value.roomId)
    }
}

class VideoCallGroupFragment : Fragment() {
    @JvmField var binding: VideoCallGroupBinding? = null
    @JvmField var participantsAdapter: ParticipantsAdapter? = null
    private val args by navArgs<VideoCallGroupFragmentArgs>()
    val viewModel by viewModel<VideoCallViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inside also, binding is the field, so the other methods can reach it until onDestroyView
        // clears it.
        val binding = VideoCallGroupBinding.inflate(inflater, container).also { binding = it }
        // Indexes here are primary 0, secondary 1 and leave 2.
        listOf(binding.primaryToggleButton, binding.secondaryToggleButton, binding.leaveButton)
            .forEachIndexed { type, button -> button.setOnClickListener(VideoCallGroupClickListener(this, type)) }
        // A single observer class serves all four streams, told apart by the index 0 to 3.
        viewModel.remoteParticipantActions.observe(viewLifecycleOwner, VideoCallActionObserver(this, 0))
        viewModel.layoutModeActions.observe(viewLifecycleOwner, VideoCallActionObserver(this, 1))
        viewModel.roomActions.observe(viewLifecycleOwner, VideoCallActionObserver(this, 2))
        viewModel.localVideoActions.observe(viewLifecycleOwner, VideoCallActionObserver(this, 3))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.connect(args.roomToken, args.roomId)
    }

    fun resetParticipantViews() {
        val binding = binding ?: return
        // Keeps each layout's first child and removes every later one, which are the tiles that
        // showParticipants added.
        listOf(binding.pairLayout, binding.gridLayout).forEach { it.removeViews(1, it.childCount - 1) }
        binding.participantsList.visibility = View.GONE
    }

    fun showMainParticipant(participant: RemoteParticipant?) {
        binding?.noParticipantView?.isVisible = participant == null
    }

    fun showParticipants(participants: List<RemoteParticipant>) {
        val binding = binding ?: return
        // Clearing first keeps repeated calls from stacking tiles.
        resetParticipantViews()
        val target = if (binding.gridLayout.isVisible) binding.gridLayout else binding.pairLayout
        // Tiles are 96 by 128 pixels; each participant needs at least one video track, since
        // first() throws on an empty list.
        participants.forEach { participant ->
            target.addView(VideoView(requireContext(), null).also { participant.remoteVideoTracks.first().remoteVideoTrack?.addSink(it) }, LinearLayout.LayoutParams(96, 128))
        }
    }

    override fun onDestroyView() {
        // Nulled so that later calls return early instead of touching views that are gone.
        binding = null
        super.onDestroyView()
    }
}
