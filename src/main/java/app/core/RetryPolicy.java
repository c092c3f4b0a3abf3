package app.core;

/** A priority, flags and category taken together. */
public final class RetryPolicy {
    public final Priority priority;
    public final int flags;
    public final Category category;

    public RetryPolicy(Priority priority, int flags, Category category) {
        this.priority = priority;
        this.flags = flags;
        this.category = category;
    }
}
