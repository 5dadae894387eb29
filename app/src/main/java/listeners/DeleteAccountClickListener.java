/*
 * Handles clicks on the delete-account settings screen, with the index passed at construction
 * picking the action. Index 0 triggers back navigation through the host activity's dispatcher. Any
 * other index builds a two-button warning ResultData from string resources and shows it in a
 * ResultDialogFragment under the tag QUESTION_DELETE_ACCOUNT. The first button's action is a
 * ResultListener built with code 8 and this fragment.
 */
package listeners;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import callbacks.ResultListener;

import com.Zaltalin.TgApp.R;
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.settings.ui.DeleteAccountSettingsFragment;

import dialogs.ResultDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteAccountClickListener implements View.OnClickListener {
    /**
     * 0 selects back navigation; any other value selects the confirmation dialog.
     */
    public final int index;
    public final DeleteAccountSettingsFragment fragment;

    public DeleteAccountClickListener(DeleteAccountSettingsFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Fragment settingsFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                ComponentActivity activity = settingsFragment.getActivity();
                // If there is no activity or no dispatcher, the click is ignored.
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Texts are read with getString at click time, so they follow the current locale
                // and need the fragment to be attached to a context.
                ResultData resultData = new ResultData();
                resultData.setTitle(settingsFragment.getString(R.string.are_you_sure));
                resultData.setSubtitle(settingsFragment.getString(R.string.delete_account_subtitle));
                resultData.setText1(settingsFragment.getString(R.string.delete_account_text));
                resultData.setTextButton1(settingsFragment.getString(R.string.yes));
                resultData.setTextButton2(settingsFragment.getString(R.string.no));
                resultData.setType(TypeResultScreen.DOUBLE_BUTTON_TEXT);
                resultData.setLevel(LevelResultScreen.WARNING);
                // Only the first button gets a listener here; the second button, labelled with the
                // no string, has none set in this code.
                resultData.setListener1(new ResultListener(8, settingsFragment));
                ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
                // The data is put straight into the dialog's field before show, not passed through
                // fragment arguments.
                resultDialogFragment.resultData = resultData;
                // The parent fragment manager hosts the dialog alongside this fragment, and the
                // tag lets that manager find it later.
                resultDialogFragment.show(settingsFragment.getParentFragmentManager(), "QUESTION_DELETE_ACCOUNT");
                return;
        }
    }
}
