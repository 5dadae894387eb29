package app.chat.navigation;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.zalnerix.chat.ui.fragments.ProfessionalForNewChatFragment;

import dialogs.ActionCallback;

/**
 * Variant 0 opens a conversation only when both professionalId and categoryId are set, and
 * silently does nothing otherwise. Any other value presses back on the host activity's back dispatcher when both are
 * non-null.
 */
public final class ProfessionalActionRunnable implements ActionCallback {
    public final int variant;

    public final ProfessionalForNewChatFragment fragment;

    public ProfessionalActionRunnable(ProfessionalForNewChatFragment existingProfessionalFragment, int i) {
        this.variant = i;
        this.fragment = existingProfessionalFragment;
    }

    @Override
    public final void onAction() {
        OnBackPressedDispatcher dispatcher;
        switch (this.variant) {
            case 0:
                Number number = this.fragment.professionalId;
                if (number != null) {
                    // intValue() truncates values outside the int range.
                    int intValue = number.intValue();
                    Number number2 = this.fragment.categoryId;
                    if (number2 != null) {
                        this.fragment.openConversation(intValue, number2.intValue());
                        return;
                    }
                    return;
                }
                return;
            default:
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null && (dispatcher = activity.getOnBackPressedDispatcher()) != null) {
                    dispatcher.onBackPressed();
                    return;
                }
                return;
        }
    }
}
