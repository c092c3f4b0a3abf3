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
}
