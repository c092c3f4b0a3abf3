/*
 * Modifier node that is also a Listener and holds a single mutable StateHandle field.
 */
package app.core;

public final class ViewState extends BaseModifier implements Listener {
    public StateHandle state;
}
