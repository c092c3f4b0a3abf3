package app.core;

import java.util.ArrayList;

/** A clearable stack of entries (MultiTypeSpec.clearAll empties it). */
public final class Stack extends ArrayList<Object> {
}
