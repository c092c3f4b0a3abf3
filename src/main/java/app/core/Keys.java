package app.core;

/** The pager state's restore function (its saved page, offset fraction and page count). */
public final class Keys {
    public static final Function1 THREE = MeasuredBase::restore;
}
