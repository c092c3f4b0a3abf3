package app.core;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;
import cn.lanmelin.office.PptViewerActivity;

/** The playback area's pointer-input block: a swipe to the left plays the next step, to the right steps back. */
public final class PlaybackPointerBlock implements Function2 {
    public final PptViewerActivity owner;

    public PlaybackPointerBlock(PptViewerActivity owner, Continuation continuation) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        int step = ((SuspendPointerInputElement) scope).swipe();
        if (step > 0) owner.advancePlayback();
        else if (step < 0) owner.stepBackPlayback();
        return UnitValue.INSTANCE;
    }
}
