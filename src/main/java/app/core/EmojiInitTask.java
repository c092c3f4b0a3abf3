/*
 * A Runnable whose work is chosen by kind. Kind 0 loads emoji support inside a named trace
 * section. Kinds 2 and above increment BooleanFlag.pendingCount. The ComponentBase constructor
 * produces kind 1.
 */
package app.core;

import android.os.Trace;

public final class EmojiInitTask implements Runnable {
    public final int kind;

    public EmojiInitTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    int i = TraceHelper.state;
                    // The finally block ends the section even when isReady or load throws, which
                    // keeps the begin and end trace calls paired on this thread.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiSupport.isReady()) {
                        EmojiSupport.get().load();
                    }
                    return;
                } finally {
                    int i2 = TraceHelper.state;
                    Trace.endSection();
                }
            case 1:
                throw null;
            case 2:
                BooleanFlag.pendingCount.incrementAndGet();
                return;
            default:
                BooleanFlag.pendingCount.incrementAndGet();
                return;
        }
    }

    public EmojiInitTask(ComponentBase p1) {
        this.kind = 1;
    }
}
