package app.core;

import android.animation.ValueAnimator;

import cn.lanmelin.office.PptViewerActivity;

/** Moves a running build step on each animator frame: the animated value is the time into the step. */
public final class PlaybackFrameListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimationPlayback playback;
    public final PptViewerActivity activity;

    public PlaybackFrameListener(AnimationPlayback playback, PptViewerActivity activity) {
        this.playback = playback;
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        if (activity.playbackState != playback) return;
        playback.elapsed = (long) ((Float) animator.getAnimatedValue()).floatValue();
        PdfPageView view = activity.playbackPageView;
        if (view != null) {
            view.pageStates = playback.buildStates();
            view.invalidate();
        }
    }
}
