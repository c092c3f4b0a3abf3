/*
 * Interface for objects that can produce another Spawnable from themselves.
 */
package app.core;

public interface Spawnable {
    Spawnable spawn();
}
