/*
 * Shared sizes as CornerShape values built by DpFactory.of: spacings of 4, 8, 12 and 16, and an
 * icon size of 28.
 */
package app.core;

public abstract class Dimens {
    public static final CornerShape iconSize = DpFactory.of((float) 28.0d);
    public static final CornerShape tinySpacing = DpFactory.of((float) 4.0d);
    public static final CornerShape largeSpacing = DpFactory.of((float) 16.0d);
    public static final CornerShape mediumSpacing = DpFactory.of((float) 12.0d);
    public static final CornerShape smallSpacing = DpFactory.of((float) 8.0d);
}
