/*
 * Ends the loading state of the notification notices screen when an observed value arrives; the
 * index fixed at construction decides whether the value is also shown to the user. The fragment's
 * binding must exist at every delivery, and every value is cast to String, so the observed source
 * must emit strings.
 */
package listeners;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.zalnerix.settings.ui.NotificationNoticesSettingsFragment;

import databinding.NotificationNoticesBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observes string values. Index 0 only hides the progress and ignores the value. Any other index
 * also shows the value as a toast.
 */
public final class NotificationNoticesObserver implements Observer<Object> {
    public final int index;
    public final NotificationNoticesSettingsFragment fragment;

    public NotificationNoticesObserver(NotificationNoticesSettingsFragment notificationNoticesSettingsFragment, int i) {
        this.index = i;
        this.fragment = notificationNoticesSettingsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.index;
        NotificationNoticesSettingsFragment notificationNoticesSettingsFragment = this.fragment;
        // The cast comes before the switch, so a non-String value throws even for index 0, which
        // never uses the value.
        String str = (String) obj;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(notificationNoticesSettingsFragment, "this$0");
                // A null value is rejected even in the branch that ignores it.
                Intrinsics.checkNotNullParameter(str, "it");
                NotificationNoticesBinding binding = notificationNoticesSettingsFragment.binding;
                // A null binding ends in an exception rather than a silent skip.
                if (binding != null) {
                    binding.progress.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(notificationNoticesSettingsFragment, "this$0");
                Intrinsics.checkNotNullParameter(str, "it");
                NotificationNoticesBinding binding2 = notificationNoticesSettingsFragment.binding;
                if (binding2 != null) {
                    binding2.progress.setVisibility(View.GONE);
                    // The progress is hidden before the toast, and the toast uses the fragment's
                    // activity as read at delivery time.
                    Toast.makeText(notificationNoticesSettingsFragment.getActivity(), str, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
