/*
 * Callback type for listeners that react to an Event through handle.
 */
package app.core;

public interface ActionHandler2 extends Listener {
    void handle(Event event);
}
