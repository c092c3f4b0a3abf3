package app.core;

/** The document formats, in the order the home icons and the reader choice switch on. */
public enum DocFormat {
    WORD,
    PPT,
    EXCEL,
    PDF,
    MD,
    TXT,
    EPUB;

    public static final EnumEntries ENTRIES = new EnumEntries(values());
}
