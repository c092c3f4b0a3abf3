/*
 * progress is the spring's step response over time, with natural frequency sqrt(stiffness) and one
 * of three branches chosen by damping ratio. durationMillis steps in 8 ms ticks until a decay
 * envelope drops below 0.001, with a cap of 10000 ms.
 */
package app.core;

/** A spring (damping ratio 1 or more settles without overshoot) with the given stiffness. */
public final class SpringConfig implements AnimationSpec {
    public final float dampingRatio, stiffness;

    public SpringConfig(float dampingRatio, float stiffness) {
        this.dampingRatio = dampingRatio;
        this.stiffness = stiffness;
    }

    @Override
    public float progress(long millis) {
        double w = Math.sqrt(stiffness), t = millis / 1000.0, z = dampingRatio;
        // Critical damping: stiffness 400 gives w 20, so at 100 ms the result is 1 - e^-2 * 3 ≈
        // 0.594.
        if (z == 1) return (float) (1 - Math.exp(-w * t) * (1 + w * t));
        if (z < 1) {
            double wd = w * Math.sqrt(1 - z * z);
            return (float) (1 - Math.exp(-z * w * t) * (Math.cos(wd * t) + z * w / wd * Math.sin(wd * t)));
        }
        // For ratios above 1 the two real roots are both negative, and r1 is the slower one.
        double r1 = -w * (z - Math.sqrt(z * z - 1)), r2 = -w * (z + Math.sqrt(z * z - 1));
        return (float) (1 - (r2 * Math.exp(r1 * t) - r1 * Math.exp(r2 * t)) / (r2 - r1));
    }

    @Override
    public long durationMillis() {
        long ms = 0;
        // For ratios above 1 the rate is the slower root's magnitude; otherwise it is w times the
        // ratio.
        double z = dampingRatio, rate = Math.sqrt(stiffness) * (z > 1 ? z - Math.sqrt(z * z - 1) : z);
        while (ms < 10000 && Math.exp(-rate * ms / 1000) * (1 + Math.sqrt(stiffness) * ms / 1000) > 0.001) ms += 8;
        return ms;
    }
}
