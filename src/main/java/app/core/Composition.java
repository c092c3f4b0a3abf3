package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Owns a content lambda, the group tree of its slots and the root node under which its nodes go.
 * setContent composes at once; a write to a state that the content read composes it again on the
 * main Looper; dispose removes the nodes and forgets every remembered value.
 */
public class Composition {
    /** The composition that is composing now (states read then are noted by it). */
    public static Composition current;
    public final NodeApplier applier;
    public final Object root;
    final Composer.Group slots = new Composer.Group(0, null);
    final Handler handler = new Handler(Looper.getMainLooper());
    /** The composition locals its content starts with (a subcomposition takes its parent's). */
    public ComposeSlot locals = new ComposeSlot();
    public Function2 content;
    public boolean pending, disposed;

    public Composition(NodeApplier applier, Object root) {
        this.applier = applier;
        this.root = root;
    }

    public void setContent(Function2 content) {
        this.content = content;
        recompose();
    }

    public void recompose() {
        pending = false;
        if (disposed || content == null) return;
        Composer composer = new Composer(this);
        Composition outer = current;
        current = this;
        try {
            content.invoke(composer, 0);
            composer.trim(composer.frame);
        } finally {
            current = outer;
        }
        composer.applyChanges();
    }

    /** Schedules one recomposition on the main Looper. */
    /** Reads are recorded by the composition itself, so there is no separate read observer. */
    public Function1 readObserver() {
        return null;
    }

    public void invalidate() {
        if (pending || disposed) return;
        pending = true;
        handler.post(this::recompose);
    }

    public void dispose() {
        Composer composer = new Composer(this);
        composer.trim(composer.frame);
        composer.applyChanges();
        disposed = true;
    }
}
