/*
 * Translates ordinals into the switch case numbers 1 to 7 through a static table. The table is
 * sized to the length of a clone of IconButtonHelper.values and is filled once, when the class
 * loads.
 */
package app.core;

// maps the ordinals of IconButtonHelper's values to switch cases
public abstract class EnumOrdinalMap {
    /**
     * Any index not assigned below keeps the default 0, which matches none of the case numbers.
     */
    public static final int[] ordinalMap = new int[((int[])IconButtonHelper.values.clone()).length];

    static {
        try {
            // For example, ordinal 3 maps to case 1, and ordinal 0 maps to case 6 further down.
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError unused) {
        }
    }
}
