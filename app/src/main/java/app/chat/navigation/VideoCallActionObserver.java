/*
 * Turns four kinds of observed call events into view changes on a group video call fragment, with
 * one class serving all four and the type field choosing the handler. Remote participant events
 * move the first published remote video track of a participant on or off remoteVideoView.
 * Layout-mode events switch which of the single, pair and grid containers are visible. Room events
 * show an error dialog, reveal local video, redraw the two toggle buttons or rebuild the
 * participants display, and local video events move the local track among three preview views.
 * Each branch that touches a bound view reads the fragment's binding, so the binding must be set
 * before such a value arrives. The participants branch creates the fragment's participantsAdapter
 * on first use and reuses it afterwards.
 */
package app.chat.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;

import android.view.View;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zaltalin.TgApp.R;
import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment;
import com.twilio.video.LocalVideoTrack;
import com.twilio.video.RemoteParticipant;
import com.twilio.video.RemoteVideoTrack;
import com.twilio.video.RemoteVideoTrackPublication;

import java.util.ArrayList;
import java.util.List;

import actions.LayoutModeAction;
import actions.LocalVideoAction;
import actions.LocalVideoReady;
import actions.ParticipantsChanged;
import actions.ParticipantsLayout;
import actions.PrimaryToggleChanged;
import actions.RemoteParticipantAction;
import actions.RemoteParticipantDisconnected;
import actions.RemoteParticipantSwitched;
import actions.RoomAction;
import actions.RoomConnectionError;
import actions.SecondaryToggleChanged;
import adapters.ParticipantsAdapter;
import databinding.VideoCallGroupBinding;
import dialogs.MessageDialogConfig;
import dialogs.MessageDialogFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observes the actions of a video call group screen; {@code type} selects which kind of action is handled.
 */
public final class VideoCallActionObserver implements Observer {
    /**
     * Type 0 handles RemoteParticipantAction, 1 LayoutModeAction, 2 RoomAction, and any other
     * value LocalVideoAction. The value is cast without a check, so attaching this observer to the
     * wrong kind of stream throws ClassCastException.
     */
    public final int type;
    /**
     * The fragment whose binding, string resources, view model palette, child fragment manager and
     * participantsAdapter the handlers use; the field is final, so an observer stays tied to the
     * one fragment it was built with.
     */
    public final VideoCallGroupFragment fragment;

    /**
     * Neither argument is checked here: a null fragment only fails later, at the not-null check in
     * onChanged, and an out-of-range type is handled as the local video case.
     */
    public VideoCallActionObserver(VideoCallGroupFragment videoCallGroupFragment, int type) {
        this.type = type;
        this.fragment = videoCallGroupFragment;
    }

