package app.core;

/** Holds the default value of a composition local. */
public interface zT {
    Object readValue(ProvidableLocal local);
}
