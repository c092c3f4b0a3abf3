/*
 * Two-argument function object that replays one of two composable calls with values captured when
 * it was built. Kind 0, set by the ToggleState constructor, draws a switch track. Kind 1, set by
 * the String constructor, composes labeled content. The shared Object fields are cast back to
 * whatever types the matching constructor stored, so what each field holds depends on kind.
 */
package app.core;

public final class ComposableLambda extends AbstractFunction implements Function2 {
    public final int changedBits, kind;
    public final boolean enabled;
    /**
     * What these hold depends on kind: payload is the label or the track state, content is the
     * padding or the modifier, and block is the dismiss callback or the switch colors.
     */
    public final Object content, payload, block;

    public ComposableLambda(String str, boolean z10, PaddingValues padding, Action2 dismissCallback, int i10) {
        super(2);
        this.kind = 1;
        this.payload = str;
        this.enabled = z10;
        this.content = padding;
        // Kept as an AbstractFunction and cast back to an Action2 when invoked.
        this.block = (AbstractFunction) dismissCallback;
        this.changedBits = i10;
    }

    @Override
    public final Object invoke(Object composer, Object insets) {
        // Any kind other than 0 takes the labeled-content branch, whose casts match only what the
        // String constructor stores.
        switch (this.kind) {
            case 0: {
                Composer composer2 = (Composer) composer;
                ((Number) insets).intValue();
                // The low bit of the saved changed mask is forced on before merging, so the
                // replayed call gets a mask with bit 0 set. The other branch does the same.
                int value = FileDetailsPanel.mergeChanged(this.changedBits | 1);
                SwitchKt.SwitchTrack(this.enabled, (ToggleState) this.payload, (Modifier) this.content,
                        (SwitchColors) this.block, composer2, value);
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composer;
                ((Number) insets).intValue();
                int value = FileDetailsPanel.mergeChanged(this.changedBits | 1);
                AbstractFunction block = (AbstractFunction) this.block;
                LabeledContent.compose((String) this.payload, this.enabled, (PaddingValues) this.content, (Action2) block, composer2, value);
                return UnitValue.INSTANCE;
            }
        }
    }

    public ComposableLambda(boolean z10, ToggleState trackState,
            Modifier modifier, SwitchColors colors, int i10) {
        super(2);
        this.kind = 0;
        this.enabled = z10;
        this.payload = trackState;
        this.content = modifier;
        this.block = colors;
        this.changedBits = i10;
    }
}
