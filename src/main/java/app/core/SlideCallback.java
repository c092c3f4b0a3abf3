package app.core;

import cn.lanmelin.office.PptViewerActivity;

/** Shows a loaded slide in the preview if it is still the current slide of the same document. */
public final class SlideCallback implements Function1 {
    public final int targetIndex;
    public final PptViewerActivity owner;
    public final Document document;

    public SlideCallback(int targetIndex, int id, PptViewerActivity owner, Document document) {
        this.targetIndex = targetIndex;
        this.owner = owner;
        this.document = document;
    }

    @Override
    public Object invoke(Object bytes) {
        if (owner.getDocument() == document && owner.currentSlide.getIntValue() == targetIndex) {
            owner.currentPageBytes.setValue(bytes);
        }
        return UnitValue.INSTANCE;
    }
}
