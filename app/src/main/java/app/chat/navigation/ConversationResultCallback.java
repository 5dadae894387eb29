/*
 * Handles two activity results for the conversation screen, chosen by the variant passed in.
 * Variant 0 receives a map from permission name to granted flag. When every entry is granted it
 * launches the fragment's image picker; otherwise it shows a permission dialog styled with the
 * view model's colors. Any other variant receives a picked Uri and starts a SendFileTask coroutine
 * in the view model's scope to send that file.
 */
package app.chat.navigation;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;

import androidx.lifecycle.ViewModelKt;
import com.Zaltalin.TgApp.R;
import com.zalnerix.chat.ui.fragments.ConversationFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import chatsupport.PermissionDialogListener;
import dialogs.PermissionDialogData;
import dialogs.PermissionDialogFragment;
import models.PermissionType;
import viewmodels.ConversationViewModel;
import viewmodels.SendFileTask;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConversationResultCallback implements ActivityResultCallback {
    public final int variant;

    public final ConversationFragment fragment;

    public ConversationResultCallback(ConversationFragment conversationFragment, int i) {
        this.variant = i;
        this.fragment = conversationFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Only 0 selects the permission branch; every other value, such as 1, is treated as a file
        // Uri result.
        switch (this.variant) {
            case 0:
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Intrinsics.checkNotNull(map);
                // The picker is opened only when every requested permission was granted.
                boolean allGranted = true;
                // An empty map leaves allGranted true, so the picker is launched even though no
                // entries were checked.
                if (!map.isEmpty()) {
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                            allGranted = false;
                            break;
                        }
                    }
                }
                if (allGranted) {
                    // Builds the picker input from the value of every PermissionType, in
                    // declaration order, not from the keys of the result map.
                    PermissionType[] values = PermissionType.values();
                    ArrayList arrayList = new ArrayList(values.length);
                    for (PermissionType permissionType : values) {
                        arrayList.add(permissionType.value);
                    }
                    this.fragment.imagePickerLauncher.launch((String[]) arrayList.toArray(new String[0]));
                    return;
                }
                // Set when a denied permission can no longer show a rationale.
                boolean rationaleUnavailable = false;
                // Only denied keys are checked. The first one for which
                // shouldShowRequestPermissionRationale returns false sets the flag and stops the scan.
                if (!map.isEmpty()) {
                    Iterator it2 = map.entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry entry = (Map.Entry) it2.next();
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached to an activity.
                        if (!((Boolean) entry.getValue()).booleanValue() && !ActivityCompat.shouldShowRequestPermissionRationale(this.fragment.requireActivity(), (String) entry.getKey())) {
                            rationaleUnavailable = true;
                            break;
                        }
                    }
                }
                // The flag picks the settings text over the ask-again text. It is also handed to
                // PermissionDialogListener along with the fragment and the number 1.
                PermissionDialogData dialogData = new PermissionDialogData(this.fragment.getString(R.string.files_permission_title), this.fragment.getString(R.string.files_permission_text), this.fragment.getString(R.string.files_permission_reason), this.fragment.getString(rationaleUnavailable ? R.string.files_permission_settings : R.string.files_permission_ask_again), this.fragment.getString(R.string.accept), this.fragment.getString(R.string.dismiss), new PermissionDialogListener(rationaleUnavailable, this.fragment, 1));
                int primaryColor = this.fragment.getViewModel().appearance.colors.getPrimaryColor();
                int secondaryColor = this.fragment.getViewModel().appearance.colors.getSecondaryColor();
                // Data and colors are assigned to the new fragment before show, so they are
                // already set when it is displayed.
                PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment();
                permissionDialogFragment.data = dialogData;
                permissionDialogFragment.primaryColor = primaryColor;
                permissionDialogFragment.secondaryColor = secondaryColor;
                // The tag names the dialog in the child fragment manager.
                permissionDialogFragment.show(this.fragment.getChildFragmentManager(), "FILES_CHAT_PERMISSION_DIALOG");
                return;
            default:
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // A null Uri returns without sending anything.
                if (uri != null) {
                    ConversationViewModel viewModel = this.fragment.getViewModel();
                    ContentResolver contentResolver = this.fragment.requireActivity().getContentResolver();
                    Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                    // Running in viewModelScope ties the send to the view model, so it is
                    // cancelled when the view model is cleared rather than when the fragment view
                    // goes away.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendFileTask(viewModel, uri, contentResolver, null));
                    return;
                }
                return;
        }
    }
}
