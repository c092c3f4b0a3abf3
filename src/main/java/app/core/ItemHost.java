package app.core;

/** Receives the load state that BatchRunnable kind 1 posts. */
public interface ItemHost {
    void i(int mode);
}
