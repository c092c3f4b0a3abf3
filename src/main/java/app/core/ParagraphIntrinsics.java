/*
 * Builds an anti-aliased TextPaint once, at construction, from the style and density; the
 * placeholders and font resolver go unused here.
 */
package app.core;

import android.text.TextPaint;
import java.util.List;

/** The text of a paragraph with the paint that its style and the density give. */
public final class ParagraphIntrinsics {
    public final TextValue text;
    public final zR style;
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public ParagraphIntrinsics(TextValue text, zR style, List placeholders, Density2 density, FontFamilyResolver fontFamilyResolver) {
        this.text = text;
        this.style = style;
        paint.density = density.getDensity();
        // A fontSize of 0 falls back to 14 sp. At density 2 and font scale 1 that is 14 * 1 * 2 =
        // 28 px.
        paint.setTextSize(style.fontSize != 0L ? density.spToPx(style.fontSize) : 14f * density.getFontScale() * density.getDensity());
        // An unspecified colour paints opaque black.
        paint.setColor(style.color == ColorValue.UNSPECIFIED ? 0xFF000000 : ColorUtils.toArgb(style.color));
        // Only FontWeights weights count; 600 and above use fake bold.
        if (style.fontWeight instanceof FontWeights) paint.setFakeBoldText(((FontWeights) style.fontWeight).weight >= 600);
        // The low 32 bits of letterSpacing are read as float bits.
        if (style.letterSpacing != 0L) paint.setLetterSpacing(Float.intBitsToFloat((int) style.letterSpacing));
    }
}
