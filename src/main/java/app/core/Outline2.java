package app.core;

import android.graphics.Path;

/** The outline of a shape in a size: it adds itself to a path for filling and clipping. */
public abstract class Outline2 {
    public abstract void addTo(Path path);
}
