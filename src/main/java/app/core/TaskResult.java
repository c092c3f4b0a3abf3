package app.core;

/** What a queued client task (BaseTask) is executed with. */
public final class TaskResult {
}
