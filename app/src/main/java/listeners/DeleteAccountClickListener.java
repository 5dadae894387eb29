package listeners;

import android.view.View;

import androidx.activity.k_2;
import androidx.activity.s_2;
import androidx.fragment.app.u_2;

import callbacks.ResultListener;

import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen;
import com.zalnerix.common.entities.uimodel.commons.ResultData;
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen;
import com.zalnerix.settings.ui.DeleteAccountSettingsFragment;

import dialogs.ResultDialogFragment;

/**
 * Index 0 goes back. Any other index opens a confirmation dialog; the deletion is not started
 * directly from this click.
 */
public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int index;
    public final DeleteAccountSettingsFragment fragment;

    public DeleteAccountClickListener(DeleteAccountSettingsFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        u_2 settingsFragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = DeleteAccountSettingsFragment.$r8$clinit;
                gf.c_2.d2(settingsFragment, "this$0");
                k_2 activity = settingsFragment.H();
                if (activity != null) {
                    s_2 onBackPressedDispatcher = activity.G;
                    if (onBackPressedDispatcher != null) {
                        onBackPressedDispatcher.c();
                        return;
                    }
                    return;
                }
                return;
            default:
                int i3 = DeleteAccountSettingsFragment.$r8$clinit;
                gf.c_2.d2(settingsFragment, "this$0");
                int i4 = ResultDialogFragment.$r8$clinit;
                // Starts from an all-default ResultData, so only the fields set below differ from
                // the defaults.
                ResultData resultData = new ResultData(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, 8388607, null);
                resultData.setTitle(settingsFragment.O(2131953612));
                resultData.setSubtitle(settingsFragment.O(2131951708));
                resultData.setText1(settingsFragment.O(2131952669));
                resultData.setTextButton1(settingsFragment.O(2131951785));
                resultData.setTextButton2(settingsFragment.O(2131951730));
                // This is a two-button warning layout, but only listener1 is set here.
                resultData.setType(TypeResultScreen.DOUBLE_BUTTON_TEXT);
                resultData.setLevel(LevelResultScreen.WARNING);
                resultData.setListener1(new ResultListener(8, settingsFragment));
                ResultDialogFragment resultDialogFragment = new ResultDialogFragment();
                // The data is assigned to the field before C0 runs, so it is in place when the
                // dialog is shown. The tag QUESTION_DELETE_ACCOUNT identifies this dialog.
                resultDialogFragment.resultData = resultData;
                resultDialogFragment.C0(settingsFragment.I(), "QUESTION_DELETE_ACCOUNT");
                return;
        }
    }
}
