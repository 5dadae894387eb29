/*
 * Reacts to app broadcasts on behalf of the home activity; the type chosen at construction decides
 * which actions it handles. With type 0 it sends navigation actions to tabs, starts view model
 * coroutines for banner, new message and chat badge events, updates the pending push flag and
 * finishes the activity on sign off. Any other type reacts only to the custom colour action,
 * recomputing the colour from the custom app state and writing it into the activity's colour
 * state. Actions it does not recognise are ignored.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.IntentCompat;
import androidx.lifecycle.ViewModelKt;
import com.zalnerix.common.entities.uimodel.notifications.NewMessage;
import com.zalnerix.home.HomeActivity;

import graphics.ColorValue;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ColorKt;
import tabs.TabKeys;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Type 0 handles navigation, message and notification broadcasts; any other type
 * handles custom colour changes.
 */
public final class HomeBroadcastReceiver extends BroadcastReceiver {
    public final HomeActivity activity;
    /**
     * Fixed per instance; 0 selects the action router below, and every other value selects the
     * colour handler.
     */
    public final int type;

    public HomeBroadcastReceiver(HomeActivity homeActivity, int i) {
        this.type = i;
        this.activity = homeActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0: {
                // A null intent or a null action ends the call without doing anything.
                if (intent == null) {
                    return;
                }
                String str = intent.getAction();
                if (str == null) {
                    return;
                }
                // The hash only picks a case; each case still compares the full action string and
                // returns on a mismatch, so a different action with the same hash is ignored.
                switch (str.hashCode()) {
                    case 1858042764:
                        if (str.equals("com.Zaltalin.TgApp.SCROLL_TO_CONTACT")) {
                            int i = HomeActivity.HOME_REQUEST_CODE;
                            HomeViewModel homeViewModel = this.activity.getHomeViewModel();
                            // The banner flag is written in a coroutine while the switch to the
                            // center tab happens right away, so navigation does not wait for the
                            // write.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new MarkBannerShownContinuation(homeViewModel, null));
                            HomeActivity.navigateToTab(this.activity, TabKeys.centerKey);
                            return;
                        }
                        return;
                    case -1453699664:
                        if (!str.equals("com.Zaltalin.TgApp.UPDATE_CHAT_BADGE")) {
                            return;
                        }
                        // Breaks out of the switch to the shared chat badge refresh after it, as
                        // the new messages action also does.
                        break;
                    case -918664378:
                        if (str.equals("com.Zaltalin.TgApp.NEW_MESSAGE")) {
                            NewMessage newMessage = IntentCompat.getParcelableExtra(intent,
                                    "NEW_MESSAGE", NewMessage.class);
                            // An extra that is missing or is not a NewMessage yields null, and
                            // then the broadcast is ignored.
                            if (newMessage != null) {
                                int i2 = HomeActivity.HOME_REQUEST_CODE;
                                HomeViewModel homeViewModel2 = this.activity.getHomeViewModel();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        new NewMessageContinuation(homeViewModel2, newMessage, null));
                            }
                            return;
                        }
                        return;
                    case -405661058:
                        if (!str.equals("com.Zaltalin.TgApp.NAV_TO_CHAT")) {
                            return;
                        }
                        HomeActivity.navigateToTab(this.activity, TabKeys.chatKey);
                        return;
                    case -405183972:
                        if (!str.equals("com.Zaltalin.TgApp.NAV_TO_SHOP")) {
                            return;
                        }
                        HomeActivity.navigateToTab(this.activity, TabKeys.shopKey);
                        return;
                    case -1476246335:
                        // This case also needs a non-null context. Example: a true extra with the
                        // notification menu permission active sets the pending flag to true, while
                        // a false or missing extra, or the permission off, sets it to false. Each
                        // call saves the member settings and refreshes home data.
                        if (str.equals("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION") && context != null) {
                            if (intent.getBooleanExtra("THERE_NOTIFICATIONS", false)) {
                                int i3 = HomeActivity.HOME_REQUEST_CODE;
                                if (this.activity.getHomeViewModel().settingsRepository.centerSettings()
                                        .getCenterPermission().isActiveNotificationMenu()) {
                                    this.activity.getHomeViewModel().setPushPending(true);
                                    return;
                                }
                            }
                            int i4 = HomeActivity.HOME_REQUEST_CODE;
                            this.activity.getHomeViewModel().setPushPending(false);
                            return;
                        }
                        return;
                    case -59085661:
                        if (!str.equals("com.Zaltalin.TgApp.NAV_TO_PROFILE")) {
                            return;
                        }
                        HomeActivity.navigateToTab(this.activity, TabKeys.profileKey);
                        return;
                    case -472076508:
                        if (!str.equals("com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES")) {
                            return;
                        }
                        break;
                    case -794646161:
                        if (!str.equals("com.Zaltalin.TgApp.SIGN_OFF")) {
                            return;
                        }
                        // Closing the activity is all the sign off handling done here.
                        this.activity.finish();
                        return;
                    default:
                        return;
                }
                // chat badge update and new messages notice
                int i5 = HomeActivity.HOME_REQUEST_CODE;
                HomeViewModel homeViewModel5 = this.activity.getHomeViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel5), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RefreshChatBadgeContinuation(homeViewModel5, null));
                return;
            }
            default:
                // Unlike type 0, a null intent is tolerated here because the action is compared
                // with a null-safe equality.
                String action = intent != null ? intent.getAction() : null;
                if (Intrinsics.areEqual(action, "com.Zaltalin.TgApp.CHANGE_COLOR_CUSTOM")) {
                    MutableState mutableState = this.activity.colorCustom;
                    // Throws if colorCustom was never assigned on the activity.
                    if (mutableState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("colorCustom");
                        throw null;
                    }
                    long color = ColorKt.Color(
                            this.activity.getHomeViewModel().settingsRepository.customAppState.customColor());
                    // Setting the state value lets Compose readers of colorCustom pick up the new
                    // colour.
                    mutableState.setValue(ColorValue.of(color));
                }
                return;
        }
    }
}
