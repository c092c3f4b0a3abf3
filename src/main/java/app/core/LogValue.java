package app.core;

/** A log argument (such as an app id) printed as is. */
public final class LogValue {
    public final String value;

    public LogValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
