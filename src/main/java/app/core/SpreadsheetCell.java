/*
 * Immutable value for one spreadsheet cell. It holds the grid position, style and value-type
 * indices, four flags, optional text, colour overrides, data-bar ratio and colour, merge spans,
 * and two four-float boxes, rect and clip. equals and hashCode cover all twenty-three fields in
 * declaration order, so two cells that differ in any one field, even in the sign of a float zero,
 * are unequal.
 */
package app.core;

public final class SpreadsheetCell {
    public final int row;
    public final int column;
    public final int styleIndex;
    public final int valueType;
    /**
     * The flags and their matching values are independent fields; nothing here ties
     * hasOverrideColor to overrideArgb, or hasDataBar to the data-bar fields.
     */
    public final boolean isMergedAnchor;
    public final boolean hasOverrideColor;
    public final boolean hasOverrideFill;
    public final boolean hasDataBar;
    public final String text;
    public final int overrideArgb;
    public final int overrideFillArgb;
    public final float dataBarRatio;
    public final int dataBarArgb;
    public final int mergeRowSpan;
    public final int mergeColSpan;
    /**
     * Rect and clip are separate quadruples; nothing here requires the clip to lie inside the rect
     * or the widths to be non-negative.
     */
    public final float rectX;
    public final float rectY;
    public final float rectW;
    public final float rectH;
    public final float clipX;
    public final float clipY;
    public final float clipW;
    public final float clipH;

    /**
     * Stores each argument as given, with no checks. Spans, ratio and sizes are not range-limited,
     * and text may be null, which hashCode maps to 0.
     */
    public SpreadsheetCell(int row, int column, int styleIndex, int valueType, boolean isMergedAnchor, boolean hasOverrideColor,
                           boolean hasOverrideFill, boolean hasDataBar, String text, int overrideArgb,
                           int overrideFillArgb, float dataBarRatio, int dataBarArgb, int mergeRowSpan,
                           int mergeColSpan, float rectX, float rectY, float rectW, float rectH,
                           float clipX, float clipY, float clipW, float clipH) {
        this.row = row;
        this.column = column;
        this.styleIndex = styleIndex;
        this.valueType = valueType;
        this.isMergedAnchor = isMergedAnchor;
        this.hasOverrideColor = hasOverrideColor;
        this.hasOverrideFill = hasOverrideFill;
        this.hasDataBar = hasDataBar;
        this.text = text;
        this.overrideArgb = overrideArgb;
        this.overrideFillArgb = overrideFillArgb;
        this.dataBarRatio = dataBarRatio;
        this.dataBarArgb = dataBarArgb;
        this.mergeRowSpan = mergeRowSpan;
        this.mergeColSpan = mergeColSpan;
        this.rectX = rectX;
        this.rectY = rectY;
        this.rectW = rectW;
        this.rectH = rectH;
        this.clipX = clipX;
        this.clipY = clipY;
        this.clipW = clipW;
        this.clipH = clipH;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpreadsheetCell)) return false;
        SpreadsheetCell other = (SpreadsheetCell) o;
        // Checks run in declaration order and return at the first field that differs.
        if (this.row != other.row) return false;
        if (this.column != other.column) return false;
        if (this.styleIndex != other.styleIndex) return false;
        if (this.valueType != other.valueType) return false;
        if (this.isMergedAnchor != other.isMergedAnchor) return false;
        if (this.hasOverrideColor != other.hasOverrideColor) return false;
        if (this.hasOverrideFill != other.hasOverrideFill) return false;
        if (this.hasDataBar != other.hasDataBar) return false;
        if (!Checks.areEqual(this.text, other.text)) return false;
        if (this.overrideArgb != other.overrideArgb) return false;
        if (this.overrideFillArgb != other.overrideFillArgb) return false;
        // Floats go through Float.compare instead of ==, so NaN matches NaN and 0.0f differs from
        // -0.0f, consistent with the Float.hashCode used for clipH.
        if (Float.compare(this.dataBarRatio, other.dataBarRatio) != 0) return false;
        if (this.dataBarArgb != other.dataBarArgb) return false;
        if (this.mergeRowSpan != other.mergeRowSpan) return false;
        if (this.mergeColSpan != other.mergeColSpan) return false;
        if (Float.compare(this.rectX, other.rectX) != 0) return false;
        if (Float.compare(this.rectY, other.rectY) != 0) return false;
        if (Float.compare(this.rectW, other.rectW) != 0) return false;
        if (Float.compare(this.rectH, other.rectH) != 0) return false;
        if (Float.compare(this.clipX, other.clipX) != 0) return false;
        if (Float.compare(this.clipY, other.clipY) != 0) return false;
        if (Float.compare(this.clipW, other.clipW) != 0) return false;
        if (Float.compare(this.clipH, other.clipH) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with row times 31 (row 2 gives 62), then folds each later field in declaration
        // order using multiplier 31.
        int h = Integer.hashCode(this.row) * 31;
        h = StringFormat.hashInt(column, h, 31);
        h = StringFormat.hashInt(styleIndex, h, 31);
        h = StringFormat.hashInt(valueType, h, 31);
        h = BooleanHashing.hashBoolean(h, 31, isMergedAnchor);
        h = BooleanHashing.hashBoolean(h, 31, hasOverrideColor);
        h = BooleanHashing.hashBoolean(h, 31, hasOverrideFill);
        h = BooleanHashing.hashBoolean(h, 31, hasDataBar);
        // Null text contributes 0; with h at 10 and null text, this step yields 310.
        h = (h + (text == null ? 0 : text.hashCode())) * 31;
        h = StringFormat.hashInt(overrideArgb, h, 31);
        h = StringFormat.hashInt(overrideFillArgb, h, 31);
        h = StringFormat.hashFloat(dataBarRatio, h, 31);
        h = StringFormat.hashInt(dataBarArgb, h, 31);
        h = StringFormat.hashInt(mergeRowSpan, h, 31);
        h = StringFormat.hashInt(mergeColSpan, h, 31);
        h = StringFormat.hashFloat(rectX, h, 31);
        h = StringFormat.hashFloat(rectY, h, 31);
        h = StringFormat.hashFloat(rectW, h, 31);
        h = StringFormat.hashFloat(rectH, h, 31);
        h = StringFormat.hashFloat(clipX, h, 31);
        h = StringFormat.hashFloat(clipY, h, 31);
        h = StringFormat.hashFloat(clipW, h, 31);
        // clipH is added last, with no further multiply by 31.
        return Float.hashCode(clipH) + h;
    }

    @Override
    public String toString() {
        // The label reads XsvpCell and the column is printed as col; the text is printed bare, so
        // a null shows as null.
        return "XsvpCell(row=" + row + ", col=" + column + ", styleIndex=" + styleIndex + ", valueType=" + valueType + ", isMergedAnchor=" + isMergedAnchor + ", hasOverrideColor=" + hasOverrideColor + ", hasOverrideFill=" + hasOverrideFill + ", hasDataBar=" + hasDataBar + ", text=" + text + ", overrideArgb=" + overrideArgb + ", overrideFillArgb=" + overrideFillArgb + ", dataBarRatio=" + dataBarRatio + ", dataBarArgb=" + dataBarArgb + ", mergeRowSpan=" + mergeRowSpan + ", mergeColSpan=" + mergeColSpan + ", rectX=" + rectX + ", rectY=" + rectY + ", rectW=" + rectW + ", rectH=" + rectH + ", clipX=" + clipX + ", clipY=" + clipY + ", clipW=" + clipW + ", clipH=" + clipH + ")";
    }
}
