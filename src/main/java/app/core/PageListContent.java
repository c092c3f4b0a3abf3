/*
 * Builds the items of the lazy PDF list. invoke runs in the list's scope and adds one item for
 * each page the owner counts. It wraps a single PageItemContent, holding every captured value, in
 * a ComposableFunction that each item composes. The constructor only stores its arguments, and the
 * same zoom, pan, measured-size and container-size state objects go to every item.
 */
package app.core;

import java.util.Map;

/** Content of the continuous-scroll PDF list: one item per page, each a PageItemContent with these values. */
public final class PageListContent extends AbstractFunction implements Function1 {
    public final Controller owner;
    public final boolean compact;
    public final float itemHeight;
    public final int renderWidth;
    public final float padding;
    public final Map hitsByPage;
    /**
     * pageSizer and density are kept as Object and cast to Transformer and Density2 only in
     * invoke, so a value of another type fails there, not in the constructor.
     */
    public final Object pageSizer;
    public final Object density;
    public final Scroller listState;
    public final Function1 scrollCommand;
    public final Function2 zoomEffect;
    public final AnimatedValue zoomOffset;
    public final AnimatedValue measuredWidth;
    public final AnimatedValue measuredHeight;
    public final IntState containerHeight;
    public final IntState containerWidth;
    public final AnimatedValue zoomScale;

    public PageListContent(Controller owner, boolean compact, float itemHeight, int renderWidth, float padding, Map hitsByPage,
            Object pageSizer, Object density, Scroller listState, Function1 scrollCommand, Function2 zoomEffect,
            AnimatedValue zoomOffset, AnimatedValue measuredWidth, AnimatedValue measuredHeight, IntState containerHeight,
            IntState containerWidth, AnimatedValue zoomScale) {
        super(1);
        this.owner = owner;
        this.compact = compact;
        this.itemHeight = itemHeight;
        this.renderWidth = renderWidth;
        this.padding = padding;
        this.hitsByPage = hitsByPage;
        this.pageSizer = pageSizer;
        this.density = density;
        this.listState = listState;
        this.scrollCommand = scrollCommand;
        this.zoomEffect = zoomEffect;
        this.zoomOffset = zoomOffset;
        this.measuredWidth = measuredWidth;
        this.measuredHeight = measuredHeight;
        this.containerHeight = containerHeight;
        this.containerWidth = containerWidth;
        this.zoomScale = zoomScale;
    }

    @Override
    public final Object invoke(Object scope) {
        // The count is read from pageCounter each time invoke runs. A count of 0 adds no items.
        LazyListScope.items((LazyListScope) scope, owner.pageCounter.getInt(), null, new ComposableFunction(-1394400093,
                new PageItemContent(owner, compact, itemHeight, renderWidth, padding, hitsByPage, (Transformer) pageSizer, (Density2) density,
                        listState, scrollCommand, zoomEffect, zoomOffset, measuredWidth, measuredHeight, containerHeight, containerWidth, zoomScale),
                true));
        return UnitValue.INSTANCE;
    }
}
