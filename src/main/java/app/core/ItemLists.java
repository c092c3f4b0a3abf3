package app.core;

import java.util.Collections;
import java.util.List;

/** The shared empty repeated field of generated messages. */
public final class ItemLists {
    public static final List EMPTY = Collections.emptyList();
}
