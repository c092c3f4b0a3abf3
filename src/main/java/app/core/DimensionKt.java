package app.core;

/**
 * Text unit values: a unit type (Sp = 1, Em = 2) in the high 32 bits and the float value in the low 32;
 * and small composables (divider, canvas, scrim, back handler).
 */
public final class DimensionKt {
    public static final long SP = 4294967296L;

    public static long pack(float value, long type) {
        return type | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    public static long sp(int value) {
        return pack(value, SP);
    }

    public static long toSp(int value) {
        return sp(value);
    }

    /** Kotlin's lazy(initializer), as DocumentReaderActivity reaches it. */
    public static Lazy lazy(Action2 initializer) {
        return new Lazy(initializer);
    }

    /** A continuation that runs block(receiver, completion) when resumed. */
    public static Continuation bindContinuation(Object receiver, Continuation completion, Function2 block) {
        return new Continuation() {
            public CoroutineCtx getContext() { return completion.getContext(); }
            public void resumeWith(Object result) { block.invoke(receiver, completion); }
        };
    }

    /** Canvas: an empty node that onDraw (a Function1 of the DrawScope) draws. */
    public static void Spacer(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        composer.startReusableNode();
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        ColorUtils.set(modifier.then(new DrawBehindNode(onDraw)), composer, ComposeLayoutNodes.setModifier);
        composer.endNode();
    }

    /** The host view of a focusable node (its hasFocusable() says whether the window has focusable content). */
    public static android.view.View getFocusableNode(BaseModifier node) {
        return node.layoutNode.owner;
    }
    /** The unit type of a packed text unit (the high 32 bits). */
    public static long unitType(long unit) {
        return unit & 0xFF00000000L;
    }

    /** The float value of a packed text unit. */
    public static float rawValue(long unit) {
        return Float.intBitsToFloat((int) unit);
    }

    public static boolean matches(long type, long other) {
        return type == other;
    }

    // Names the callers also use for the same calls.
    public static long type(long unit) { return unitType(unit); }
    public static float value(long unit) { return rawValue(unit); }
    public static boolean equal(long type, long other) { return matches(type, other); }
    public static void canvas(Modifier modifier, Function1 onDraw, Composer composer, int changed) { Spacer(modifier, onDraw, composer, changed); }
    public static void render(boolean enabled, Action2 onBack, Composer composer, int changed) { backHandler(enabled, onBack, composer, changed); }

    /** A horizontal divider: full width, thickness dp high, of the colour; mask bit 1 defaults the modifier. */
    public static void divider(Modifier modifier, float thickness, long color, Composer composer, int changed, int mask) {
        Modifier base = (mask & 1) != 0 ? ModifierCompanion.INSTANCE : modifier;
        MathUtil.spacer(composer, androidx.compose.foundation.a.a(androidx.compose.foundation.layout.c.e(androidx.compose.foundation.layout.c.c(base, 1f), thickness), color, PrefsHolder.RECTANGLE));
    }

    /** The overlay's BackHandler (composed after the overlay, so no full-size node may go there): while visible, back calls onDismiss. */
    public static void overlayScrim(boolean visible, Action2 onDismiss, Composer composer, int changed) {
        backHandler(visible, onDismiss, composer, changed);
    }

    /** BackHandler: while enabled, a back press calls onBack (a back callback of the activity, removed on dispose). */
    public static void backHandler(boolean enabled, Action2 onBack, Composer composer, int changed) {
        ComponentActivity activity = (ComponentActivity) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.b);
        Checks.disposableEffect(enabled ? onBack : Boolean.FALSE, scope -> {
            ComponentActivity.BackCallback callback = new ComponentActivity.BackCallback() {
                public void handleOnBackPressed() { onBack.invoke(); }
            };
            if (enabled) activity.a(activity, callback);
            return (Disposable) () -> activity.backCallbacks.remove(callback);
        }, composer);
    }
}
