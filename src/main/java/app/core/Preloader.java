package app.core;

/** Starts the baseline-profile install (ReaderUtils.installBaselineProfile) with a result callback. */
public final class Preloader {
    /** Ignores every result. */
    public static final ResultCallback SILENT_REPORTER = (code, data) -> {
    };

    public static void execute(android.content.Context context, java.util.concurrent.Executor executor, ResultCallback callback, boolean skipFileSizeCheck) {
        ReaderUtils.installBaselineProfile(context, executor, callback, skipFileSizeCheck);
    }
}
