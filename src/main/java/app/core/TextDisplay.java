/*
 * Builds a TextNode from the Text arguments, putting fixed fallbacks in place of defaulted ones.
 * It then emits or reuses one layout node whose modifier is the caller's modifier followed by that
 * node. show and render pass every argument unchanged to text.
 */
package app.core;

/**
 * The Text composable: a layout node showing text in one style. Bits of defaults mark arguments
 * left at their defaults (2 color, 3 fontSize, 5 fontWeight, 7 letterSpacing, 9 textAlign,
 * 10 lineHeight, 11 overflow, 12 softWrap, 13 maxLines, 14 minLines).
 */
public final class TextDisplay {
    public static void text(String text, Modifier modifier, long color, long fontSize, FontWeights fontWeight, long letterSpacing, TextStyleFactory textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        // A set bit 12 forces wrapping on, whatever softWrap holds.
        boolean wrap = (defaults & 1 << 12) != 0 || softWrap;
        // Fallbacks are an unspecified color, zero size, spacing and line height, overflow 1 and
        // minLines 1; a null fontWeight gives 400 and a null textAlign gives 5. maxLines becomes
        // Integer.MAX_VALUE when defaulted or not positive, so maxLines 0 means no limit.
        TextNode node = new TextNode(text, (defaults & 1 << 2) != 0 ? ColorValue.UNSPECIFIED : color, (defaults & 1 << 3) != 0 ? 0L : fontSize,
                fontWeight == null ? 400 : fontWeight.weight, (defaults & 1 << 7) != 0 ? 0L : letterSpacing, textAlign == null ? 5 : textAlign.value,
                (defaults & 1 << 10) != 0 ? 0L : lineHeight, (defaults & 1 << 11) != 0 ? 1 : overflow, wrap,
                (defaults & 1 << 13) != 0 || maxLines <= 0 ? Integer.MAX_VALUE : maxLines, (defaults & 1 << 14) != 0 ? 1 : minLines);
        composer.startReusableNode();
        // On the first composition a new node is created here; on later ones the existing node at
        // this position is reused, so only its modifier is set again.
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        // A null modifier becomes the empty companion, so then always has a receiver.
        ColorUtils.set((modifier == null ? ModifierCompanion.INSTANCE : modifier).then(node), composer, ComposeLayoutNodes.setModifier);
        composer.endNode();
    }

    public static void show(String text, Modifier modifier, long color, long fontSize, FontWeights fontWeight, long letterSpacing, TextStyleFactory textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }

    public static void render(String text, Modifier modifier, long color, long fontSize, FontWeights fontWeight, long letterSpacing, TextStyleFactory textAlign, long lineHeight,
            int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        text(text, modifier, color, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
