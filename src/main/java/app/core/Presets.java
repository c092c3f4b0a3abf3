/*
 * Holds one shared RetryPolicy built from the default priority, 0x16 and the general category.
 */
package app.core;

public abstract class Presets {
    public static final RetryPolicy DEFAULT_POLICY = new RetryPolicy(Priority.DEFAULT, 0x16, Category.GENERAL);
}
