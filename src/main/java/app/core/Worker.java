package app.core;

import java.util.ArrayList;
import java.util.List;

/** A node with child workers and listeners; process tells the listeners, then the children. */
public final class Worker {
    public final List<Worker> children = new ArrayList<>();
    public final List<WorkerListener> listeners = new ArrayList<>();

    public void process() {
        for (WorkerListener listener : new ArrayList<>(listeners)) listener.onProcess(this);
        for (Worker child : new ArrayList<>(children)) child.process();
    }
}
