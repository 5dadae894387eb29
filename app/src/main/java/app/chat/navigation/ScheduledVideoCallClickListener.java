/*
 * Handles clicks on the scheduled video call screen, with the variant fixed at construction
 * picking one of three behaviours. Going back and showing the dialog act only on the fragment and
 * its activity. Fetching access launches a FetchAccessTask in the view model's scope and returns
 * without waiting for it.
 */
package app.chat.navigation;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.ViewModelKt;
import com.Zaltalin.TgApp.R;
import com.zalnerix.chat.ui.fragments.ScheduledVideoCallFragment;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;

import dialogs.ResultDialogFragment;
import listeners.ScheduledVideoCallDialogAction;
import viewmodels.FetchAccessTask;
import viewmodels.ScheduledVideoCallViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The variant selects the action. Variant 0 presses back on the host activity's back dispatcher. Variant 1 shows the
 * cancel confirmation dialog. Any other value fetches call access.
 */
public final class ScheduledVideoCallClickListener implements View.OnClickListener {
    /**
     * Values 0 and 1 have their own case. Every other value, not just 2, fetches access.
     */
    public final int variant;

    public final ScheduledVideoCallFragment fragment;

    public ScheduledVideoCallClickListener(ScheduledVideoCallFragment scheduledVideoCallFragment, int i) {
        this.variant = i;
        this.fragment = scheduledVideoCallFragment;
    }

    @Override
    public final void onClick(View view) {
        OnBackPressedDispatcher dispatcher;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // getActivity returns null once the fragment is detached, so a late click does
                // nothing instead of throwing.
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null && (dispatcher = activity.getOnBackPressedDispatcher()) != null) {
                    dispatcher.onBackPressed();
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // A fresh ResultData and dialog are built on each click, so repeated clicks can
                // show more than one dialog under the same tag.
                ResultData resultData = new ResultData();
                resultData.setTitle(this.fragment.getString(R.string.cancel_video_call_title));
                resultData.setSubtitle(this.fragment.getString(R.string.are_you_sure));
                resultData.setText1(this.fragment.getString(R.string.cancel_video_call_text));
                resultData.setTextButton1(this.fragment.getString(R.string.yes));
                resultData.setTextButton2(this.fragment.getString(R.string.no));
                // DOUBLE_BUTTON_TEXT matches the two button texts set above.
                resultData.setType(TypeResultScreen.DOUBLE_BUTTON_TEXT);
                resultData.setLevel(LevelResultScreen.WARNING);
                // Only the first button gets a listener here.
                resultData.setListener1(new ScheduledVideoCallDialogAction(0, this.fragment));
                ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
                // The data is set on the field before show is called, so it is in place when the
                // dialog is added.
                resultDialogFragment.resultData = resultData;
                ScheduledVideoCallFragment scheduledVideoCallFragment = this.fragment;
                // This tag names the dialog in the fragment manager.
                resultDialogFragment.show(scheduledVideoCallFragment.getChildFragmentManager(), "CANCEL_EXTERNAL_ACTIVITY_DIALOG");
                return;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // The id comes from the navigation arguments' bookingAction, which getArgs reads
                // on each click.
                String idScheduleService = this.fragment.getArgs().bookingAction.getIdScheduleService();
                // Without a scheduled service id, the click does nothing.
                if (idScheduleService != null) {
                    ScheduledVideoCallViewModel viewModel = this.fragment.getViewModel();
                    // The id is passed to FetchAccessTask in the view model's scope. The click
                    // returns at once without waiting for the fetch.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchAccessTask(viewModel, idScheduleService, null));
                    return;
                }
                return;
        }
    }
}
