package app.core;

/** A successful load, holding the loaded data. */
public final class LoadedResult extends LoadResult {
    public final Object data;

    public LoadedResult(Object data) {
        this.data = data;
    }
}
