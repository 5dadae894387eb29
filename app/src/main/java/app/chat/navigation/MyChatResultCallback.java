/*
 * Handles values delivered through the androidx Observer interface for the my-chat screen. The
 * variant fixed at construction chooses how each value is cast and handled. Most branches read the
 * fragment's binding and throw an uninitialized-property exception while it is still null, so
 * values must only arrive while the binding is set. Video call values move the card in two steps:
 * a changed or missing room hides the card, and a room id with a usable token opens the call
 * screen.
 */
package app.chat.navigation;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.Zaltalin.TgApp.R;
import com.zalnerix.chat.ui.components.VideoCallComponent;
import com.zalnerix.chat.ui.fragments.MyChatFragment;
import com.zalnerix.common.entities.uimodel.chat.RoomActive;

import java.util.List;

import kotlin.Pair;
import chatlist.ChatListType;
import databinding.FragmentMyChatBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The variant selects the handler. Variants 0 and 1 take a list, 2 and 3 a Boolean, and 4 a
 * RoomActive. Any other value takes a room id and token pair.
 */
public final class MyChatResultCallback implements Observer {
    /**
     * Chooses the branch in onChanged. Values 0 to 4 each have their own case, and anything else
     * is treated as the room id and token pair. A value of the wrong type for the variant makes
     * the cast throw ClassCastException.
     */
    public final int variant;

    public final MyChatFragment fragment;

