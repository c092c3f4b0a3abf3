/*
 * Collects window insets in a platform WindowInsets.Builder and wraps the result as an
 * InsetsSnapshot. Each setter converts its Insets2 to the platform type and forwards it. build
 * finishes the base class's work, builds the platform insets, and copies the base class's insets
 * field onto the snapshot's impl.
 */
package app.core;

import android.view.WindowInsets;

public class InsetsBuilder extends BaseInsetsBuilder {
    public final WindowInsets.Builder builder;

    public InsetsBuilder() {
        this.builder = InsetsCompat.createBuilder();
    }

    @Override
    public InsetsSnapshot build() {
        finishBuild();
        InsetsSnapshot result = InsetsSnapshot.create(null, this.builder.build());
        result.impl.setInsets(this.insets);
        return result;
    }

    @Override
    public void setSystemWindowInsets(Insets2 insets2) {
        InsetsCompat.setSystemWindowInsets(this.builder, insets2.toPlatformInsets());
    }

    @Override
    public void setStableInsets(Insets2 insets2) {
        InsetsCompat.setStableInsets(this.builder, insets2.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(Insets2 insets2) {
        InsetsCompat.setSystemGestureInsets(this.builder, insets2.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(Insets2 insets2) {
        // Tappable element insets go through a separate helper rather than InsetsCompat.
        TappableInsetsHelper.setTappableInsets(this.builder, insets2.toPlatformInsets());
    }

    public InsetsBuilder(InsetsSnapshot insetsSnapshot) {
        super(insetsSnapshot);
        WindowInsets windowInsets = insetsSnapshot.toWindowInsets();
        // Starting from a snapshot reuses its platform insets when it has any; otherwise a fresh
        // builder is used.
        this.builder = windowInsets != null ? InsetsCompat.createBuilder(windowInsets) : InsetsCompat.createBuilder();
    }
}
