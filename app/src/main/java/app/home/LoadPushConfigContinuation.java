/*
 * Returns the push notification config saved in the push config storage, or null when none is
 * stored, in one step without suspending. When it finds a config it clears that storage, so a
 * stored config is handed out only once.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import preferences.PushConfigStorage;
import repositories.NotificationPushRepositoryImpl;
import text.StringUtils;

import com.zalnerix.common.entities.uimodel.notifications.NotificationPushConfig;

/**
 * Reads a stored push notification config and clears the storage once one was found.
 */
public final class LoadPushConfigContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;

    public LoadPushConfigContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPushConfigContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPushConfigContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeViewModel homeViewModel = this.viewModel;
        NotificationPushRepositoryImpl notificationPushRepository = homeViewModel.notificationPushRepository;
        PushConfigStorage pushConfigStorage = notificationPushRepository.pushConfigStorage;
        String idKey = pushConfigStorage.idKey;
        // A missing id reads as 0, which differs from the -1 that the check below treats as no
        // config.
        int id = pushConfigStorage.preferences.getInt(idKey, 0);
        String payload = notificationPushRepository.getPushPayload();
        NotificationPushConfig notificationPushConfig = null;
        NotificationPushConfig storedConfig;
        // Both conditions must hold, so an id of -1 or a blank payload gives no config. Example: a
        // missing id with a non-blank payload yields a config with id 0.
        if (id != -1 && !StringUtils.isBlank(payload)) {
            storedConfig = new NotificationPushConfig(id, payload);
        } else {
            storedConfig = null;
        }
        if (storedConfig != null) {
            // clear() removes every key in that preferences file, not only the id, and runs only
            // when a config was built.
            homeViewModel.notificationPushRepository.pushConfigStorage.preferences.edit().clear().apply();
            notificationPushConfig = storedConfig;
        }
        // null when the id was -1 or the payload was blank.
        return notificationPushConfig;
    }
}
