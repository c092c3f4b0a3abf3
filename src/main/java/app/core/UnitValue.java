package app.core;

/**
 * Shared singleton returned where a function has no result; toString prints kotlin.Unit.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
    /** The same value as a key that never changes (pointerInput(Unit, ...)). */
    public static final UnitValue KEY = INSTANCE;

    public final String toString() {
        return "kotlin.Unit";
    }
}
