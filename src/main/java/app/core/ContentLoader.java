package app.core;

/** Loads content for ReaderUtils.LoadedContentView; state holds its LoadResult. */
public class ContentLoader {
    public MutableState state;
}
