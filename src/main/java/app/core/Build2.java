package app.core;

/** The device's SDK level. */
public final class Build2 {
    public static final Integer sdkInt = android.os.Build.VERSION.SDK_INT;
}
