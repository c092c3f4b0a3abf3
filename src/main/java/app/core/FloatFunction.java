/*
 * Maps one float to another; its single method lets it be written as a lambda.
 */
package app.core;

public interface FloatFunction {
    float apply(float f);
}
