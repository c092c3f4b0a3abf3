package app.core;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;
import cn.lanmelin.office.PptViewerActivity;

/** The slide preview's pointer-input block: a swipe to the left opens the next slide, to the right the previous one. */
public final class PreviewPointerBlock implements Function2 {
    public final PptViewerActivity owner;

    public PreviewPointerBlock(PptViewerActivity owner, Continuation continuation) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        int step = ((SuspendPointerInputElement) scope).swipe();
        if (step != 0) owner.openSlide(owner.currentSlide.getIntValue() + step);
        return UnitValue.INSTANCE;
    }
}
