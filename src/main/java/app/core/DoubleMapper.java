/*
 * Single-method interface for a function that maps one double to another.
 */
package app.core;

public interface DoubleMapper {
    double apply(double d);
}
