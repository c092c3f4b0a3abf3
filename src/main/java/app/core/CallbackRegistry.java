package app.core;

import java.util.ArrayList;
import java.util.List;

/** Registered Function1 callbacks; a disposed effect (CleanupTask kind 5) removes its own. */
public final class CallbackRegistry {
    public final List<Function1> callbacks = new ArrayList<>();
}
