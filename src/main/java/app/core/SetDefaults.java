package app.core;

/** Defaults of the node sets: a holds the slots a new set starts with. */
public final class SetDefaults {
    public static final int a = 7;
}
