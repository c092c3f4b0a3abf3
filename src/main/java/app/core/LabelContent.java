/*
 * Composable lambda that draws one sheet tab's name with padding.
 */
package app.core;

/** Content of an Excel sheet tab: its name, bold and in the surface colour when selected. */
public final class LabelContent extends AbstractFunction implements Function2 {
    public final String text;
    public final boolean selected;

    public LabelContent(String text, boolean selected) {
        super(2);
        this.text = text;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // Low two bits of changed equal to 2 mean no input changed, so a skipping composer jumps
        // past the group.
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
            return UnitValue.INSTANCE;
        }
        AppColors colors = (AppColors) c.consume(ThemeKt.defaultTheme);
        // A selected tab uses the surface colour and bold weight; an unselected one uses
        // textPrimary and the default weight (null).
        TextDisplay.text(text, androidx.compose.foundation.layout.b.g(ModifierCompanion.INSTANCE, 12, 6, 0), selected ? colors.surface : colors.textPrimary,
                DimensionKt.sp(13), selected ? FontWeights.bold : null, 0L, null, 0L, 0, false, 1, 0, null, c, 0, 0, 130032);
        return UnitValue.INSTANCE;
    }
}