    public MyChatResultCallback(MyChatFragment myChatFragment, int i) {
        this.variant = i;
        this.fragment = myChatFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            // Cases 0 and 1 run the same steps. They hide the loading view, stop the swipe refresh
            // spinner, and then hand the list to showList as an INBOX list.
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(list, "list");
                FragmentMyChatBinding binding = this.fragment.binding;
                if (binding != null) {
                    binding.loadingView.setVisibility(View.GONE);
                    // The binding is read again before each use instead of being kept from the
                    // first read, so each access repeats the null check.
                    FragmentMyChatBinding binding2 = this.fragment.binding;
                    if (binding2 != null) {
                        binding2.swipeRefreshLayout.setRefreshing(false);
                        ChatListType listType = ChatListType.INBOX;
                        this.fragment.showList(list, listType);
                        return;
                    }
                    // Reached only when binding is null. The helper throws, and the throw null
                    // that follows is never executed but lets the branch end without a return.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Same handling as case 0. A null list fails checkNotNullParameter before any view is
            // touched.
            case 1:
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(list2, "list");
                FragmentMyChatBinding binding3 = this.fragment.binding;
                if (binding3 != null) {
                    binding3.loadingView.setVisibility(View.GONE);
                    FragmentMyChatBinding binding4 = this.fragment.binding;
                    if (binding4 != null) {
                        binding4.swipeRefreshLayout.setRefreshing(false);
                        ChatListType listType2 = ChatListType.INBOX;
                        this.fragment.showList(list2, listType2);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // Only unboxes the value, so a null Boolean throws NullPointerException. Otherwise
            // nothing on screen changes.
            case 2:
                ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                return;
            // Clears the loading state the same way as the list cases, whatever the Boolean is,
            // but shows no list.
            case 3:
                ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                FragmentMyChatBinding binding5 = this.fragment.binding;
                if (binding5 != null) {
                    binding5.loadingView.setVisibility(View.GONE);
                    FragmentMyChatBinding binding6 = this.fragment.binding;
                    if (binding6 != null) {
                        binding6.swipeRefreshLayout.setRefreshing(false);
                        ChatListType listType3 = ChatListType.INBOX;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                // The room is cast before any check, so a value of another type throws
                // ClassCastException even though null is allowed.
                RoomActive roomActive = (RoomActive) obj;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // A null room only hides the video call card.
                if (roomActive != null) {
                    FragmentMyChatBinding binding7 = this.fragment.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String idRoom = roomActive.getIdRoom();
                    VideoCallComponent videoCallComponent = binding7.videoCallComponent;
                    // getIdRoom must return a non-null id here, or this check throws before the
                    // card is touched.
                    Intrinsics.checkNotNullParameter(idRoom, "id");
                    // The card is hidden only when the room differs from the one the component
                    // already shows. The same room leaves the card as it is.
                    if (!Intrinsics.areEqual(videoCallComponent.roomId, idRoom)) {
                        FragmentMyChatBinding binding8 = this.fragment.binding;
                        if (binding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View cardView = binding8.cardVideocallComponent;
                        Intrinsics.checkNotNullExpressionValue(cardView, "cardVideocallComponent");
                        // The hide animation runs only for a card that is
                        // currently shown.
                        if (cardView.getVisibility() == View.VISIBLE) {
                            cardView.startAnimation(AnimationUtils.loadAnimation(cardView.getContext(), com.Zaltalin.TgApp.R.anim.card_hide));
                            cardView.setVisibility(View.GONE);
                        }
                    }
                    // The runnable is posted whether or not the room changed. Example: with the
                    // component on room A, a new room A leaves the card shown, while a new room B
                    // first hides a visible card. In both cases MyChatRunnable runs about 500 ms
                    // later.
                    try {
                        // Waits 500 ms on the main looper before running MyChatRunnable with the
                        // room. Any exception from posting is ignored.
                        new Handler(Looper.getMainLooper()).postDelayed(new MyChatRunnable(this.fragment, 0, roomActive), 500L);
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                // With a null room nothing is posted. A visible card is animated out and set to
                // GONE, and a card that is already hidden is left alone.
                FragmentMyChatBinding binding9 = this.fragment.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View cardView2 = binding9.cardVideocallComponent;
                Intrinsics.checkNotNullExpressionValue(cardView2, "cardVideocallComponent");
                if (cardView2.getVisibility() == View.VISIBLE) {
                    cardView2.startAnimation(AnimationUtils.loadAnimation(cardView2.getContext(), com.Zaltalin.TgApp.R.anim.card_hide));
                    cardView2.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                Pair roomAccess = (Pair) obj;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNullParameter(roomAccess, "<name for destructuring parameter 0>");
                // Both parts are cast to String. The token may be null, but a null roomId later
                // fails checkNotNullParameter when the token is usable.
                String roomId = (String) roomAccess.getFirst();
                String roomToken = (String) roomAccess.getSecond();
                FragmentMyChatBinding binding10 = this.fragment.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View cardView3 = binding10.cardVideocallComponent;
                Intrinsics.checkNotNullExpressionValue(cardView3, "cardVideocallComponent");
                if (cardView3.getVisibility() == View.VISIBLE) {
                    cardView3.startAnimation(AnimationUtils.loadAnimation(cardView3.getContext(), com.Zaltalin.TgApp.R.anim.card_hide));
                    cardView3.setVisibility(View.GONE);
                }
                // A null token, or a blank one, shows a toast instead. The card
                // has already been hidden in both cases.
                if (roomToken != null && !StringsKt.isBlank(roomToken)) {
                    // navController must be set before this value arrives, or the
                    // uninitialized-property exception is thrown.
                    NavController navController = this.fragment.navController;
                    if (navController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(roomId, "roomId");
                    // Navigate only when the current destination offers the video call action.
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination != null && destination.getAction(R.id.action_my_chat_to_video_call) != null) {
                        Bundle bundle = new Bundle();
                        // One-to-one calls pass true. The scheduled call path passes false for the
                        // same key.
                        bundle.putBoolean("isOneToOne", true);
                        bundle.putString("roomToken", roomToken);
                        bundle.putString("roomId", roomId);
                        navController.navigate(R.id.action_my_chat_to_video_call, bundle);
                    }
                    // If the current destination has no such action, nothing more happens: no
                    // navigation and no toast.
                    return;
                } else {
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // to a context when the value arrives.
                    Toast.makeText(this.fragment.requireContext(), R.string.chat_action_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
