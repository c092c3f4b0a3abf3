/*
 * Binds a MeasurementLog to a fixed level and two flags, so callers log by passing only a message
 * and up to three arguments. Every method forwards to log with the stored settings and fills
 * unused argument slots with null.
 */
package app.core;

public final class LeveledLogger {
    public final MeasurementLog logger;
    public final int level;
    public final boolean hasStack;
    public final boolean isDebug;

    public LeveledLogger(MeasurementLog logger, int level, boolean hasStack, boolean isDebug) {
        this.logger = logger;
        this.level = level;
        this.hasStack = hasStack;
        this.isDebug = isDebug;
    }

    public final void logMessage(String message) {
        this.logger.log(this.level, this.hasStack, this.isDebug, message, null, null, null);
    }

    public final void logThreeArgs(String message, Object firstArg, Object secondArg, Object thirdArg) {
        this.logger.log(this.level, this.hasStack, this.isDebug, message, firstArg, secondArg, thirdArg);
    }

    public final void logTwoArgs(String message, Object firstArg, Object secondArg) {
        this.logger.log(this.level, this.hasStack, this.isDebug, message, firstArg, secondArg, null);
    }

    /**
     * Unlike the other methods, this one takes the argument before the message; it still lands in
     * log's first argument slot.
     */
    public final void logWithArg(Object arg, String message) {
        this.logger.log(this.level, this.hasStack, this.isDebug, message, arg, null, null);
    }
}
