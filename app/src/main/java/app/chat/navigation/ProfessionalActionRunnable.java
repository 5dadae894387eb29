package app.chat.navigation;

import androidx.activity.k_2;
import androidx.activity.s_2;

import com.zalnerix.chat.ui.fragments.ProfessionalForNewChatFragment;

import dialogs.ActionCallback;

/**
 * Variant 0 opens a conversation only when both professionalId and categoryId are set, and
 * silently does nothing otherwise. Any other value calls c() on the host's G field when both are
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
        s_2 dispatcher;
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
                k_2 activity = this.fragment.H();
                if (activity != null && (dispatcher = activity.G) != null) {
                    dispatcher.c();
                    return;
                }
                return;
        }
    }
}
