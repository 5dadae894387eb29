/*
 * Handles clicks on the data-download settings screen, with one listener class serving two buttons
 * chosen by the index given at construction. Index 0 asks the host activity to perform a back
 * navigation. Every other index shows the progress view and launches a download coroutine in the
 * view model's scope, so the work belongs to the view model rather than to the click handler.
 */
package listeners;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.ViewModelKt;
import com.zalnerix.settings.ui.DataDownloadSettingsFragment;

import databinding.DataDownloadBinding;

import viewmodels.DataDownloadViewModel;
import viewmodels.DownloadDataCoroutine;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DataDownloadClickListener implements View.OnClickListener {
    /**
     * Selects the behaviour in onClick: 0 means back navigation and any other value means
     * download; the fragment supplies the activity, binding and view model.
     */
    public final int index;
    public final DataDownloadSettingsFragment fragment;

    public DataDownloadClickListener(DataDownloadSettingsFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        DataDownloadSettingsFragment dataDownloadSettingsFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(dataDownloadSettingsFragment, "this$0");
                ComponentActivity activity = dataDownloadSettingsFragment.getActivity();
                // With no attached activity or no dispatcher the click does nothing.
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
                Intrinsics.checkNotNullParameter(dataDownloadSettingsFragment, "this$0");
                DataDownloadBinding binding = dataDownloadSettingsFragment.binding;
                // Reading binding before it has been set throws
                // UninitializedPropertyAccessException, so the throw null after that call is never
                // reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The progress view is made visible before the download
                // coroutine starts, so it is already showing while the work runs.
                binding.progress.setVisibility(View.VISIBLE);
                // The fragment's lazy holder creates the view model on first access and returns
                // the same instance afterwards.
                DataDownloadViewModel viewModel = (DataDownloadViewModel) dataDownloadSettingsFragment.viewModelLazy.getValue();
                // With DEFAULT start, launch schedules the coroutine and returns at once, so
                // onClick does not wait for the download; the returned Job is not kept, so this
                // listener cannot cancel it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadDataCoroutine(viewModel, null));
                return;
        }
    }
}