    /**
     * Called once per emitted value. The value is cast to the handler's action type before its
     * null check, so a null value passes the cast and is then rejected by checkNotNullParameter.
     * Each branch ends in a return or a throw, so no two handlers run for one value.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        LocalVideoTrack localVideoTrack;
        RemoteVideoTrack remoteVideoTrack;
        RemoteVideoTrack remoteVideoTrack2;
        // type is final, so a given instance takes the same branch for every value it receives.
        switch (this.type) {
            case 0:
                VideoCallGroupFragment fragment = this.fragment;
                RemoteParticipantAction action = (RemoteParticipantAction) obj;
                // Both checks throw before any view is touched, so a rejected value leaves the
                // screen unchanged.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(action, "action");
                // Only switched and disconnected events do any work; every other
                // RemoteParticipantAction is ignored.
                if (!(action instanceof RemoteParticipantSwitched)) {
                    if (action instanceof RemoteParticipantDisconnected) {
                        // A disconnect only detaches video; noParticipantView and the participant
                        // layouts are left as they were.
                        RemoteParticipantDisconnected disconnected = (RemoteParticipantDisconnected) action;
                        // Detaches the leaving participant's video from remoteVideoView. Any
                        // exception while reading tracks or removing the sink is swallowed, so a
                        // disconnect never propagates an error.
                        try {
                            List<RemoteVideoTrackPublication> remoteVideoTracks = disconnected.participant.getRemoteVideoTracks();
                            Intrinsics.checkNotNullExpressionValue(remoteVideoTracks, "getRemoteVideoTracks(...)");
                            // Only the first video publication is detached, and an empty list
                            // yields null, so the method returns without touching the view. Any
                            // further publications of the same participant are not touched here.
                            RemoteVideoTrackPublication remoteVideoTrackPublication = CollectionsKt.firstOrNull(remoteVideoTracks);
                            // Either the publication or its track may be null, and then there is
                            // nothing to detach.
                            if (remoteVideoTrackPublication != null && (remoteVideoTrack = remoteVideoTrackPublication.getRemoteVideoTrack()) != null) {
                                VideoCallGroupBinding binding = fragment.binding;
                                // Inside this try, even the exception from a null binding is
                                // caught and ignored.
                                if (binding == null) {
                                    // throwUninitializedPropertyAccessException always throws, so
                                    // the throw null after it is never reached. The same pair
                                    // recurs before each binding access below, and each access
                                    // checks the binding again.
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                remoteVideoTrack.removeSink(binding.remoteVideoView);
                                return;
                            }
                            return;
                        } catch (Exception unused) {
                            return;
                        }
                    }
                    return;
                }
                // The previous participant is detached before the current one is attached, so
                // remoteVideoView never has both tracks attached at once.
                RemoteParticipantSwitched switched = (RemoteParticipantSwitched) action;
                // A null previous participant skips the detach, so only the attach step below
                // runs.
                RemoteParticipant remoteParticipant = switched.previousParticipant;
                if (remoteParticipant != null) {
                    List<RemoteVideoTrackPublication> remoteVideoTracks2 = remoteParticipant.getRemoteVideoTracks();
                    Intrinsics.checkNotNullExpressionValue(remoteVideoTracks2, "getRemoteVideoTracks(...)");
                    // As on the disconnect path, only the first publication is considered, and a
                    // missing publication or track skips the removal without error.
                    RemoteVideoTrackPublication remoteVideoTrackPublication2 = CollectionsKt.firstOrNull(remoteVideoTracks2);
                    if (remoteVideoTrackPublication2 != null) {
                        remoteVideoTrack2 = remoteVideoTrackPublication2.getRemoteVideoTrack();
                    } else {
                        remoteVideoTrack2 = null;
                    }
                    if (remoteVideoTrack2 != null) {
                        VideoCallGroupBinding binding2 = fragment.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        remoteVideoTrack2.removeSink(binding2.remoteVideoView);
                    }
                }
                // Unlike the disconnect path, failures here are not caught and reach the caller.
                RemoteParticipant remoteParticipant2 = switched.currentParticipant;
                if (remoteParticipant2 != null) {
                    List<RemoteVideoTrackPublication> remoteVideoTracks3 = remoteParticipant2.getRemoteVideoTracks();
                    Intrinsics.checkNotNullExpressionValue(remoteVideoTracks3, "getRemoteVideoTracks(...)");
                    RemoteVideoTrackPublication remoteVideoTrackPublication3 = CollectionsKt.firstOrNull(remoteVideoTracks3);
                    // A current participant with no video publication, or whose publication
                    // returns no track, gets nothing attached, yet still counts as present for the
                    // visibility step below.
                    RemoteVideoTrack remoteVideoTrack3 = remoteVideoTrackPublication3 != null ? remoteVideoTrackPublication3.getRemoteVideoTrack() : null;
                    if (remoteVideoTrack3 != null) {
                        VideoCallGroupBinding binding3 = fragment.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // When previous and current are the same participant, the removal above
                        // ran first, so the track ends attached to remoteVideoView once.
                        remoteVideoTrack3.addSink(binding3.remoteVideoView);
                    }
                }
                // With no current participant, noParticipantView becomes VISIBLE; otherwise it
                // is set to GONE.
                if (remoteParticipant2 == null) {
                    // Visibility depends only on whether currentParticipant is null, not on
                    // whether a track was attached. A participant without video therefore hides
                    // noParticipantView while remoteVideoView shows no track.
                    VideoCallGroupBinding binding4 = fragment.binding;
                    if (binding4 != null) {
                        binding4.noParticipantView.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                VideoCallGroupBinding binding5 = fragment.binding;
                if (binding5 != null) {
                    binding5.noParticipantView.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                VideoCallGroupFragment fragment2 = this.fragment;
                LayoutModeAction action2 = (LayoutModeAction) obj;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(action2, "action");
                // Branches on the enum ordinal, so reordering the mode enum's constants changes
                // which layout each mode shows. Ordinal 0 shows singleLayout, 1 pairLayout, 2
                // gridLayout, and any higher ordinal does nothing.
                int ordinal = action2.mode.ordinal();
                // Ordinals 1 and 2 call resetParticipantViews before switching visibility. Ordinal
                // 0 only swaps participantsLayout for singleLayout and leaves pairLayout and
                // gridLayout as they are.
                if (ordinal != 0) {
                    // Ordinals 1 and 2 are tested inside the non-zero branch; ordinal 0 falls to
                    // the code after this block.
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            // Runs before the visibility changes, so the four assignments below
                            // are applied after it and set the final state of those views.
                            fragment2.resetParticipantViews();
                            VideoCallGroupBinding binding29 = fragment2.binding;
                            if (binding29 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Single and pair are hidden before participantsLayout and gridLayout
                            // are shown, so the grid ends as the only visible one of the three
                            // mode containers.
                            binding29.singleLayout.setVisibility(View.GONE);
                            VideoCallGroupBinding binding30 = fragment2.binding;
                            if (binding30 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding30.pairLayout.setVisibility(View.GONE);
                            VideoCallGroupBinding binding31 = fragment2.binding;
                            if (binding31 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // participantsLayout is shown on both the grid path and the pair path;
                            // only mode 0 hides it.
                            binding31.participantsLayout.setVisibility(View.VISIBLE);
                            VideoCallGroupBinding binding32 = fragment2.binding;
                            if (binding32 != null) {
                                binding32.gridLayout.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        // An ordinal above 2 returns here without calling resetParticipantViews or
                        // changing any visibility.
                        return;
                    }
                    // Ordinal 1 mirrors the grid path: it hides grid and single, then shows
                    // participantsLayout and pairLayout.
                    fragment2.resetParticipantViews();
                    VideoCallGroupBinding binding33 = fragment2.binding;
                    if (binding33 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding33.gridLayout.setVisibility(View.GONE);
                    VideoCallGroupBinding binding34 = fragment2.binding;
                    if (binding34 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding34.singleLayout.setVisibility(View.GONE);
                    VideoCallGroupBinding binding35 = fragment2.binding;
                    if (binding35 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding35.participantsLayout.setVisibility(View.VISIBLE);
                    VideoCallGroupBinding binding36 = fragment2.binding;
                    if (binding36 != null) {
                        binding36.pairLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Ordinal 0 does not reset participant views. Switching later to mode 1 or 2 sets
                // pairLayout and gridLayout explicitly, so their stale visibility from before mode
                // 0 does not carry over.
                VideoCallGroupBinding binding37 = fragment2.binding;
                if (binding37 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding37.participantsLayout.setVisibility(View.GONE);
                VideoCallGroupBinding binding38 = fragment2.binding;
                if (binding38 != null) {
                    binding38.singleLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                VideoCallGroupFragment fragment3 = this.fragment;
                RoomAction action3 = (RoomAction) obj;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                Intrinsics.checkNotNullParameter(action3, "action");
                // Room events are tested in this order; an action matching none of the types is
                // ignored.
                if (action3 instanceof RoomConnectionError) {
                    // Fragment.getString needs the fragment to be attached to a context and throws
                    // IllegalStateException otherwise, so an error that arrives after detachment
                    // fails here before any dialog is built.
                    String title = fragment3.getString(R.string.room_error_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    String message = fragment3.getString(R.string.room_error_message);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    // The config holds the title, the message, the R.string.understood label, a
                    // FinishActivityLambda built with 2 and this fragment, and the palette's
                    // primary colour as read from the view model at this moment.
                    MessageDialogConfig dialogConfig = new MessageDialogConfig(title, message, fragment3.getString(R.string.understood), new FinishActivityLambda(2, fragment3), fragment3.getViewModel().settings.palette.getPrimaryColor());
                    MessageDialogFragment dialog = new MessageDialogFragment();
                    dialog.config = dialogConfig;
                    // A new dialog is built for every RoomConnectionError; repeated errors are not
                    // collapsed here.
                    dialog.show(fragment3.getChildFragmentManager(), "ERROR_ROOM_CONNECTION");
                    return;
                }
                // LocalVideoReady attaches no track. Attaching the local track is done by the
                // local video handler, which picks the view from the LocalVideoAction's mode.
                if (action3 instanceof LocalVideoReady) {
                    VideoCallGroupBinding binding17 = fragment3.binding;
                    if (binding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Once local video is ready the placeholder is hidden and the local preview is
                    // drawn mirrored.
                    binding17.localVideoPlaceholder.setVisibility(View.GONE);
                    VideoCallGroupBinding binding18 = fragment3.binding;
                    if (binding18 != null) {
                        binding18.localVideoView.setMirror(true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (action3 instanceof PrimaryToggleChanged) {
                    // The button is redrawn entirely from this flag, so repeated events with the
                    // same value produce the same icon and tint.
                    boolean enabled = ((PrimaryToggleChanged) action3).enabled;
                    VideoCallGroupBinding binding19 = fragment3.binding;
                    if (binding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, so a toggle event after detachment fails here rather than drawing.
                    Context context = fragment3.requireContext();
                    // Each state has its own icon. The tint is the palette's primary colour when
                    // enabled and a fixed colour resource when disabled.
                    int iconRes = enabled ? R.drawable.ic_mic_on : R.drawable.ic_mic_off;
                    // The whole drawable is replaced on each event rather than modified in place.
                    binding19.primaryToggleButton.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
                    VideoCallGroupBinding binding20 = fragment3.binding;
                    if (binding20 != null) {
                        // The tint is rebuilt on every event from the current palette, so a
                        // palette change shows up at the next enabling event. With enabled false,
                        // the fixed toggle_disabled colour is used regardless of the palette.
                        binding20.primaryToggleButton.setImageTintList(!enabled ? ColorStateList.valueOf(ContextCompat.getColor(fragment3.requireContext(), R.color.toggle_disabled)) : ColorStateList.valueOf(fragment3.getViewModel().settings.palette.getPrimaryColor()));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (action3 instanceof SecondaryToggleChanged) {
                    // This flag updates only secondaryToggleButton; the primary button keeps its
                    // last icon and tint.
                    boolean enabled2 = ((SecondaryToggleChanged) action3).enabled;
                    VideoCallGroupBinding binding21 = fragment3.binding;
                    if (binding21 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Context context2 = fragment3.requireContext();
                    // Same icon and tint rule as the primary toggle, with its own icon pair.
                    int iconRes2 = enabled2 ? R.drawable.ic_camera_on : R.drawable.ic_camera_off;
                    binding21.secondaryToggleButton.setImageDrawable(ContextCompat.getDrawable(context2, iconRes2));
                    VideoCallGroupBinding binding22 = fragment3.binding;
                    if (binding22 != null) {
                        binding22.secondaryToggleButton.setImageTintList(!enabled2 ? ColorStateList.valueOf(ContextCompat.getColor(fragment3.requireContext(), R.color.toggle_disabled)) : ColorStateList.valueOf(fragment3.getViewModel().settings.palette.getPrimaryColor()));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                if (action3 instanceof ParticipantsChanged) {
                    // Each of the three branches that display participants calls
                    // showMainParticipant before handling the rest of the list.
                    ParticipantsChanged participantsChanged = (ParticipantsChanged) action3;
                    // The layout is chosen by participant count, checked in this order: exactly 2
                    // hides the grid; exactly 3 with GRID_OF_FOUR_PARTICIPANT shows the grid; 3 or
                    // more with TWO_OR_MORE_THAN_FOUR uses participantsList. For example, 5
                    // participants with TWO_OR_MORE_THAN_FOUR go to the list, while 1 participant,
                    // or 4 with GRID_OF_FOUR_PARTICIPANT, change nothing.
                    if (participantsChanged.participants.size() == 2) {
                        // The size-2 case runs for any layout value, so layout is ignored when
                        // exactly two participants are present.
                        VideoCallGroupBinding binding23 = fragment3.binding;
                        if (binding23 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Only gridLayout is hidden here; participantsList and noParticipantView
                        // keep their previous visibility.
                        binding23.gridLayout.setVisibility(View.GONE);
                        fragment3.showMainParticipant(participantsChanged.mainParticipant);
                        fragment3.showParticipants(participantsChanged.participants);
                        return;
                    }
                    // The exact-3 grid case is tested before the 3-or-more list case, so 3
                    // participants with GRID_OF_FOUR_PARTICIPANT never reach the list.
                    if (participantsChanged.participants.size() == 3 && participantsChanged.layout == ParticipantsLayout.GRID_OF_FOUR_PARTICIPANT) {
                        VideoCallGroupBinding binding24 = fragment3.binding;
                        if (binding24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // On this grid path, participantsList is left as it was, and the list goes
                        // to showParticipants rather than to the adapter.
                        binding24.gridLayout.setVisibility(View.VISIBLE);
                        fragment3.showMainParticipant(participantsChanged.mainParticipant);
                        fragment3.showParticipants(participantsChanged.participants);
                        return;
                    }
                    // With TWO_OR_MORE_THAN_FOUR, sizes 3, 4, 5 and above all land here. Size 2
                    // never does, because the first branch has already returned for it.
                    if (participantsChanged.participants.size() >= 3 && participantsChanged.layout == ParticipantsLayout.TWO_OR_MORE_THAN_FOUR) {
                        VideoCallGroupBinding binding25 = fragment3.binding;
                        if (binding25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Only this branch hides noParticipantView; the size-2 and grid branches
                        // leave it as it was.
                        binding25.noParticipantView.setVisibility(View.GONE);
                        fragment3.showMainParticipant(participantsChanged.mainParticipant);
                        // participantsAdapter is shared fragment state: it is null until the first
                        // list update here, then kept for all later ones.
                        ParticipantsAdapter adapter = fragment3.participantsAdapter;
                        kotlin.Unit unit;
                        // An existing adapter is reused: its items list is cleared and refilled in
                        // place. The posted task runs on the main looper 200 ms later, not right
                        // away.
                        if (adapter != null) {
                            List data = participantsChanged.participants;
                            Intrinsics.checkNotNullParameter(data, "data");
                            ArrayList arrayList = adapter.items;
                            // Clearing and then adding leaves the adapter with exactly the new
                            // participants in their new order; for example, three old entries and
                            // five new ones leave five.
                            arrayList.clear();
                            arrayList.addAll(data);
                            // Each update posts its own notifyDataSetChanged, so two updates 100
                            // ms apart trigger two refreshes. Each refresh sees whatever items the
                            // adapter holds when it runs.
                            new Handler(Looper.getMainLooper()).postDelayed(adapter::notifyDataSetChanged, 200L);
                            // unit only records that an adapter already existed; null sends
                            // control to the setup below.
                            unit = kotlin.Unit.INSTANCE;
                        } else {
                            unit = null;
                        }
                        // No adapter yet: set up the participants list
                        if (unit == null) {
                            VideoCallGroupBinding binding26 = fragment3.binding;
                            if (binding26 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView recyclerView = binding26.participantsList;
                            // Horizontal and not reversed, so participants appear left to right in
                            // list order.
                            recyclerView.setLayoutManager(new LinearLayoutManager(fragment3.requireContext(), LinearLayoutManager.HORIZONTAL, false));
                            // The adapter gets both palette colours as they are now. The reuse
                            // path above only replaces items, so a later palette change does not
                            // reach an existing adapter through this code.
                            ParticipantsAdapter newAdapter = new ParticipantsAdapter(participantsChanged.participants, fragment3.getViewModel().settings.palette.getPrimaryColor(), fragment3.getViewModel().settings.palette.getSecondaryColor());
                            // Storing the adapter on the fragment makes later updates take the
                            // reuse path above instead of building another one.
                            fragment3.participantsAdapter = newAdapter;
                            VideoCallGroupBinding binding27 = fragment3.binding;
                            if (binding27 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding27.participantsList.setAdapter(newAdapter);
                        }
                        VideoCallGroupBinding binding28 = fragment3.binding;
                        if (binding28 != null) {
                            // participantsList is made visible on both the reuse path and the
                            // setup path.
                            binding28.participantsList.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Only an empty list resets the views; any count not matched above falls
                    // through unchanged.
                    if (participantsChanged.participants.isEmpty()) {
                        // An empty list triggers only resetParticipantViews; mainParticipant is
                        // not read and showMainParticipant is not called.
                        fragment3.resetParticipantViews();
                        return;
                    }
                    return;
                }
                return;
            default:
                VideoCallGroupFragment fragment4 = this.fragment;
                LocalVideoAction action4 = (LocalVideoAction) obj;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                Intrinsics.checkNotNullParameter(action4, "action");
                // Same ordinal rule: reordering the local video mode enum changes the target view.
                // Ordinal 0 targets localVideoView, 1 pairLocalVideoView, 2 gridLocalVideoView,
                // and other ordinals do nothing.
                int ordinal2 = action4.mode.ordinal();
                // Every case below removes and then adds this one track. A view the track was
                // never attached to is still passed to removeSink.
                localVideoTrack = action4.localVideoTrack;
                // The mode's ordinal selects which single view receives the track at the end.
                switch (ordinal2) {
                    case 0:
                        // Removes the track from localVideoView and gridLocalVideoView before
                        // attaching it to localVideoView. Any exception while removing is ignored
                        // so the attach below still runs.
                        try {
                            VideoCallGroupBinding binding6 = fragment4.binding;
                            if (binding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            localVideoTrack.removeSink(binding6.localVideoView);
                            VideoCallGroupBinding binding7 = fragment4.binding;
                            if (binding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // pairLocalVideoView is not among the removals here. After a
                            // pair-to-single change, the track therefore stays attached to
                            // pairLocalVideoView as well as being added to localVideoView.
                            localVideoTrack.removeSink(binding7.gridLocalVideoView);
                        } catch (Exception unused2) {
                        }
                        VideoCallGroupBinding binding8 = fragment4.binding;
                        if (binding8 != null) {
                            // addSink is outside the try, so an unset binding here throws to the
                            // caller even though failures during removal were swallowed.
                            localVideoTrack.addSink(binding8.localVideoView);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    case 1:
                        // Removes the track from all three views, the target included, then
                        // attaches it to pairLocalVideoView. Removal failures are ignored.
                        try {
                            VideoCallGroupBinding binding9 = fragment4.binding;
                            if (binding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            localVideoTrack.removeSink(binding9.gridLocalVideoView);
                            VideoCallGroupBinding binding10 = fragment4.binding;
                            if (binding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            localVideoTrack.removeSink(binding10.pairLocalVideoView);
                            VideoCallGroupBinding binding11 = fragment4.binding;
                            if (binding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            localVideoTrack.removeSink(binding11.localVideoView);
                        } catch (Exception unused3) {
                        }
                        VideoCallGroupBinding binding12 = fragment4.binding;
                        if (binding12 != null) {
                            // After this, pairLocalVideoView is the only one of the three views
                            // this case leaves the track attached to.
                            localVideoTrack.addSink(binding12.pairLocalVideoView);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    case 2:
                        // Removes the track from all three views, the target included, then
                        // attaches it to gridLocalVideoView. Removal failures are ignored.
                        try {
                            VideoCallGroupBinding binding13 = fragment4.binding;
                            if (binding13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            localVideoTrack.removeSink(binding13.gridLocalVideoView);
                            VideoCallGroupBinding binding14 = fragment4.binding;
                            if (binding14 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            localVideoTrack.removeSink(binding14.pairLocalVideoView);
                            VideoCallGroupBinding binding15 = fragment4.binding;
                            if (binding15 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            localVideoTrack.removeSink(binding15.localVideoView);
                        } catch (Exception unused4) {
                        }
                        VideoCallGroupBinding binding16 = fragment4.binding;
                        if (binding16 != null) {
                            // After this, gridLocalVideoView is the only one of the three views
                            // this case leaves the track attached to.
                            localVideoTrack.addSink(binding16.gridLocalVideoView);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    default:
                        // Other ordinals leave every sink as it was, including views the track was
                        // attached to by an earlier event.
                        return;
                }
        }
    }
}
