/*
 * Adapts a CheckedCall into a task whose run executes the call once.
 */
package app.core;

public final class CallRunnable extends AbstractTask {
    public final CheckedCall call;

    public CallRunnable(CheckedCall call) {
        super(false, null, null);
        this.call = call;
    }

    @Override
    public final void run() {
        try {
            this.call.call();
        } catch (Exception e) {
            // Every Exception is wrapped, unchecked ones included, so callers always see a
            // RuntimeException whose cause is the original.
            throw new RuntimeException(e);
        }
    }
}
