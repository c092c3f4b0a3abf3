/*
 * Small stateless helpers: format a LocalDateTime as an ISO local date, set a StaticLayout
 * builder's justification mode, supply a 30-minute default duration, and view an Instant at the
 * UTC offset.
 */
package app.core;

import android.text.StaticLayout;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class TimeUtils {
    public static String formatIsoDate(LocalDateTime localDateTime) {
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int i) {
        builder.setJustificationMode(i);
    }

    public static Duration defaultDuration() {
        return Duration.ofMinutes(30L);
    }

    public static OffsetDateTime toUtcOffset(Instant instant) {
        // The instant itself is unchanged; only the offset used to read its date and time is UTC.
        return instant.atOffset(ZoneOffset.UTC);
    }
}
