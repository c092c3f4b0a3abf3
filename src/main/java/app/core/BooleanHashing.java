package app.core;

/** Data-class hash steps for boolean fields. */
public final class BooleanHashing {
    private BooleanHashing() {}

    /** (acc + hash of value) * mult. */
    public static int hashBoolean(int acc, int mult, boolean value) {
        return (acc + Boolean.hashCode(value)) * mult;
    }

    public static int mix(int acc, int mult, boolean value) { return hashBoolean(acc, mult, value); }
    public static int combine(int acc, int mult, boolean value) { return hashBoolean(acc, mult, value); }

    /** prefix + value + suffix. */
    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }
}
