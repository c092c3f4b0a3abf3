/*
 * Changes slide once a gesture value passes a threshold in either direction. The constructor used
 * sets kind. The (activity, gesture, threshold) form gives kind 0, which moves the playback slide
 * within bounds and only while the activity is not navigating. The (gesture, threshold, activity)
 * form gives kind 1, which opens the slide next to the current one.
 */
package app.core;

import cn.lanmelin.office.PptViewerActivity;

public final class PageSwipeAction implements Action2 {
    public final PptViewerActivity activity;
    public final FloatState gesture;
    public final int kind;
    public final float threshold;

    public PageSwipeAction(PptViewerActivity activity, FloatState gesture, float threshold) {
        this.kind = 0;
        this.activity = activity;
        this.gesture = gesture;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PptViewerActivity pptViewerActivity = this.activity;
                float f = this.threshold;
                FloatState gesture = this.gesture;
                if (!pptViewerActivity.navigating) {
                    float f2 = gesture.value;
                    float f3 = -f;
                    IntState playbackSlide = pptViewerActivity.playbackSlide;

                    // A value at or below -threshold moves forward, and one at or above +threshold
                    // moves back. For example, threshold 50 and value -60 go to slide n+1, but
                    // only if n+1 is below the slide count.
                    if (f2 <= f3 && playbackSlide.intValue() + 1 < pptViewerActivity.slideCount.intValue()) {
                        pptViewerActivity.goToSlide(playbackSlide.intValue() + 1, true);
                    } else if (gesture.value >= f && playbackSlide.intValue() > 0) {
                        pptViewerActivity.goToSlide(playbackSlide.intValue() - 1, true);
                    }
                }

                return UnitValue.INSTANCE;
            default:
                PptViewerActivity pptViewerActivity2 = this.activity;
                float f4 = this.threshold;
                FloatState gesture2 = this.gesture;
                float f5 = gesture2.value;

                // Unlike kind 0, this branch checks neither navigating nor the slide count before
                // opening current + 1 or current - 1.
                if (f5 <= -f4) {
                    int i = PptViewerActivity.STABILITY;
                    pptViewerActivity2.openSlide(pptViewerActivity2.currentSlide.intValue() + 1);
                } else if (f5 >= f4) {
                    int i2 = PptViewerActivity.STABILITY;
                    pptViewerActivity2.openSlide(pptViewerActivity2.currentSlide.intValue() - 1);
                }

                return UnitValue.INSTANCE;
        }
    }

    public PageSwipeAction(FloatState gesture, float threshold, PptViewerActivity activity) {
        this.kind = 1;
        this.gesture = gesture;
        this.threshold = threshold;
        this.activity = activity;
    }
}
