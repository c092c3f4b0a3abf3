/*
 * Named font weight constants; several aliases refer to the same instance as their main constant.
 */
package app.core;

/** A font weight from 1 to 1000 (400 normal, 700 bold). */
public final class FontWeights {
    /**
     * The aliases are the same object as NORMAL, so comparing them with == is true.
     */
    public static final FontWeights NORMAL = new FontWeights(400), normal = NORMAL, REGULAR = NORMAL, regular = NORMAL;
    public static final FontWeights MEDIUM = new FontWeights(500), emphasized = MEDIUM;
    public static final FontWeights SEMI_BOLD = new FontWeights(600), q = SEMI_BOLD;
    public static final FontWeights BOLD = new FontWeights(700), bold = BOLD;
    /**
     * The constructor does not check the 1 to 1000 range; it accepts any int.
     */
    public final int weight;

    public FontWeights(int weight) {
        this.weight = weight;
    }
}
