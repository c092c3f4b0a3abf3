/*
 * One method, schedule, takes a ReaderBridge and returns a ScheduledFuture.
 */
package app.core;

import java.util.concurrent.ScheduledFuture;

/**
 * 延时调度器。
 */
public interface Scheduler {
	ScheduledFuture schedule(ReaderBridge action);
}
