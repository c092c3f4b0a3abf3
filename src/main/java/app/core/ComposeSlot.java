package app.core;

import java.util.HashMap;

/** The composition locals provided at a point of the composition: local to value. */
public final class ComposeSlot extends HashMap<Object, Object> {
}
