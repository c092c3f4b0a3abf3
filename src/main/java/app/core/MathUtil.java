package app.core;

/** Range helpers (Kotlin's coerceIn), packed constraints, parcel writing and small composables (spacer, boxWithConstraints). */
public final class MathUtil {
    private MathUtil() {}

    public static float clamp(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
    public static float coerceFloat(float value, float min, float max) { return clamp(value, min, max); }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }
    public static int coerceInt(int value, int min, int max) { return clamp(value, min, max); }

    /** Packed measure constraints (see ConstraintValues). */
    public static long createConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintValues.make(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static long makeConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintValues.make(minWidth, maxWidth, minHeight, maxHeight);
    }

    public static long packConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintValues.make(minWidth, maxWidth, minHeight, maxHeight);
    }

    /** Constraints with the given minimums and unbounded maximums (mask: the defaulted arguments). */
    public static long pack(int minWidth, int minHeight, int mask) {
        return ConstraintValues.make(minWidth, ConstraintValues.INFINITY, minHeight, ConstraintValues.INFINITY);
    }

    /** Runs a draw node's cache block. */
    public static void updateDraw(BaseModifier node, Action2 block) {
        block.invoke();
    }
    /** Runs a block observing the state reads of a node (observeReads). */
    public static void K(BaseModifier node, Action2 block) { updateDraw(node, block); }

    // Numbered-field parcel writing (read back by SafeParcelCreator): a field is a header int
    // (number in the low 16 bits, size in the high 16, or 0xffff and a size int after it) and its
    // value. Null values are left out.

    public static void writeFieldHeader(android.os.Parcel p, int id, int size) {
        if (size >= 0xffff) {
            p.writeInt(0xffff0000 | id);
            p.writeInt(size);
        } else {
            p.writeInt(size << 16 | id);
        }
    }

    /** Returns the position that endObjectHeader takes. */
    public static int beginObjectHeader(android.os.Parcel p, int id) {
        p.writeInt(0xffff0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    public static void endObjectHeader(android.os.Parcel p, int start) {
        int end = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(end - start);
        p.setDataPosition(end);
    }

    public static void writeString(android.os.Parcel p, int id, String value) {
        if (value == null) return;
        int start = beginObjectHeader(p, id);
        p.writeString(value);
        endObjectHeader(p, start);
    }

    public static void writeParcelable(android.os.Parcel p, int id, android.os.Parcelable value, int flags) {
        if (value == null) return;
        int start = beginObjectHeader(p, id);
        value.writeToParcel(p, flags);
        endObjectHeader(p, start);
    }

    public static void writeBundle(android.os.Parcel p, int id, android.os.Bundle value) {
        if (value == null) return;
        int start = beginObjectHeader(p, id);
        p.writeBundle(value);
        endObjectHeader(p, start);
    }

    /** A tween spec; mask bits 1 and 2 default the delay (0) and the easing (fast out, slow in). */
    public static TimeSpec tween(int duration, int delay, Easing easing, int mask) {
        return new TimeSpec(duration, (mask & 2) != 0 ? 0 : delay, (mask & 4) != 0 ? Easing.FAST_OUT_SLOW_IN : easing);
    }

    /** The default spring (no bounce, medium stiffness). */
    public static SpringConfig spring(int mask, Object visibilityThreshold) {
        return new SpringConfig(1f, 1500f);
    }

    // Names the callers also use for the same calls.
    public static SpringConfig createSpec(int mask, Object visibilityThreshold) { return spring(mask, visibilityThreshold); }
    public static TimeSpec tweenSpec(int duration, int delay, Easing easing, int mask) { return tween(duration, delay, easing, mask); }
    public static int beginHeader(android.os.Parcel p, int id) {
        return beginObjectHeader(p, id);
    }

    public static float clampFloat(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static int clampFloat(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static float clampInt(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static int clampInt(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static float coerceIn(float value, float min, float max) {
        return clamp(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return clamp(value, min, max);
    }

    public static void finishHeader(android.os.Parcel p, int start) {
        endObjectHeader(p, start);
    }

    public static void writeHeader(android.os.Parcel p, int id, int size) {
        writeFieldHeader(p, id, size);
    }

    public static void writeSizeHeader(android.os.Parcel p, int id, int size) {
        writeFieldHeader(p, id, size);
    }

    /** isSystemInDarkTheme: whether the composition's configuration is in night mode. */
    public static boolean I(Composer composer) {
        return (((android.content.res.Configuration) composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.a)).uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkTheme(Composer composer) { return I(composer); }

    /** Whether the vector XML element has the android: attribute name. */
    /** The event's key, packed as Compose packs it: the key code in the upper 32 bits. */
    public static long keyOf(android.view.KeyEvent event) {
        return ((long) event.getKeyCode()) << 32;
    }

    public static boolean hasAttribute(android.content.res.XmlResourceParser parser, String name) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name) != null;
    }
    /** Spacer: an empty layout node sized by its modifier. */
    public static void spacer(Composer composer, Modifier modifier) {
        composer.startReusableNode();
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        ColorUtils.set(modifier, composer, ComposeLayoutNodes.setModifier);
        composer.endNode();
    }

    /**
     * BoxWithConstraints: a box whose content gets an InfoPageScope holding the constraints the box
     * was last measured with (a change composes the content again). Mask bit 2 defaults the alignment.
     */
    public static void alignedLayout(Modifier modifier, Alignment alignment, ComposableFunction content, Composer composer, int changed, int mask) { boxWithConstraints(modifier, alignment, content, composer, changed, mask); }

    public static void boxWithConstraints(Modifier modifier, Alignment alignment, ComposableFunction content, Composer composer, int changed, int mask) {
        Object scope = composer.rememberedValue();
        if (scope == ComposerEmpty.EMPTY) {
            scope = new InfoPageScope((Density2) composer.consume(LocalsHelper.density));
            composer.updateRememberedValue(scope);
        }
        composer.startReusableNode();
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        ColorUtils.set(BoxAlign.boxMeasurePolicy((mask & 2) != 0 ? Alignment.TopStart : alignment, false), composer, ComposeLayoutNodes.setMeasurePolicy);
        ColorUtils.set(modifier.then((InfoPageScope) scope), composer, ComposeLayoutNodes.setModifier);
        content.invoke(scope, composer, 0);
        composer.endNode();
    }
}
