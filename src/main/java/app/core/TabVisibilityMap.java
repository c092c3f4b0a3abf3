package app.core;

import java.util.HashMap;

/** A remembered map of the tabs that have been shown (written and read while composing). */
public final class TabVisibilityMap extends HashMap<Object, Object> {
}
