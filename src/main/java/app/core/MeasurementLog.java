package app.core;

import android.util.Log;

/** The measurement log: leveled loggers writing to android.util.Log under the tag "FA". */
public final class MeasurementLog {
    public final LeveledLogger error = new LeveledLogger(this, Log.ERROR, false, false);
    public final LeveledLogger warning = new LeveledLogger(this, Log.WARN, false, false);
    public final LeveledLogger infoLogger = new LeveledLogger(this, Log.INFO, false, false);

    public static LogValue wrap(String value) {
        return new LogValue(value);
    }

    /** Arguments that are null are left out. */
    public void log(int level, boolean hasStack, boolean isDebug, String message, Object a, Object b, Object c) {
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        for (Object arg : new Object[]{a, b, c}) {
            if (arg != null) text.append(text.length() > 0 ? ": " : "").append(arg);
        }
        Log.println(level, "FA", text.toString());
    }
}
