/*
 * Turns a click on a row of the main settings screen into one action, chosen by the index fixed at
 * construction. Each instance keeps only that index and the owning fragment, and reads the
 * fragment's navController, binding and view model when the click happens, so those must be set
 * before the first click. Most branches navigate along a nav-graph action from the current
 * destination. Two branches open a URL through LinkAndFileUtils using the repository's URL
 * options, and logout launches a coroutine in the view model's scope. Several branches log an
 * analytics event before acting.
 */
package listeners;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavDestination;
import androidx.navigation.NavController;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalnerix.settings.R;
import com.zalnerix.settings.ui.MainSettingsFragment;

import databinding.MainSettingsBinding;

import utils.LinkAndFileUtils;

import viewmodels.MainSettingsCoroutine;
import viewmodels.MainSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One listener class serves every settings row, and index selects the action: 0 back, 1 password,
 * 2 warnings, 3 FAQ link, 4 logout, 5 personal data, 6 units, 7 weight units, 8 Google Fit, 9
 * notification notices, 10 delete account, 11 privacy policy link, 12 release notes, 13 data
 * download, 14 connection, 15 center data, 16 cookies. Any other value, including a negative one,
 * opens change data.
 */
public final class MainSettingsClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and read on every click. The switch on this value is the only
     * dispatch, so two rows given the same index behave identically.
     */
    public final int index;
    /**
     * Held for the listener's whole lifetime. Every branch reads the fragment's state at click
     * time rather than copying it here, so later changes to navController or binding are seen.
     */
    public final MainSettingsFragment fragment;

    /**
     * Nothing is validated here, so a wrong index only shows up at click time, as a different
     * action.
     */
    public MainSettingsClickListener(MainSettingsFragment mainSettingsFragment, int i) {
        this.index = i;
        this.fragment = mainSettingsFragment;
    }

    /**
     * The clicked view is never read; only index decides the action. Every case ends in return or
     * a throw, so no branch falls through into the next.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        MainSettingsFragment mainSettingsFragment = this.fragment;
        // Each case repeats the full lookup of fragment state instead of sharing it, so editing
        // one case leaves the others unchanged.
        switch (i) {
            case 0:
                // Fails fast when the listener was built with a null fragment. Every branch starts
                // with this check before doing any other work.
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                ComponentActivity activity = mainSettingsFragment.getActivity();
                // Without an activity or a back dispatcher, the click is ignored.
                if (activity != null) {
                    OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
                    if (onBackPressedDispatcher != null) {
                        // Hands the event to the activity's back handling, so enabled back
                        // callbacks run first and the default back behaviour runs only when none
                        // is enabled.
                        onBackPressedDispatcher.onBackPressed();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                NavController navController = mainSettingsFragment.navController;
                // navController is required. When it is null, the method ends in an exception
                // instead of navigating, and every navigation case below repeats this rule.
                if (navController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                // An empty bundle is passed, so the destination gets no arguments from this click.
                // The bundle is created even when the guard below drops the navigation.
                Bundle bundle = new Bundle();
                NavDestination e = navController.getCurrentDestination();
                // The action id is first looked up on the result of navController.getCurrentDestination(). If that
                // result is null, or the lookup returns null, the click is dropped silently and
                // navigate() is never called. Every navigation case repeats this guard.
                if (e != null && e.getAction(R.id.action_settings_to_password) != null) {
                    // Navigates by action id, so the nav graph decides the target screen and any
                    // pop behaviour, not this listener.
                    navController.navigate(R.id.action_settings_to_password, bundle);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                NavController navController2 = mainSettingsFragment.navController;
                if (navController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle2 = new Bundle();
                NavDestination e2 = navController2.getCurrentDestination();
                if (e2 != null && e2.getAction(R.id.action_settings_to_warnings) != null) {
                    // Same guard and empty bundle as the password case, using the warnings action.
                    navController2.navigate(R.id.action_settings_to_warnings, bundle2);
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                // requireContext throws when the fragment is not attached, so a click after detach
                // fails here before any URL is read.
                Context context = mainSettingsFragment.requireContext();
                // Nothing catches failures here, so if any step of this settings chain throws, the
                // click fails. The privacy policy case differs: it falls back to a null URL.
                String publicFAQUrl = mainSettingsFragment.getViewModel().settingsRepository.getAppSettings().getCenterSetting().getPublicFAQUrl();
                // The URL options are read with get() at each click, along with a second
                // getViewModel() call, so changes to those options take effect on the next click.
                LinkAndFileUtils.openUrl(mainSettingsFragment.getViewModel().settingsRepository.urlOptions.get(), context, publicFAQUrl);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                // binding is required in the same way as navController: when it is null, the click
                // ends in an exception and no progress or coroutine starts.
                MainSettingsBinding binding = mainSettingsFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The logout progress is shown and the cerrar_sesion event is
                // logged before the logout coroutine starts. Nothing in this listener hides the
                // progress again.
                binding.logoutProgress.setVisibility(View.VISIBLE);
                // The event is logged with no parameters, using the fragment's context, which must
                // be attached at this point.
                FirebaseAnalytics.getInstance(mainSettingsFragment.requireContext()).logEvent("cerrar_sesion", null);
                MainSettingsViewModel viewModel = mainSettingsFragment.getViewModel();
                // The coroutine runs in the view model's scope with the default context and start
                // mode, so it is cancelled when the view model is cleared, not when the fragment's
                // view goes away. The returned Job is not kept, so repeated clicks can start
                // overlapping logouts.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainSettingsCoroutine(viewModel, null));
                return;
            case 5:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                NavController navController3 = mainSettingsFragment.navController;
                if (navController3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                NavDestination e3 = navController3.getCurrentDestination();
                // Unlike the other navigation cases, this bundle is built only once the action is
                // known to exist. It carries isSettings set to true for the destination.
                if (e3 != null && e3.getAction(R.id.action_settings_to_personalData) != null) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putBoolean("isSettings", true);
                    // Only this case passes an argument; the other navigation cases send an empty
                    // bundle.
                    navController3.navigate(R.id.action_settings_to_personalData, bundle3);
                    return;
                }
                return;
            case 6:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                NavController navController4 = mainSettingsFragment.navController;
                if (navController4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle4 = new Bundle();
                NavDestination e4 = navController4.getCurrentDestination();
                // Same pattern as the password case, using the units action.
                if (e4 != null && e4.getAction(R.id.action_settings_to_units) != null) {
                    navController4.navigate(R.id.action_settings_to_units, bundle4);
                    return;
                }
                return;
            case 7:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                NavController navController5 = mainSettingsFragment.navController;
                if (navController5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle5 = new Bundle();
                NavDestination e5 = navController5.getCurrentDestination();
                // Weight units has its own action, separate from the units case, so the current
                // destination must declare both actions for both rows to work.
                if (e5 != null && e5.getAction(R.id.action_settings_to_unitsWeight) != null) {
                    navController5.navigate(R.id.action_settings_to_unitsWeight, bundle5);
                    return;
                }
                return;
            case 8:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                NavController navController6 = mainSettingsFragment.navController;
                if (navController6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle6 = new Bundle();
                NavDestination e6 = navController6.getCurrentDestination();
                // Same guard pattern, using the Google Fit action.
                if (e6 != null && e6.getAction(R.id.action_settings_to_googleFit) != null) {
                    navController6.navigate(R.id.action_settings_to_googleFit, bundle6);
                    return;
                }
                return;
            case 9:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                NavController navController7 = mainSettingsFragment.navController;
                if (navController7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle7 = new Bundle();
                NavDestination e7 = navController7.getCurrentDestination();
                // Same guard pattern, using the notification notices action.
                if (e7 != null && e7.getAction(R.id.action_settings_to_notificationNotices) != null) {
                    navController7.navigate(R.id.action_settings_to_notificationNotices, bundle7);
                    return;
                }
                return;
            case 10:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                // The event is logged before the navController checks, so it is recorded even when
                // the navigation below is skipped.
                FirebaseAnalytics.getInstance(mainSettingsFragment.requireContext()).logEvent("Evnt_Btn_UserScreen_CancelAccount", null);
                // The navController check comes after the event is logged, so a null controller
                // still leaves a logged event before the exception.
                NavController navController8 = mainSettingsFragment.navController;
                if (navController8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle8 = new Bundle();
                NavDestination e8 = navController8.getCurrentDestination();
                if (e8 != null && e8.getAction(R.id.action_settings_to_deleteAccount) != null) {
                    navController8.navigate(R.id.action_settings_to_deleteAccount, bundle8);
                    return;
                }
                return;
            case 11:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                // Logged before the URL is read, so the event is recorded even when reading the
                // URL fails and a null URL is opened.
                FirebaseAnalytics.getInstance(mainSettingsFragment.requireContext()).logEvent("Evnt_Btn_UserScreen_PrivacyPolicy", null);
                Context context2 = mainSettingsFragment.requireContext();
                MainSettingsViewModel viewModel2 = mainSettingsFragment.getViewModel();
                // Any exception while reading the privacy policy URL leaves it null. openUrl is
                // still called with that null.
                String publicLOPDUrl = null;
                // Only this read is guarded. A failure in requireContext or getViewModel above, or
                // in urlOptions.get() below, still propagates out of the click.
                try {
                    publicLOPDUrl = viewModel2.settingsRepository.getAppSettings().getCenterSetting().getPublicLOPDUrl();
                } catch (Exception ex) {
                    // Falls back to a null URL.
                }
                // getViewModel() is called again here rather than reusing viewModel2, so the
                // options come from whatever that call returns at this moment.
                LinkAndFileUtils.openUrl(mainSettingsFragment.getViewModel().settingsRepository.urlOptions.get(), context2, publicLOPDUrl);
                return;
            case 12:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                NavController navController9 = mainSettingsFragment.navController;
                if (navController9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle9 = new Bundle();
                NavDestination e9 = navController9.getCurrentDestination();
                // Same guard pattern, using the release notes action.
                if (e9 != null && e9.getAction(R.id.action_settings_to_releaseNotes) != null) {
                    navController9.navigate(R.id.action_settings_to_releaseNotes, bundle9);
                    return;
                }
                return;
            case 13:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                // As with delete account, the event precedes the navigation guard. It therefore
                // counts clicks, not completed navigations.
                FirebaseAnalytics.getInstance(mainSettingsFragment.requireContext()).logEvent("Evnt_Btn_UserScreen_DownloadMyData", null);
                NavController navController10 = mainSettingsFragment.navController;
                if (navController10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle10 = new Bundle();
                NavDestination e10 = navController10.getCurrentDestination();
                // Same guard and empty bundle as the other navigation cases, using the data
                // download action.
                if (e10 != null && e10.getAction(R.id.action_settings_to_dataDownload) != null) {
                    navController10.navigate(R.id.action_settings_to_dataDownload, bundle10);
                    return;
                }
                return;
            case 14:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                NavController navController11 = mainSettingsFragment.navController;
                if (navController11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle11 = new Bundle();
                NavDestination e11 = navController11.getCurrentDestination();
                // Same guard pattern, using the connection action.
                if (e11 != null && e11.getAction(R.id.action_settings_to_connection) != null) {
                    navController11.navigate(R.id.action_settings_to_connection, bundle11);
                    return;
                }
                return;
            case 15:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                NavController navController12 = mainSettingsFragment.navController;
                if (navController12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle12 = new Bundle();
                NavDestination e12 = navController12.getCurrentDestination();
                // Same guard pattern, using the center data action.
                if (e12 != null && e12.getAction(R.id.action_settings_to_centerData) != null) {
                    navController12.navigate(R.id.action_settings_to_centerData, bundle12);
                    return;
                }
                return;
            case 16:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                NavController navController13 = mainSettingsFragment.navController;
                if (navController13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle13 = new Bundle();
                NavDestination e13 = navController13.getCurrentDestination();
                // Same guard pattern, using the cookies action; this is the last explicit index.
                if (e13 != null && e13.getAction(R.id.action_settings_to_cookies) != null) {
                    navController13.navigate(R.id.action_settings_to_cookies, bundle13);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(mainSettingsFragment, "this$0");
                // In the default branch, the change-data event fires before the guard, so it is
                // recorded even if navigation is dropped.
                FirebaseAnalytics.getInstance(mainSettingsFragment.requireContext()).logEvent("Evnt_Btn_UserScreen_ChangeMyData", null);
                // The default branch keeps the same navController rule as the numbered cases, so
                // an unknown index with no controller throws.
                NavController navController14 = mainSettingsFragment.navController;
                if (navController14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
                Bundle bundle14 = new Bundle();
                NavDestination e14 = navController14.getCurrentDestination();
                // Reached for every index not matched above, for example 17 or -1, each of which
                // navigates to change data.
                if (e14 != null && e14.getAction(R.id.action_settings_to_changeData) != null) {
                    navController14.navigate(R.id.action_settings_to_changeData, bundle14);
                    return;
                }
                return;
        }
    }
}
