/*
 * Routes clicks from views of a video-call group fragment, picking one of three actions by the
 * type code fixed at construction. Every branch works through the single fragment reference held
 * by the instance.
 */
package app.chat.navigation;

import android.app.Activity;
import android.view.View;

import com.zalnerix.chat.ui.fragments.VideoCallGroupFragment;
import kotlin.jvm.internal.Intrinsics;

public final class VideoCallGroupClickListener implements View.OnClickListener {
    public final int type;
    public final VideoCallGroupFragment fragment;

    public VideoCallGroupClickListener(VideoCallGroupFragment videoCallGroupFragment, int type) {
        this.type = type;
        this.fragment = videoCallGroupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Type 0 and type 1 forward to the view model's first and second button handlers; any
        // other value, for example 2 or -1, closes the hosting activity.
        switch (this.type) {
            case 0:
                VideoCallGroupFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().onFirstButtonClick();
                break;
            case 1:
                VideoCallGroupFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.getViewModel().onSecondButtonClick();
                break;
            default:
                VideoCallGroupFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                Activity activity = fragment3.getActivity();
                // getActivity returns null once the fragment is detached from its activity, so a
                // late click on this branch does nothing.
                if (activity != null) {
                    activity.finish();
                }
                break;
        }
    }
}
