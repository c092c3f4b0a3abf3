/*
 * Three ordered rendering phases, Initial, Main and Final, with no extra state.
 */
package app.core;

public enum RenderPhase {
    Initial,
    Main,
    Final;

    RenderPhase() {
    }
}
