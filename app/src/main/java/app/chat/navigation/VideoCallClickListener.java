/*
 * Sends clicks on the video call screen either to the view model or to the call controls, choosing
 * the action by the variant fixed at construction.
 */
package app.chat.navigation;

import android.view.View;

import com.zalnerix.chat.ui.fragments.VideoCallFragment;

import viewmodels.VideoCallViewModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Variant 0 posts TRUE to leaveRoomEvent. Variant 1 toggles the microphone. Every other value, not
 * just 2, toggles the camera.
 */
public final class VideoCallClickListener implements View.OnClickListener {
    public final int variant;

    public final VideoCallFragment fragment;

    public VideoCallClickListener(VideoCallFragment videoCallFragment, int i) {
        this.variant = i;
        this.fragment = videoCallFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                VideoCallViewModel viewModel = this.fragment.getViewModel();
                // argsLazy creates the arguments on first read. A null roomId fails the check
                // below, and the leave event is then not posted.
                String idRoom = ((VideoCallFragmentArgs) this.fragment.argsLazy.getValue()).roomId;
                Intrinsics.checkNotNullParameter(idRoom, "id");
                // setValue must run on the main thread, which holds for click callbacks.
                viewModel.leaveRoomEvent.setValue(Boolean.TRUE);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.getCallControls().toggleMicrophone();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.getCallControls().toggleCamera();
                return;
        }
    }
}
