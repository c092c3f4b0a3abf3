/*
 * Composable content that draws one icon from a drawable resource, with its description read from
 * a string resource and the given tint.
 */
package app.core;

/** The icon of ReaderUtils.ToolbarIconButton: the drawable iconRes, described by descriptionRes, in tint. */
public final class IconButtonContent implements Function2 {
    final long tint;
    final int iconRes, descriptionRes;

    public IconButtonContent(long tint, int iconRes, int descriptionRes) {
        this.tint = tint;
        this.iconRes = iconRes;
        this.descriptionRes = descriptionRes;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        // When the low two bits of changed equal 2 and the composer allows skipping, drawing is
        // skipped to the end of the group; changed 6 gives 2 and may skip, while changed 1 gives 1
        // and always draws.
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) c.skipToGroupEnd();
        else IconButtonHelper.icon(IconPainter.painterResource(iconRes, 0, c), PrefsHolder.stringResource(descriptionRes, c), ModifierCompanion.INSTANCE, tint, c, 0);
        return UnitValue.INSTANCE;
    }
}
