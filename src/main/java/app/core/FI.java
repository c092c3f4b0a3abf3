package app.core;

/** A linked map: its first entry l. */
public class FI {
    public CI l;
}
