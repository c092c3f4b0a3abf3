/*
 * Holds a static reference to the platform's internal libcore Memory class.
 */
package app.core;

import libcore.io.Memory;

public abstract class MemoryClassHolder {
    public static final Class memoryClass = Memory.class;
}
