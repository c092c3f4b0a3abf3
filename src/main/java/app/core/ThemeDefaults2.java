/*
 * Two Modifier constants built once at class load by applying ReaderUtils.withClipShape to the
 * base modifier with MultiTypeSpec(22) and Alignments(23), plus a float constant BASE_SIZE of 30.
 */
package app.core;

import app.core.Modifier;

public abstract class ThemeDefaults2 {
    public static final Modifier PRIMARY_SPEC;
    public static final Modifier SECONDARY_SPEC;
    public static final float BASE_SIZE = 30;

    static {
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        PRIMARY_SPEC = ReaderUtils.withClipShape(modifierCompanion, new MultiTypeSpec(22));
        SECONDARY_SPEC = ReaderUtils.withClipShape(modifierCompanion, new Alignments(23));
    }
}
