/*
 * Static helpers: null checks that throw NullPointerException with a message built from a
 * parameter name or expression, null-tolerant equality, a colour alpha scaler, and composition
 * effects that hand their blocks to EffectSlot.remember or the composer's side-effect list. Most
 * public methods are other names that forward unchanged to another method here. The rest lay out
 * animated content in a keyed group, search focus targets depth first and build border strokes.
 */
package app.core;

/** Null and equality checks. */
public class Checks {
    /** color with its alpha multiplied by alpha (unchanged for NaN or 1 and above). */
    public static long colorWithAlpha(float alpha, long color) {
        // Example: alpha 0.5 on a colour whose own alpha is 0.8 gives alpha 0.4; NaN or any alpha
        // of 1 or more returns color as given.
        return Float.isNaN(alpha) || alpha >= 1f ? color : ColorValue.withAlpha(ColorValue.alpha(color) * alpha, color);
    }

    public static boolean areEqual(Object a, Object b) {
        // Two nulls are equal and a null never equals a non-null; otherwise a.equals(b) decides,
        // so the class of a sets the rule.
        return a == null ? b == null : a.equals(b);
    }

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
    }

    public static void checkNotNullParameter(Object value, String name) {
        // Example: name "uri" gives the message "Parameter specified as non-null is null: uri".
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    /** LaunchedEffect: block runs once the pass applies; a changed key or the group leaving cancels it. */
    public static void launchedEffect(Object key, Composer composer, Function2 block) {
        // composer.changed(key) tells EffectSlot.remember whether to restart; block is passed as
        // the launched block and null as the disposable effect.
        EffectSlot.remember(composer, composer.changed(key), block, null);
    }
    public static void launchedEffectFor(Object key, Composer composer, Function2 block) { launchedEffect(key, composer, block); }

    /**
     * The argument order differs from the one-key form: block comes before composer here.
     */
    public static void launchedEffect(Object key1, Object key2, Function2 block, Composer composer) {
        // The non-short-circuit | calls composer.changed for every key on every pass, so the
        // number of calls stays the same whichever key changed.
        EffectSlot.remember(composer, composer.changed(key1) | composer.changed(key2), block, null);
    }

    public static void launchedEffect(Object key1, Object key2, Object key3, Function2 block, Composer composer) {
        boolean changed = composer.changed(key1) | composer.changed(key2) | composer.changed(key3);
        EffectSlot.remember(composer, changed, block, null);
    }

    /** DisposableEffect: effect runs with a DisposableScope; a changed key or the group leaving disposes its result. */
    public static void disposableEffect(Object key, Function1 effect, Composer composer) {
        // The roles are swapped from launchedEffect: no block is passed, and effect goes in as the
        // disposable one.
        EffectSlot.remember(composer, composer.changed(key), null, effect);
    }

    /** SideEffect: runs after every pass that applies. */
    public static void sideEffect(Action2 effect, Composer composer) {
        // Appended on every call, with no key check, so a caller that runs each pass adds the
        // effect once per pass.
        composer.sideEffects.add(effect);
    }

    /** A coroutine scope on the main dispatcher (remembered by the caller). */
    public static CoroutineScope createScope(Composer composer) {
        // composer is not used, and each call builds a new Job on Dispatcher.MAIN.
        return new Job(null, Dispatcher.MAIN);
    }

    // Names the callers also use for the same calls.
    public static void checkExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static void expressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static boolean isEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    /**
     * Unlike the one-letter t and w, which are null checks, l forwards to sideEffect.
     */
    public static void l(Action2 effect, Composer composer) {
        sideEffect(effect, composer);
    }

    public static void launchEffect(Object key, Composer composer, Function2 block) {
        launchedEffect(key, composer, block);
    }

    public static void launchEffect(Object key1, Object key2, Function2 block, Composer composer) {
        launchedEffect(key1, key2, block, composer);
    }

    public static void launchEffect(Object key1, Object key2, Object key3, Function2 block, Composer composer) {
        launchedEffect(key1, key2, key3, block, composer);
    }

    /**
     * Despite the name, the key count follows the arguments: this one-key form forwards to the
     * one-key launchedEffect, as do the matching launchEffectTwoKeys forms.
     */
    public static void launchEffectThreeKeys(Object key, Composer composer, Function2 block) {
        launchedEffect(key, composer, block);
    }

    public static void launchEffectThreeKeys(Object key1, Object key2, Function2 block, Composer composer) {
        launchedEffect(key1, key2, block, composer);
    }

    public static void launchEffectThreeKeys(Object key1, Object key2, Object key3, Function2 block, Composer composer) {
        launchedEffect(key1, key2, key3, block, composer);
    }

    public static void launchEffectTwoKeys(Object key, Composer composer, Function2 block) {
        launchedEffect(key, composer, block);
    }

    public static void launchEffectTwoKeys(Object key1, Object key2, Function2 block, Composer composer) {
        launchedEffect(key1, key2, block, composer);
    }

    public static void launchEffectTwoKeys(Object key1, Object key2, Object key3, Function2 block, Composer composer) {
        launchedEffect(key1, key2, key3, block, composer);
    }

    public static void notNull(Object value) {
        checkNotNull(value);
    }

    public static void notNull(Object value, String message) {
        checkNotNull(value, message);
    }

    public static void notNullParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void notNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void parameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireNonNull(Object value) {
        checkNotNull(value);
    }

    public static void requireNonNull(Object value, String message) {
        checkNotNull(value, message);
    }

    public static void requireParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void requireValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void t(Object value) {
        checkNotNull(value);
    }

    public static void t(Object value, String message) {
        checkNotNull(value, message);
    }

    public static void w(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /**
     * AnimatedContent: the content for targetState, in a box, in a group keyed by its content key so
     * that a new target composes anew (the transitionSpec's animation is not played).
     */
    public static void animatedContent(Object targetState, Modifier modifier, Function1 transitionSpec, Alignment contentAlignment, String label, Function1 contentKey,
            ComposableFunction content, Composer composer, int changed, int defaults) {
        composer.startReusableNode();
        // The layout node is created only while inserting; on later passes the existing node is
        // reused and the measure policy and modifier are set on it again.
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        // A null contentAlignment falls back to Alignment.TopStart, and with
        // propagateMinConstraints false the content gets loosened constraints.
        ColorUtils.set(BoxAlign.boxMeasurePolicy(contentAlignment == null ? Alignment.TopStart : contentAlignment, false), composer, ComposeLayoutNodes.setMeasurePolicy);
        ColorUtils.set(modifier, composer, ComposeLayoutNodes.setModifier);
        // With no contentKey the target itself is the group key, so equal targets share a group
        // while a different key opens a new one.
        composer.startMovableGroup(-1579131440, contentKey == null ? targetState : contentKey.invoke(targetState));
        // content is called with null as its first argument and changed 0.
        content.invoke(null, targetState, composer, 0);
        composer.endGroup(false);
        composer.endNode();
    }

    /** A target that cannot take the focus passes it on (direction 7: enter) to the first focusable target under it. */
    public static boolean visitFocusTarget(FocusTarget target, int direction, Function1 action) {
        ObjectVector stack = new ObjectVector(new BaseModifier[16]);
        stack.add(target);
        while (stack.isNotEmpty()) {
            // Nodes are popped from the end, so the one pushed last is visited first; each pop
            // then walks down its child chain.
            for (BaseModifier n = (BaseModifier) stack.removeAt(stack.size - 1); n != null; n = n.child) {
                // target itself is never chosen even though it is a FocusTarget; the first other
                // one that can focus gets action, and its result is returned.
                if (n != target && n instanceof FocusTarget && ((FocusTarget) n).getFocusProperties().canFocus) return (Boolean) action.invoke(n);
                // Only a node with no child hands the stack to FileDetailsPanel.pushChildren to
                // add more nodes.
                if (n.child == null) FileDetailsPanel.pushChildren(stack, n);
            }
        }
        // No focusable target was found under target, so action never ran.
        return false;
    }

    /** BorderStroke(width, SolidColor(color)). */
    public static BorderStrokeValue borderStroke(float width, long color) {
        return new BorderStrokeValue(width, color);
    }
}
