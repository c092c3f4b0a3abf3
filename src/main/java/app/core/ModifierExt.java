package app.core;

import java.util.ArrayList;

/** Modifier helpers of composition: composed modifiers and their materializing. */
public final class ModifierExt {
    /** A modifier made in the composition where it is used: factory(Modifier, Composer, int) gives it. */
    static final class Composed implements Modifier {
        final DragCallback factory;

        Composed(DragCallback factory) {
            this.factory = factory;
        }
    }

    public static Modifier composed(Modifier modifier, DragCallback factory) {
        return modifier.then(new Composed(factory));
    }

    /** The modifier with each composed element replaced by what its factory makes here. */
    public static Modifier materialize(Composer composer, Modifier modifier) {
        ArrayList<Modifier> elements = new ArrayList<>();
        modifier.collect(elements);
        boolean composed = false;
        for (Modifier element : elements) composed |= element instanceof Composed;
        if (!composed) return modifier;
        Modifier result = ModifierCompanion.INSTANCE;
        for (Modifier element : elements) {
            if (element instanceof Composed) {
                composer.startReplaceGroup(1219399079);
                element = materialize(composer, (Modifier) ((Composed) element).factory.invoke(ModifierCompanion.INSTANCE, composer, 0));
                composer.endGroup(false);
            }
            result = result.then(element);
        }
        return result;
    }

    public static Modifier materialized(Composer composer, Modifier modifier) {
        return materialize(composer, modifier);
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return materialize(composer, modifier);
    }

    /** A new empty path. */
    public static PathHandle create() {
        return new PathHandle(new android.graphics.Path());
    }
    /** Pads by the window insets that the selector names, on its sides. */
    public static Modifier constrain(Modifier modifier, SizeConstraints insets) {
        InsetsPadding node = new InsetsPadding(insets.types);
        node.sides = insets.sides;
        return modifier.then(node);
    }
    public static Modifier insetsPadding(Modifier modifier, SizeConstraints insets) { return constrain(modifier, insets); }

    /** The app colours (ThemeKt.defaultTheme) under the roles the readers' panels use. */
    static AppColors colors(Composer composer) {
        return (AppColors) composer.consume(ThemeKt.defaultTheme);
    }
    public static long primaryColor(Composer composer) { return colors(composer).ink; }
    public static long textColor(Composer composer) { return colors(composer).textPrimary; }
    public static long contentColor(Composer composer) { return colors(composer).accent; }
    public static long accentColor(Composer composer) { return colors(composer).accent; }
    public static long dividerColor(Composer composer) { return colors(composer).lineLight; }
    public static long borderColor(Composer composer) { return colors(composer).line; }
    public static long hintColor(Composer composer) { return colors(composer).hintMuted; }
    public static long surfaceColor(Composer composer) { return colors(composer).surface; }
    public static long backgroundColor(Composer composer) { return colors(composer).controlBg; }
}
