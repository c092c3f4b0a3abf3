package app.core;

/** Formatting, hashing and composer helpers. */
public final class StringFormat {
    /** Stores the key hash in the slot just read and sets it on the current node. */
    public static void updateCompositeKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(keyHash);
        composer.apply(value, setter);
    }
    public static void applyKeyHash(int keyHash, Composer composer, int value, Function2 setter) { updateCompositeKeyHash(keyHash, composer, value, setter); }

    /** Ends the current group, opens the next one under key and reads its first slot. */
    public static Object nextGroup(int key, Composer composer, boolean isNode) {
        composer.endGroup(isNode);
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
    public static Object endThenRemember(int key, Composer composer, boolean isNode) { return nextGroup(key, composer, isNode); }

    /** A data-class hash step: (acc + hash of value) * mult. */
    public static int hashInt(int value, int acc, int mult) {
        return (acc + Integer.hashCode(value)) * mult;
    }

    public static int hashFloat(float value, int acc, int mult) {
        return (acc + Float.hashCode(value)) * mult;
    }

    public static int combine(float value, int acc, int mult) {
        return hashFloat(value, acc, mult);
    }

    public static int combineHash(float value, int acc, int mult) {
        return hashFloat(value, acc, mult);
    }

    /** Where a piece of a given size starts in a span of total, placed at bias (0.5 centres), after offset. */
    public static float align(float total, float size, float bias, float offset) {
        return offset + (total - size) * bias;
    }

    public static float blend(float total, float size, float bias, float offset) { return align(total, size, bias, offset); }

    public static boolean codeEquals(int a, int b) {
        return a == b;
    }

    public static int codeHash(int code) {
        return code;
    }

    public static String formatMessage(String a, String b) {
        return a + b;
    }

    public static String formatMessage(String a, String b, String c) {
        return a + b + c;
    }

    public static String withNumber(String text, int number) {
        return text + number;
    }

    public static String build(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    // Names the callers also use for the same calls.
    public static void applyCompositeKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        updateCompositeKeyHash(keyHash, composer, value, setter);
    }

    public static Object cachedValue(int key, Composer composer, boolean isNode) {
        return nextGroup(key, composer, isNode);
    }

    public static int combineInt(int value, int acc, int mult) {
        return hashInt(value, acc, mult);
    }

    public static String append(StringBuilder sb, int value, char end) { return appendIntAndClose(sb, value, end); }

    public static int mix(int value, int acc, int mult) { return hashInt(value, acc, mult); }

    public static int mix(float value, int acc, int mult) { return hashFloat(value, acc, mult); }

    public static int mixFloat(float value, int acc, int mult) {
        return hashFloat(value, acc, mult);
    }

    public static int mixInt(int value, int acc, int mult) {
        return hashInt(value, acc, mult);
    }

    public static Object nextRememberedValue(int key, Composer composer, boolean isNode) {
        return nextGroup(key, composer, isNode);
    }

    public static Object restartGroup(int key, Composer composer, boolean isNode) {
        return nextGroup(key, composer, isNode);
    }

    public static Object restartRemembered(int key, Composer composer, boolean isNode) {
        return nextGroup(key, composer, isNode);
    }

    public static void updateCompoundKey(int keyHash, Composer composer, int value, Function2 setter) {
        updateCompositeKeyHash(keyHash, composer, value, setter);
    }

    public static void updateIfChanged(int keyHash, Composer composer, int value, Function2 setter) {
        updateCompositeKeyHash(keyHash, composer, value, setter);
    }

    public static void updateKey(int keyHash, Composer composer, int value, Function2 setter) {
        updateCompositeKeyHash(keyHash, composer, value, setter);
    }

    public static void updateKeyHash(int keyHash, Composer composer, int value, Function2 setter) {
        updateCompositeKeyHash(keyHash, composer, value, setter);
    }

    public static void updateSlot(int keyHash, Composer composer, int value, Function2 setter) {
        updateCompositeKeyHash(keyHash, composer, value, setter);
    }

    /** sb with value and close appended, as a String. */
    public static String appendIntAndClose(StringBuilder sb, int value, char close) {
        return sb.append(value).append(close).toString();
    }

    /** sb with value and close appended, as a String (data-class toString tails). */
    public static String appendFloatAndClose(StringBuilder sb, float value, char close) {
        return sb.append(value).append(close).toString();
    }
    public static String appendAndClose(StringBuilder sb, float value, char close) { return appendFloatAndClose(sb, value, close); }
    public static String closeWithFloat(StringBuilder sb, float value, char close) { return appendFloatAndClose(sb, value, close); }
    public static String closeWithInt(StringBuilder sb, int value, char close) { return appendIntAndClose(sb, value, close); }
    public static int mixHash(float value, int acc, int mult) { return hashFloat(value, acc, mult); }

    /** sb with text and close appended, as a String (data-class toString tails). */
    public static String append(StringBuilder sb, String text, String close) { return build(sb, text, close); }
    public static String closeWithString(StringBuilder sb, String text, String close) { return build(sb, text, close); }

    /** A colour-scheme key's index in ThemeColors.tokenColor's table (keys are their own index). */
    public static int toIndex(int token) {
        return token;
    }
}
