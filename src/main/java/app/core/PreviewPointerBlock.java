package app.core;

/** The slide preview's pointer-input block: a swipe opens the next (to the left) or the previous slide, as the volume keys do outside playback. */
public final class PreviewPointerBlock extends PlaybackPointerBlock {
    public PreviewPointerBlock(DocumentViewActivity owner, Continuation continuation) {
        super(owner, continuation);
    }
}
