/*
 * Holds one shared Defaults instance, created when this class is initialized.
 */
package app.core;

public abstract class DefaultHolder {
    public static final Defaults defaults = new Defaults();
}
