package app.core;

import androidx.compose.foundation.layout.LayoutWeightElement;

/** The scope of a row's content, and its weight modifier: a share of 1 of the free space, filled. */
public class FillSpacer {
    public static final FillSpacer INSTANCE = new FillSpacer();

    public static Modifier weight() {
        return new LayoutWeightElement(1f, true);
    }

    public static Modifier create() {
        return weight();
    }

    public static Modifier fill() {
        return weight();
    }

    public static Modifier weighted() {
        return weight();
    }
}
