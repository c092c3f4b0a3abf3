/*
 * Adapter that exposes a platform window-insets animation through AnimationBase, forwarding its
 * duration, interpolated fraction and fraction updates.
 */
package app.core;

import android.view.WindowInsetsAnimation;

/**
 * Wraps a platform [WindowInsetsAnimation].
 */
public final class InsetsAnimationWrapper extends AnimationBase {

    public final WindowInsetsAnimation animation;

    public InsetsAnimationWrapper(WindowInsetsAnimation windowInsetsAnimation) {
        // The base class gets null and 0, while the overridden getters read the platform animation
        // instead.
        super(null, 0L);
        this.animation = windowInsetsAnimation;
    }

    @Override
    public final long getDurationMillis() {
        return animation.getDurationMillis();
    }

    @Override
    public final float getInterpolatedFraction() {
        return animation.getInterpolatedFraction();
    }

    @Override
    public final void setFraction(float fraction) {
        animation.setFraction(fraction);
    }
}
