package app.core;

/** The colours of a checkbox-style toggle: its mark, box fill and border in each state. */
public final class SwitchColors {
    public final long checkedColor, uncheckedColor, checkedFillColor, uncheckedFillColor, disabledCheckedFillColor, disabledUncheckedFillColor,
            disabledIndeterminateFillColor, checkedBorderColor, uncheckedBorderColor, disabledCheckedBorderColor, disabledUncheckedBorderColor,
            disabledIndeterminateBorderColor;

    /** The colours taken when the caller gives none. */
    public static final SwitchColors DEFAULT = new SwitchColors(ColorUtils.b(0xFFFFFFFF), ColorUtils.b(0x00FFFFFF), ColorUtils.b(0xFF1E6BD6), ColorUtils.b(0x001E6BD6),
            ColorUtils.b(0x611C1B1F), ColorUtils.b(0x001C1B1F), ColorUtils.b(0x611C1B1F), ColorUtils.b(0xFF1E6BD6), ColorUtils.b(0xFF49454F),
            ColorUtils.b(0x611C1B1F), ColorUtils.b(0x611C1B1F), ColorUtils.b(0x611C1B1F));

    public SwitchColors(long checkedColor, long uncheckedColor, long checkedFillColor, long uncheckedFillColor, long disabledCheckedFillColor,
            long disabledUncheckedFillColor, long disabledIndeterminateFillColor, long checkedBorderColor, long uncheckedBorderColor,
            long disabledCheckedBorderColor, long disabledUncheckedBorderColor, long disabledIndeterminateBorderColor) {
        this.checkedColor = checkedColor;
        this.uncheckedColor = uncheckedColor;
        this.checkedFillColor = checkedFillColor;
        this.uncheckedFillColor = uncheckedFillColor;
        this.disabledCheckedFillColor = disabledCheckedFillColor;
        this.disabledUncheckedFillColor = disabledUncheckedFillColor;
        this.disabledIndeterminateFillColor = disabledIndeterminateFillColor;
        this.checkedBorderColor = checkedBorderColor;
        this.uncheckedBorderColor = uncheckedBorderColor;
        this.disabledCheckedBorderColor = disabledCheckedBorderColor;
        this.disabledUncheckedBorderColor = disabledUncheckedBorderColor;
        this.disabledIndeterminateBorderColor = disabledIndeterminateBorderColor;
    }
}
