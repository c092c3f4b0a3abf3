/*
 * Two-field value class with two shared instances, STATIC (2, false) and ANIMATED (1, true).
 * equals and hashCode use both fields. toString names the instance the value matches and prints
 * Invalid for any other combination.
 */
package app.core;

public final class TextMotion {
    public static final TextMotion STATIC = new TextMotion(2, false);
    public static final TextMotion ANIMATED = new TextMotion(1, true);
    public final int a;
    public final boolean b;

    public TextMotion(int a, boolean b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextMotion)) {
            return false;
        }
        TextMotion textMotion = (TextMotion) obj;
        return this.a == textMotion.a && this.b == textMotion.b;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.b) + (Integer.hashCode(this.a) * 31);
    }

    @Override
    public final String toString() {
        // Matching is by value, so a separately built TextMotion(1, true) also prints
        // TextMotion.Animated.
        return equals(STATIC) ? "TextMotion.Static" : equals(ANIMATED) ? "TextMotion.Animated" : "Invalid";
    }
}
