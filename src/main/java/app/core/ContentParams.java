package app.core;

import java.util.ArrayList;

/** The items of a lazy list that are pinned (kept composed while scrolled out of view). */
public final class ContentParams extends ArrayList<Object> {
}
