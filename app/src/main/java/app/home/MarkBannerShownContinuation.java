/*
 * Writes true under the banner shown key of the center local preferences and finishes in one step,
 * with no suspension point.
 */
package app.home;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import preferences.CenterLocalPreferences;

/**
 * Stores the flag in the center local preferences.
 */
public final class MarkBannerShownContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;

    public MarkBannerShownContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkBannerShownContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body on a fresh copy but ignores its result and always returns Unit.
        MarkBannerShownContinuation continuation = (MarkBannerShownContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before anything is written.
        ResultKt.throwOnFailure(obj);
        CenterLocalPreferences centerLocalPreferences = this.viewModel.centerLocalPreferences;
        // Only ever writes true; nothing here clears the flag. apply() queues the write without
        // blocking the caller.
        centerLocalPreferences.preferences.edit().putBoolean(centerLocalPreferences.bannerShownKey, true).apply();
        return Unit.INSTANCE;
    }
}
