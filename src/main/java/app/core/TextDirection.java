/*
 * Enumerates the two text directions, with Ltr at ordinal 0 and Rtl at ordinal 1.
 */
package app.core;

public enum TextDirection {
    Ltr,
    Rtl
}
