package app.core;

/** Data-class hash steps for boolean fields. */
public final class BooleanHashing {
    private BooleanHashing() {}

    /** (acc + hash of value) * mult. */
    public static int hashBoolean(int acc, int mult, boolean value) {
        return (acc + Boolean.hashCode(value)) * mult;
    }
}
