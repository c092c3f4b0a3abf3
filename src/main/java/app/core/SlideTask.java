/*
 * Runs after a slide render. It always takes the index's waiting callbacks out of
 * pendingSlideLoads. Only when the slide is non-null and the owner still holds the same document
 * does it cache the slide and pass it to each callback.
 */
package app.core;

import cn.lanmelin.office.PptViewerActivity;

import java.util.List;

/** On the UI thread: caches a rendered slide and hands it to the callbacks waiting for it. */
public final class SlideTask implements Runnable {
    public final PptViewerActivity owner;
    public final Document document;
    public final Object slide;
    public final int index;

    public SlideTask(PptViewerActivity owner, Document document, Object slide, int index, int kind) {
        this.owner = owner;
        this.document = document;
        this.slide = slide;
        this.index = index;
    }

    @Override
    public void run() {
        // The removal comes before the checks, so a null slide or a replaced document still clears
        // the pending entry and its callbacks are dropped.
        List callbacks = (List) owner.pendingSlideLoads.remove(Integer.valueOf(index));
        if (slide == null || owner.getDocument() != document) return;
        owner.pageBytesCache.put(Integer.valueOf(index), slide);
        if (callbacks != null) {
            for (Object callback : callbacks) ((Function1) callback).invoke(slide);
        }
    }
}
