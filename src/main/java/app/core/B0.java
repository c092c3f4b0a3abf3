package app.core;

/** Default factories of ThemeColors' palette locals: both give the light default colours. */
public final class B0 {
    public static final Action2 D = ThemeColors::defaultColors, E = D;
}
