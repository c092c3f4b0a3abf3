package app.core;

/** The state of a ContentLoader's load; LoadedResult once it has succeeded. */
public class LoadResult {
}
