/*
 * Interface for objects that hand out a Source through a single getter.
 */
package app.core;

public interface Holder3 {
    Source getSource();
}
