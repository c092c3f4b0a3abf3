package app.core;

/** The readers' page-turn mode; value is what reader_prefs/page_turn_mode stores. */
public enum ReaderEvent {
    SCROLL("scroll"),
    HORIZONTAL("horizontal");

    public static final EnumEntries all = new EnumEntries(values());
    public final String value;

    ReaderEvent(String value) {
        this.value = value;
    }
}
