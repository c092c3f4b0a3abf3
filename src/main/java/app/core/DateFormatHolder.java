package app.core;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** A per-thread date format for recent-document times older than a day. */
public final class DateFormatHolder extends ThreadLocal {
    public final int kind;

    public DateFormatHolder(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }
}
