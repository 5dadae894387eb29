/*
 * Observes two live values for the scheduled video call screen, chosen by variant. Variant 0 gets
 * a Boolean outcome and either finishes the host activity or shows a failure toast. Any other
 * variant gets access data for a call and navigates to the video call destination with its token
 * and identity. Both branches read fragment state at the moment the value arrives.
 */
package app.chat.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.Zaltalin.TgApp.R;
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment;
import com.zalnerix.common.entities.api.chat.bookingvideocall.ScheduledVideoCallDataAccessDto;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduledVideoCallResultCallback implements Observer {
    public final int variant;

    public final ScheduledVideoCallFragment fragment;

    public ScheduledVideoCallResultCallback(ScheduledVideoCallFragment scheduledVideoCallFragment, int i) {
        this.variant = i;
        this.fragment = scheduledVideoCallFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                // Unboxing means a null value throws NullPointerException here.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // True finishes the host activity when getActivity() returns one, and otherwise does
                // nothing. False shows a short toast.
                if (booleanValue) {
                    Activity activity = this.fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                        break;
                    }
                } else {
                    Toast.makeText(this.fragment.requireContext(), R.string.chat_action_failed, Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            default:
                ScheduledVideoCallDataAccessDto scheduledVideoCallDataAccessDto = (ScheduledVideoCallDataAccessDto) obj;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // A null DTO is ignored, so a null value causes no navigation.
                if (scheduledVideoCallDataAccessDto != null) {
                    NavController navController = this.fragment.navController;
                    // navController must be assigned before a non-null value arrives; otherwise
                    // UninitializedPropertyAccessException is thrown.
                    if (navController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    String accessToken = scheduledVideoCallDataAccessDto.getAccessToken();
                    String identity = scheduledVideoCallDataAccessDto.getIdentity();
                    // A null token or identity throws NullPointerException naming roomToken or
                    // roomId, before any navigation happens.
                    Intrinsics.checkNotNullParameter(accessToken, "roomToken");
                    Intrinsics.checkNotNullParameter(identity, "roomId");
                    // Navigate only when the current destination offers the video call action.
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination != null && destination.getAction(R.id.action_scheduled_to_video_call) != null) {
                        Bundle bundle = new Bundle();
                        // The call is always marked as not one-to-one here. The token goes under
                        // roomToken and the identity under roomId.
                        bundle.putBoolean("isOneToOne", false);
                        bundle.putString("roomToken", accessToken);
                        bundle.putString("roomId", identity);
                        // Navigating by action id relies on the check above, because NavController
                        // throws IllegalArgumentException when the current destination has no such
                        // action.
                        navController.navigate(R.id.action_scheduled_to_video_call, bundle);
                    }
                    break;
                }
                break;
        }
    }
}
