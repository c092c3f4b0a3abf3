/*
 * Kind 1 makes, for each thumbnail, a kind 2 instance tied to that item's index. It keeps that
 * instance in the composer and passes it to composeThumbnail as the click handler, and kind 2
 * later calls openSlide with the stored index.
 */
package app.core;

import cn.lanmelin.office.PptViewerActivity;

/**
 * Kind 1: the thumbnail strip's item content (Function4: item scope, index, composer, changed), one
 * thumbnail per slide, the current one selected. Kind 2 (Action2): a thumbnail's click opens its slide.
 */
public final class SlideItemBuilder extends AbstractFunction implements Function4, Action2 {
    public final PptViewerActivity owner;
    public final int kind;
    public final int index;

    public SlideItemBuilder(PptViewerActivity owner, int kind) {
        this(owner, kind, 0);
    }

    public SlideItemBuilder(PptViewerActivity owner, int kind, int index) {
        // The arity passed to the base is 4 for the item-content form and 0 for the click form.
        super(kind == 1 ? 4 : 0);
        this.owner = owner;
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        Composer c = (Composer) composer;
        int i = (Integer) index;
        c.startReplaceGroup(-1633490746);
        boolean indexChanged = c.changedInt(i);
        Object onClick = c.rememberedValue();
        // A new click instance is made on the first pass, when the slot is still EMPTY, or when
        // this slot's index differs from the previous pass. Otherwise the remembered one is
        // reused.
        if (indexChanged || onClick == ComposerEmpty.EMPTY) {
            onClick = new SlideItemBuilder(owner, 2, i);
            c.updateRememberedValue(onClick);
        }
        c.endGroup(false);
        // The item is selected only when its index matches currentSlide, e.g. item 3 while
        // currentSlide is 3.
        owner.composeThumbnail(i, i == owner.currentSlide.getIntValue(), (Action2) onClick, c, 0);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke() {
        owner.openSlide(index);
        return UnitValue.INSTANCE;
    }
}
