/*
 * Mutable pair of booleans that records whether something is loading and whether it has loaded.
 * Both start false.
 */
package app.core;

public final class FlagPair {
    public boolean loaded;
    public boolean loading;
}
