/*
 * Coroutine effect that sets the window's system bars to light or dark. It finds the Activity from
 * the view's context and takes its window. It then picks a controller by platform version, calls
 * prepare, and finally enables or disables light bars. When the context is not an Activity, or the
 * window is null, it returns without changing anything.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

public final class SystemBarsEffect extends SuspendLambda implements Function2 {
    public final View view;
    public final boolean lightBars;

    public SystemBarsEffect(View view, boolean z, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.lightBars = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SystemBarsEffect(this.view, this.lightBars, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance for the continuation and runs its body at once; the result is
        // always UnitValue.INSTANCE.
        SystemBarsEffect systemBarsEffect = (SystemBarsEffect) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        systemBarsEffect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Context context = this.view.getContext();
        Activity activity = null;
        // Only a context that is itself an Activity qualifies; any other context ends the effect
        // early.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        UnitValue unitValue = UnitValue.INSTANCE;
        if (activity == null) {
            return unitValue;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return unitValue;
        }
        ImeViewTarget viewHolder = new ImeViewTarget(this.view);
        int sdk = Build.VERSION.SDK_INT;
        // The controller implementation depends on the platform version.
        PointFactory controller;
        // Levels 35 and up, 30 to 34, 26 to 29 and below 26 each take a separate branch. The last
        // int argument is 1 from 30 up and 0 below. SystemBarsController serves both 30 to 34,
        // with 1, and below 26, with 0.
        if (sdk >= 35) {
            controller = new SystemBarsControllerLatest(window, viewHolder, 1);
        } else if (sdk >= 30) {
            controller = new SystemBarsController(window, viewHolder, 1);
        } else if (sdk >= 26) {
            controller = new SystemBarsControllerOreo(window, viewHolder, 0);
        } else {
            controller = new SystemBarsController(window, viewHolder, 0);
        }
        // prepare runs on every path before either light-bar call.
        controller.prepare();
        if (this.lightBars) {
            controller.enableLightBars();
        } else {
            controller.disableLightBars();
        }
        return unitValue;
    }
}
