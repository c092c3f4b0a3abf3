package app.core;

/** A row of the EPUB chapter list: opens its chapter. */
public final class ChapterSelectAction implements Action2 {
    public final EpubReader reader;
    public final int chapterIndex;
    public final int kind;

    public ChapterSelectAction(EpubReader reader, int chapterIndex, int kind) {
        this.reader = reader;
        this.chapterIndex = chapterIndex;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        reader.loadChapter(null, chapterIndex);
        return UnitValue.INSTANCE;
    }
}
