package app.core;

import android.view.animation.Interpolator;

/** A window insets animation: its interpolator and duration; subclasses give and move its progress. */
public abstract class AnimationBase {
    public final Interpolator interpolator;
    public final long durationMillis;

    public AnimationBase(Interpolator interpolator, long durationMillis) {
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public abstract float getInterpolatedFraction();

    public abstract void setFraction(float fraction);
}
