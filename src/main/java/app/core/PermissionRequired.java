/*
 * Singleton marker: every instance is equal to every other and prints as PermissionRequired.
 */
package app.core;

public final class PermissionRequired extends PermissionBase {
    public static final PermissionRequired INSTANCE = new PermissionRequired();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionRequired)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fixed hash, consistent with all instances being equal.
        return -1723154141;
    }

    @Override
    public final String toString() {
        return "PermissionRequired";
    }
}
