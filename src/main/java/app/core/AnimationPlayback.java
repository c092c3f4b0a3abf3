package app.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Playback of a slide's build steps: the step reached (-1 before the first) and the time into it,
 * turned into the shape-group states that PdfPageView draws.
 */
public final class AnimationPlayback {
    public final SlideAnimation animation;
    public int currentStep = -1;
    public long elapsed;

    public AnimationPlayback(SlideAnimation animation) {
        this.animation = animation;
    }

    /** The longest effect of the step, 0 outside the steps. */
    public final long stepDuration(int step) {
        long max = 0;
        if (step >= 0 && step < animation.stepCount) {
            int[] effects = animation.steps[step];
            for (int e = 0; e < effects.length; e += 5) max = Math.max(max, effects[e + 4]);
        }
        return max;
    }

    /** Shapes of steps not reached yet wait (entrances hidden), past ones are done, the current one is in motion. */
    public final Map<Integer, PageState> buildStates() {
        HashMap<Integer, PageState> states = new HashMap<>();
        for (int s = 0; s < animation.stepCount; s++) {
            int[] effects = animation.steps[s];
            for (int e = 0; e < effects.length; e += 5) {
                float t = s < currentStep ? 1f : s > currentStep ? 0f : effects[e + 4] <= 0 ? 1f : Math.min(1f, elapsed / (float) effects[e + 4]);
                boolean entrance = effects[e + 1] == 1;
                if (t <= 0f && (!entrance || states.containsKey(effects[e]))) continue;
                float shown = entrance ? t : 1f - t;
                PageState state = new PageState();
                state.visible = shown > 0f;
                int kind = effects[e + 2];
                int edge = effects[e + 3];
                if (kind == 2) state.alpha = shown;
                if (kind == 3) {
                    float away = 1f - shown;
                    state.translateX = edge == 1 ? -away * animation.pageWidth : edge == 2 ? away * animation.pageWidth : 0f;
                    state.translateY = edge == 3 ? -away * animation.pageHeight : edge == 4 ? away * animation.pageHeight : 0f;
                }
                if (kind == 4) state.scale = shown;
                if (kind == 5) {
                    state.reveal = shown;
                    state.revealEdge = edge;
                }
                states.put(effects[e], state);
            }
        }
        return states;
    }
}
