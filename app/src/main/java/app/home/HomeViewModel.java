/*
 * Holds the home screen's repositories and exposes its UI state as a read-only StateFlow backed by
 * one mutable flow. The state starts empty, built with mask 31. setPushPending rewrites the stored
 * member settings and then calls refreshHomeData. That call launches a refresh coroutine on the
 * view model scope, so the coroutine is cancelled along with the view model.
 */
package app.home;

import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;
import com.google.gson.Gson;
import com.zalnerix.common.entities.api.MemberPreferencesDataSettings;

import customapp.AppBranding;

import events.AnalyticsTracker;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import preferences.CenterLocalPreferences;
import preferences.MemberPreferences;
import repositories.ConversationActiveRepository;
import repositories.NotificationPushRepositoryImpl;
import repositories.RegisterTokenRepository;
import repositories.SettingsRepository;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Home screen state and the repositories behind it.
 */
public final class HomeViewModel extends ViewModel {

    public final CenterLocalPreferences centerLocalPreferences;

    public final ConversationActiveRepository conversationActiveRepository;

    /**
     * A new tracker is created for each view model instead of being injected.
     */
    public final AnalyticsTracker eventChannel;

    public final NotificationPushRepositoryImpl notificationPushRepository;

    public final StateFlow<HomeUiState> uiState;

    public final MutableStateFlow<HomeUiState> pushConfigState;

    public final RegisterTokenRepository registerTokenRepository;

    public final SettingsRepository settingsRepository;

    /**
     * Starts false and can be flipped atomically across threads.
     */
    public final AtomicBoolean tokenRegistering;

    /**
     * Every dependency must be non-null; the checks throw before any field is set.
     */
    public HomeViewModel(NotificationPushRepositoryImpl notificationPushRepositoryImpl, RegisterTokenRepository registerTokenRepository, ConversationActiveRepository conversationActiveRepository, CenterLocalPreferences centerLocalPreferences, SettingsRepository settingsRepository) {
        Intrinsics.checkNotNullParameter(notificationPushRepositoryImpl, "notificationPushRepositoryImpl");
        Intrinsics.checkNotNullParameter(registerTokenRepository, "registerTokenRepository");
        Intrinsics.checkNotNullParameter(conversationActiveRepository, "conversationActiveRepository");
        Intrinsics.checkNotNullParameter(centerLocalPreferences, "centerLocalPreferences");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.notificationPushRepository = notificationPushRepositoryImpl;
        this.registerTokenRepository = registerTokenRepository;
        this.conversationActiveRepository = conversationActiveRepository;
        this.centerLocalPreferences = centerLocalPreferences;
        this.settingsRepository = settingsRepository;
        this.eventChannel = new AnalyticsTracker();
        // Mask 31 sets every default bit, so the first state has both flags false, an empty list
        // and no push config.
        MutableStateFlow<HomeUiState> state = StateFlowKt.MutableStateFlow(new HomeUiState(false, false, null, null, 31));
        this.pushConfigState = state;
        // uiState is a read-only view of the same flow. Updates go through pushConfigState,
        // and observers see them through uiState.
        this.uiState = FlowKt.asStateFlow(state);
        this.tokenRegistering = new AtomicBoolean(false);
    }

    public final AppBranding getTheme() {
        // Nothing is cached here; each call asks the custom app state for its branding.
        return settingsRepository.customAppState.branding();
    }

    public final void refreshHomeData() {
        // Returns at once; the refresh runs as a coroutine on the view model scope with the
        // default start.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshHomeDataContinuation(this, null));
    }

    public final void setPushPending(boolean pending) {
        SettingsRepository settingsRepository = this.settingsRepository;
        // The whole settings object is read, one flag is changed and the object is serialised back
        // with Gson, so every other member setting is written back as it was read.
        MemberPreferencesDataSettings memberSettings = settingsRepository.memberSettings();
        memberSettings.getNotifications().setHasPushNotificationPending(pending);
        String json = new Gson().toJson(memberSettings);
        MemberPreferences memberPreferences = settingsRepository.memberPreferences;
        memberPreferences.preferences.edit().putString(memberPreferences.settingsKey, json).apply();
        // Runs after the new JSON has been handed to the preferences editor, so the refresh is
        // launched only after that write was queued.
        refreshHomeData();
    }
}
