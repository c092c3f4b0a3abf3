/*
 * A singleton-style value whose equality and hash read no fields, so every DefaultFlags instance
 * equals every other and all share one fixed hash code.
 */
package app.core;

import java.util.Arrays;

public final class DefaultFlags {
    public static final DefaultFlags INSTANCE = new DefaultFlags();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultFlags)) {
            return false;
        }
        // Every comparison is between two nulls, so any DefaultFlags argument reaches true here.
        return Checks.areEqual(null, null) && Checks.areEqual(null, null) && Checks.areEqual(null, null) && Checks.areEqual(null, null) && Checks.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The array never changes, so every instance gets the same hash, which keeps it consistent
        // with equals.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }
}
