/*
 * Immutable snapshot of the home screen's state with value equality: a selected position, two
 * flags, a data list and an optional push config. The constructor takes a mask whose bits switch
 * arguments to their defaults, so passing mask 31 builds the empty state whatever else is passed.
 */
package app.home;

import kotlin.collections.EmptyList;
import com.zalnerix.common.entities.uimodel.notifications.NotificationPushConfig;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HomeUiState {

    public final List data;
    public final boolean hasChatMessage;
    public final boolean hasNotification;
    public final NotificationPushConfig notificationActive;
    /**
     * Always 0 from this constructor, which has no parameter for it.
     */
    public final int positionSelected;

    /**
     * Bits 2, 4, 8 and 16 of the mask replace the given values with their defaults.
     */
    public HomeUiState(boolean hasNotification, boolean hasChatMessage, List data,
            NotificationPushConfig notificationPushConfig, int mask) {
        // Example: mask 31 sets bits 2, 4, 8 and 16, so the state is false, false, an empty list
        // and no config whatever was passed; mask 0 keeps every argument.
        if ((mask & 2) != 0) {
            hasNotification = false;
        }
        if ((mask & 4) != 0) {
            hasChatMessage = false;
        }
        if ((mask & 8) != 0) {
            data = EmptyList.INSTANCE;
        }
        // Runs after defaulting, so a null list passes only when bit 8 is set; otherwise the check
        // throws.
        Intrinsics.checkNotNullParameter(data, "data");
        NotificationPushConfig config = (mask & 16) != 0 ? null : notificationPushConfig;
        this.positionSelected = 0;
        this.hasNotification = hasNotification;
        this.hasChatMessage = hasChatMessage;
        this.data = data;
        this.notificationActive = config;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeUiState)) {
            return false;
        }
        HomeUiState homeUiState = (HomeUiState) obj;
        // Every field takes part, including positionSelected; the list and the config are compared
        // with null-safe equals.
        return this.positionSelected == homeUiState.positionSelected && this.hasNotification == homeUiState.hasNotification && this.hasChatMessage == homeUiState.hasChatMessage && Intrinsics.areEqual(this.data, homeUiState.data) && Intrinsics.areEqual(this.notificationActive, homeUiState.notificationActive);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same order as equals with factor 31, and a null config adds
        // 0, so equal states hash alike.
        int hash = (((Integer.hashCode(this.positionSelected) * 31 + Boolean.hashCode(this.hasNotification)) * 31 + Boolean.hashCode(this.hasChatMessage)) * 31 + this.data.hashCode()) * 31;
        NotificationPushConfig notificationPushConfig = this.notificationActive;
        return hash + (notificationPushConfig == null ? 0 : notificationPushConfig.hashCode());
    }

    @Override
    public final String toString() {
        int i = this.positionSelected;
        boolean z = this.hasNotification;
        boolean z2 = this.hasChatMessage;
        List list = this.data;
        NotificationPushConfig notificationPushConfig = this.notificationActive;
        StringBuilder sb = new StringBuilder("HomeUiState(positionSelected=");
        sb.append(i);
        sb.append(", hasNotification=");
        sb.append(z);
        sb.append(", hasChatMessage=");
        sb.append(z2);
        sb.append(", data=");
        sb.append(list);
        sb.append(", notificationActive=");
        sb.append(notificationPushConfig);
        sb.append(")");
        return sb.toString();
    }
}
