package app.core;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

/**
 * The slide playback area's pointer-input block: a swipe to the left goes on as the volume-down
 * key does (the next playback step), a swipe to the right goes back as volume-up does.
 */
public class PlaybackPointerBlock implements Function2 {
    public final DocumentViewActivity owner;

    public PlaybackPointerBlock(DocumentViewActivity owner, Continuation continuation) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        int step = ((SuspendPointerInputElement) scope).swipe();
        if (step > 0) owner.onVolumeDown();
        else if (step < 0) owner.onVolumeUp();
        return UnitValue.INSTANCE;
    }
}
