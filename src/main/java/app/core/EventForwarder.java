/*
 * Adapts a Worker to the Callback interface, so that each event calls worker.process().
 */
package app.core;

public final class EventForwarder implements Callback {
    public final int kind;
    public final Worker worker;

    public EventForwarder(Worker worker, int kind) {
        this.kind = kind;
        this.worker = worker;
    }

    @Override
    public final void onEvent() {
        // Both branches call process(), so kind does not change what an event does.
        switch (this.kind) {
            case 0:
                this.worker.process();
                return;
            default:
                this.worker.process();
                return;
        }
    }
}
