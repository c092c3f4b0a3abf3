package app.core;

/** Which window insets pad a bar: the inset types (3: status and navigation bars) and the sides (1: left and right, 2: bottom, 4: top). */
public final class SizeConstraints {
    public final int types, sides;

    public SizeConstraints(int types, int sides) {
        this.types = types;
        this.sides = sides;
    }
}
