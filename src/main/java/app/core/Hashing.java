package app.core;

/** A nested type named in PageMessage's schema. */
public final class Hashing {
}
