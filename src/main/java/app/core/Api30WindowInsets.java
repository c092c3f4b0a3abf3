/*
 * Exposes the system gesture, mandatory system gesture and tappable element insets of a platform
 * WindowInsets as Insets2 values. Each getter converts its value with Insets2.wrap the first time
 * it runs and returns the same cached object afterwards. The three caches are independent, and
 * each reads from the inherited platformInsets field.
 */
package app.core;

import android.view.WindowInsets;

// window insets whose gesture and tappable element insets are read once and cached
public class Api30WindowInsets extends WindowInsetsBase {
    /**
     * A null cache means the value has not been read yet; because the fields are public and not
     * final, setting one back to null makes its getter read it again.
     */
    public Insets2 systemGestureInsets = null;
    public Insets2 mandatorySystemGestureInsets = null;
    public Insets2 tappableElementInsets = null;

    public Api30WindowInsets(InsetsSnapshot windowInsetsCompat, WindowInsets insets) {
        super(windowInsetsCompat, insets);
    }

    @Override
    public Insets2 mandatorySystemGestureInsets() {
        if (mandatorySystemGestureInsets == null) {
            mandatorySystemGestureInsets = Insets2.wrap(platformInsets.getMandatorySystemGestureInsets());
        }
        return mandatorySystemGestureInsets;
    }

    @Override
    public Insets2 systemGestureInsets() {
        if (systemGestureInsets == null) {
            systemGestureInsets = Insets2.wrap(platformInsets.getSystemGestureInsets());
        }
        return systemGestureInsets;
    }

    @Override
    public Insets2 tappableElementInsets() {
        if (tappableElementInsets == null) {
            tappableElementInsets = Insets2.wrap(platformInsets.getTappableElementInsets());
        }
        return tappableElementInsets;
    }

    @Override
    public void setStableInsets(Insets2 stableInsets) {
    }
}
