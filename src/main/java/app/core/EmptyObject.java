/*
 * Provides one shared PageElement instance that adds no state or behaviour.
 */
package app.core;

public final class EmptyObject extends PageElement {
    public static final EmptyObject instance = new EmptyObject();
}
