package app.core;

/** Kind 1 (FileEntry): the file name as the remove dialog's title; kind 2 (PainterRef): an icon button's icon (a row's menu). */
public final class ItemContentLambda extends AbstractFunction implements Function2 {
    public final int kind;
    public final Object captured;

    public ItemContentLambda(int kind, Object captured) {
        super(2);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Number) changed).intValue() & 3) == 2 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else if (kind == 1) {
            TextDisplay.text(((FileEntry) captured).name, null, ((AppColors) c.consume(ThemeKt.defaultTheme)).primaryText, DimensionKt.sp(16), FontWeights.bold, 0L, null, 0L, 2, false, 2, 0, null, c, 0, 3072, 122834);
        } else {
            IconButtonHelper.icon((PainterRef) captured, null, androidx.compose.foundation.layout.c.k(ModifierCompanion.INSTANCE, 22), ((AppColors) c.consume(ThemeKt.defaultTheme)).secondaryText, c, 432);
        }
        return UnitValue.INSTANCE;
    }

    /** An icon button showing the drawable icon (kind 2 as its content). */
    static void iconButton(Action2 onClick, int icon, Composer composer) {
        IconButtons.iconButton(onClick, androidx.compose.foundation.layout.c.k(ModifierCompanion.INSTANCE, 48), false, null, ComposableLambdas.composableLambda(icon, new ItemContentLambda(2, IconPainter.painterResource(icon, 0, composer)), composer), composer, 196662, 28);
    }
}
