package app.core;

import java.util.HashSet;

/** The set of values an OpenHashMap key holds once it has more than one. */
public final class OpenHashSet extends HashSet<Object> {
}
