package app.core;

import cn.lanmelin.office.PptViewerActivity;

/**
 * Receives the bytes of the slide that goToSlide asked for: unless a newer navigation came first, it
 * sets up the slide's build steps and transition and shows the page.
 */
public final class PlaybackSlideLoaded implements Function1 {
    public final PptViewerActivity activity;
    public final int generation;
    public final Document document;
    public final boolean withTransition;

    public PlaybackSlideLoaded(PptViewerActivity activity, int generation, Document document, boolean withTransition) {
        this.activity = activity;
        this.generation = generation;
        this.document = document;
        this.withTransition = withTransition;
    }

    @Override
    public Object invoke(Object bytes) {
        PptViewerActivity a = activity;
        if (a.generation != generation || a.getDocument() != document) return UnitValue.INSTANCE;
        SlideAnimation animation = new SlideAnimation((byte[]) bytes);
        AnimationPlayback playback = animation.stepCount > 0 ? new AnimationPlayback(animation) : null;
        a.playbackState = playback;
        a.pendingPageBytes = (byte[]) bytes;
        a.pendingPageParams = playback != null ? playback.buildStates() : null;
        a.pendingTransition = withTransition && animation.transition != null ? animation : null;
        a.loadedSlide = generation;
        a.navigating = false;
        a.updateSlideLabel();
        a.showLoadedPage();
        return UnitValue.INSTANCE;
    }
}
