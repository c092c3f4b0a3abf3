/*
 * Value object holding one font weight adjustment. Two instances are equal exactly when their
 * adjustments match, and hashCode and toString both derive from that single int, so instances with
 * the same adjustment behave as the same key in hashed collections.
 */
package app.core;

public final class AndroidFontResolveInterceptor implements FontResolveInterceptor {

    public final int fontWeightAdjustment;

    public AndroidFontResolveInterceptor(int i) {
        this.fontWeightAdjustment = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidFontResolveInterceptor)) {
            return false;
        }
        return this.fontWeightAdjustment == ((AndroidFontResolveInterceptor) obj).fontWeightAdjustment;
    }

    public final int hashCode() {
        return Integer.hashCode(this.fontWeightAdjustment);
    }

    public final String toString() {
        return StringFormat.append(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), this.fontWeightAdjustment, ')');
    }
}
