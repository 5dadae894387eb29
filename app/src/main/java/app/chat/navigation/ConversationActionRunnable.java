/*
 * Carries out one of two actions on the conversation screen when an ActionCallback fires. The
 * variant is fixed at construction and picks the action. The fragment is read only when onAction
 * runs, so its view model and activity are whichever are current at that moment.
 */
package app.chat.navigation;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.ViewModelKt;
import com.zalnerix.chat.ui.fragments.ConversationFragment;

import dialogs.ActionCallback;
import viewmodels.ConversationActionTask;
import viewmodels.ConversationViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Variant 0 starts a ConversationActionTask on the conversation view model. Any other value presses
 * back on the host activity's back dispatcher, and does nothing when getActivity() or its dispatcher is null.
 */
public final class ConversationActionRunnable implements ActionCallback {
    public final int variant;

    public final ConversationFragment fragment;

    public ConversationActionRunnable(ConversationFragment conversationFragment, int i) {
        this.variant = i;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onAction() {
        OnBackPressedDispatcher dispatcher;
        switch (this.variant) {
            case 0:
                ConversationViewModel viewModel = this.fragment.getViewModel();
                // The task is launched in the view model's scope with the default start, so it is
                // scheduled at once. It is cancelled when the view model is cleared, not when the
                // fragment's view goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConversationActionTask(viewModel, null));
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
