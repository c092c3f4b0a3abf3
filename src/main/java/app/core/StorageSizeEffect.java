package app.core;

import android.content.Context;

import cn.lanmelin.office.MainActivity;

/** LaunchedEffect of the settings page: while it is shown, measures the cache size (BackgroundTask kind 4) into sizeState. */
public final class StorageSizeEffect extends SuspendLambda implements Function2 {
    public final boolean visible;
    public final Context context;
    public final MainActivity activity;
    public final MutableState enabledState;
    public final MutableState sizeState;

    public StorageSizeEffect(boolean visible, Context context, MainActivity activity, MutableState enabledState, MutableState sizeState, Continuation continuation) {
        super(2, continuation);
        this.visible = visible;
        this.context = context;
        this.activity = activity;
        this.enabledState = enabledState;
        this.sizeState = sizeState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StorageSizeEffect(visible, context, activity, enabledState, sizeState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StorageSizeEffect) create(scope, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        if (visible) {
            activity.executor.execute(new BackgroundTask(context.getApplicationContext(), activity, sizeState, 4));
        }
        return UnitValue.INSTANCE;
    }
}
