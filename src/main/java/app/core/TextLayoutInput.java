/*
 * Holds every input that determines a text layout so two requests can be compared as values.
 * equals checks all ten fields, using Paddings.areEqual for the packed constraints. hashCode folds
 * the same fields with a multiplier of 31.
 */
package app.core;

import java.util.List;

public final class TextLayoutInput {
    public final TextValue text;
    public final zR style;
    public final List placeholders;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final Density2 density;
    public final LayoutDirection layoutDirection;
    public final FontFamilyResolver fontFamilyResolver;
    /**
     * Constraints packed into a long, which are compared and printed through Paddings helpers
     * rather than as a raw number.
     */
    public final long constraints;
    public TextLayoutInput(TextValue annotatedString, zR textStyle, List list, int i, boolean z, int i2, Density2 density, LayoutDirection layoutDirection, FontFamilyResolver fontFamilyResolver, long j) {
        this.text = annotatedString;
        this.style = textStyle;
        this.placeholders = list;
        this.maxLines = i;
        this.softWrap = z;
        this.overflow = i2;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.fontFamilyResolver = fontFamilyResolver;
        this.constraints = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextLayoutInput)) {
            return false;
        }
        TextLayoutInput textLayoutInput = (TextLayoutInput) obj;
        return Checks.areEqual(this.text, textLayoutInput.text) && Checks.areEqual(this.style, textLayoutInput.style) && Checks.areEqual(this.placeholders, textLayoutInput.placeholders) && this.maxLines == textLayoutInput.maxLines && this.softWrap == textLayoutInput.softWrap && this.overflow == textLayoutInput.overflow && Checks.areEqual(this.density, textLayoutInput.density) && this.layoutDirection == textLayoutInput.layoutDirection && Checks.areEqual(this.fontFamilyResolver, textLayoutInput.fontFamilyResolver) && Paddings.areEqual(this.constraints, textLayoutInput.constraints);
    }

    public final int hashCode() {
        // Every object field is dereferenced here, so none may be null when the input is hashed.
        return Long.hashCode(this.constraints) + ((this.fontFamilyResolver.hashCode() + ((this.layoutDirection.hashCode() + ((this.density.hashCode() + StringFormat.mix(this.overflow, BooleanHashing.mix(((this.placeholders.hashCode() + (this.style.hashCode() + this.text.hashCode() * 31) * 31) * 31 + this.maxLines) * 31, 31, this.softWrap), 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        // overflow prints as Clip for 1, Ellipsis for 2, Visible for 3 and Invalid for any other
        // value.
        return "TextLayoutInput(text=" + this.text + ", style=" + this.style + ", placeholders=" + this.placeholders + ", maxLines=" + this.maxLines + ", softWrap=" + this.softWrap + ", overflow=" + (this.overflow == 1 ? "Clip" : this.overflow == 2 ? "Ellipsis" : this.overflow == 3 ? "Visible" : "Invalid") + ", density=" + this.density + ", layoutDirection=" + this.layoutDirection + ", fontFamilyResolver=" + this.fontFamilyResolver + ", constraints=" + Paddings.describe(this.constraints) + ')';
    }
}
