package app.core;

import androidx.compose.foundation.a;

/** The icon button: its content centred in a clickable box (the modifier gives its size); and the layout-node start it uses. */
public final class IconButtons {
    public static void iconButton(Action2 onClick, Modifier modifier, boolean enabled, Object colors, Function2 content, Composer composer, int changed, int defaults) {
        boolean on = (defaults & 4) != 0 || enabled;
        layoutNode(composer, BoxAlign.boxMeasurePolicy(Alignments.center, false), a.d(modifier, on, null, null, onClick, 6));
        content.invoke(composer, 0);
        composer.endGroup(true);
    }

    /** A clickable label 48 dp high in the accent colour, in the hint colour when disabled. */
    public static void textButton(String label, boolean enabled, Action2 onClick, Composer composer) {
        Modifier m = androidx.compose.foundation.layout.b.g(a.d(androidx.compose.foundation.layout.c.e(ModifierCompanion.INSTANCE, 48f), enabled, null, null, onClick, 6), 12f, 0f, 2);
        layoutNode(composer, BoxAlign.boxMeasurePolicy(Alignments.center, false), m);
        TextDisplay.text(label, null, enabled ? ModifierExt.accentColor(composer) : ModifierExt.hintColor(composer), DimensionKt.sp(14), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x7fe0);
        composer.endGroup(true);
    }

    /** Starts a layout node with the measure policy and modifier; the caller ends it with endGroup(true). */
    public static void layoutNode(Composer composer, Object measurePolicy, Modifier modifier) {
        int keyHash = composer.compoundKeyHash;
        ComposeSlot localMap = composer.currentLocalMap();
        Modifier materialized = ModifierExt.materialize(composer, modifier);
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(ComposeLayoutNodes.constructor);
        } else {
            composer.useNode();
        }
        ColorUtils.set(measurePolicy, composer, ComposeLayoutNodes.setMeasurePolicy);
        ColorUtils.set(localMap, composer, ComposeLayoutNodes.setLocalMap);
        if (composer.inserting || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
            StringFormat.updateCompositeKeyHash(keyHash, composer, keyHash, ComposeLayoutNodes.setCompositeKeyHash);
        }
        ColorUtils.set(materialized, composer, ComposeLayoutNodes.setModifier);
    }
}
