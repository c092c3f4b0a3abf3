/*
 * Six shared Function2 instances that each emit one text element into a Composer, picked by kind.
 * Each call takes the Composer and an int-like flags value and returns UnitValue.INSTANCE. Kinds 0
 * to 2 style their text with a theme color read through Composer.consume, a fixed sp size and
 * padding. Kinds 3 and 4 show the same string resource, and kind 5 emits nothing.
 */
package app.core;

import cn.lanmelin.office.R;

public final class ComposeActionLambda implements Function2 {
    public static final ComposeActionLambda INSTANCE_ZERO = new ComposeActionLambda(0);
    public static final ComposeActionLambda INSTANCE_ONE = new ComposeActionLambda(1);
    public static final ComposeActionLambda INSTANCE_TWO = new ComposeActionLambda(2);
    public static final ComposeActionLambda INSTANCE_THREE = new ComposeActionLambda(3);
    public static final ComposeActionLambda INSTANCE_FOUR = new ComposeActionLambda(4);
    public static final ComposeActionLambda INSTANCE_FIVE = new ComposeActionLambda(5);
    public final int kind;

    public ComposeActionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer ec = (Composer) obj;
                // When the low two bits of the second argument equal 2 and ec.getSkipping() holds, nothing
                // is drawn and ec.skipToGroupEnd() runs instead. Every kind starts with this check.
                if ((((Number) obj2).intValue() & 3) == 2 && ec.getSkipping()) {
                    ec.skipToGroupEnd();
                } else {
                    // Kind 0 shows a fixed text line in the accent color of the theme provided by
                    // ThemeKt.defaultTheme, at 15 sp.
                    long e = ((AppColors) ec.consume(ThemeKt.defaultTheme)).accent;
                    long l = DimensionKt.sp(15);
                    TextDisplay.show("contact@mail.example", androidx.compose.foundation.layout.b.i(ModifierCompanion.instance, 0.0f, 12, 0.0f, 16, 5), e, l, null, 0L, null, 0L, 0, false, 0, 0, null, ec, 3126, 0, 131056);
                }
                return UnitValue.INSTANCE;
            case 1:
                Composer ec2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ec2.getSkipping()) {
                    ec2.skipToGroupEnd();
                } else {
                    // Kind 1 shows the apply-filter string in the dark palette's actionText color
                    // at 13 sp, with FontWeights.emphasized.
                    String s = PrefsHolder.getString(R.string.action_apply_filter, ec2);
                    long b1 = ((ColorPalette) ec2.consume(ThemeColors.darkPalette)).actionText;
                    long l2 = DimensionKt.sp(13);
                    FontWeights q = FontWeights.emphasized;
                    // Unlike kinds 0 and 2, this call passes a font weight, and its trailing int
                    // arguments differ from theirs; the weight and those ints are passed as a set
                    // here.
                    TextDisplay.show(s, androidx.compose.foundation.layout.b.f(ModifierCompanion.instance, 16, 7), b1, l2, q, 0L, null, 0L, 0, false, 0, 0, null, ec2, 199728, 0, 131024);
                }
                return UnitValue.INSTANCE;
            case 2:
                Composer ec3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ec3.getSkipping()) {
                    ec3.skipToGroupEnd();
                } else {
                    // Kind 2 shows the reset string in the default theme's muted color at 12 sp.
                    String s2 = PrefsHolder.getString(R.string.action_reset, ec3);
                    long f = ((AppColors) ec3.consume(ThemeKt.defaultTheme)).muted;
                    long l3 = DimensionKt.sp(12);
                    TextDisplay.show(s2, androidx.compose.foundation.layout.b.f(ModifierCompanion.instance, 10, 8), f, l3, null, 0L, null, 0L, 0, false, 0, 0, null, ec3, 3120, 0, 131056);
                }
                return UnitValue.INSTANCE;
            case 3:
                Composer ec4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ec4.getSkipping()) {
                    ec4.skipToGroupEnd();
                } else {
                    // Kinds 3 and 4 are identical: both show the remove-recent string, passing
                    // only the text and the Composer with null or zero in every other slot.
                    TextDisplay.show(PrefsHolder.getString(R.string.remove_recent, ec4), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ec4, 0, 0, 131070);
                }
                return UnitValue.INSTANCE;
            case 4:
                Composer ec5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ec5.getSkipping()) {
                    ec5.skipToGroupEnd();
                } else {
                    TextDisplay.show(PrefsHolder.getString(R.string.remove_recent, ec5), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, ec5, 0, 0, 131070);
                }
                return UnitValue.INSTANCE;
            // Kind 5 and any higher kind only honour the skip check and never draw.
            default:
                Composer ec6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && ec6.getSkipping()) {
                    ec6.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
