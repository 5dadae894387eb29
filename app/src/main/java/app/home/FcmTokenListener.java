/*
 * Handles the completion of a token request. On success with a non-null token, it saves the token
 * to the token preferences and then registers it in a coroutine on the view model scope.
 */
package app.home;

import androidx.lifecycle.ViewModelKt;
import preferences.TokenPreferences;
import repositories.RegisterTokenRepository;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Stores the token of a successful task and registers it.
 */
public final class FcmTokenListener implements OnCompleteListener<String> {
    public final HomeViewModel viewModel;

    public FcmTokenListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onComplete(Task<String> task) {
        HomeViewModel homeViewModel = this.viewModel;
        // A failed task or a null token is dropped silently; nothing is saved or launched.
        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            if (token != null) {
                RegisterTokenRepository registerTokenRepository = homeViewModel.registerTokenRepository;
                TokenPreferences tokenPreferences = registerTokenRepository.tokenPreferences;
                // The write is queued with apply() before the registration coroutine starts, and
                // the same token string is passed to that coroutine.
                tokenPreferences.preferences.edit().putString(tokenPreferences.tokenKey, token).apply();
                BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new RegisterTokenContinuation(homeViewModel, token, null));
            }
        }
    }
}
