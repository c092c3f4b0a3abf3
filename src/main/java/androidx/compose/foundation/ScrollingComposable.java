/*
 * Builds a vertical scrolling modifier during composition. invoke wraps the held ScrollState in
 * scroll semantics, passing its maxValue and Orientation.Vertical. It then chains a
 * ScrollingLayoutElement for the same state, so semantics and layout read one scroll position.
 */
package androidx.compose.foundation;

import app.core.AbstractFunction;
import app.core.Composer;
import app.core.DragCallback;
import app.core.Modifier;
import app.core.Orientation;
import app.core.ResultUtils;
import app.core.ScrollState;

public final class ScrollingComposable extends AbstractFunction implements DragCallback {
    public final ScrollState scrollState;

    public ScrollingComposable(ScrollState scrollState) {
        super(3);
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        Modifier modifier = (Modifier) arg0;
        Composer $composer = (Composer) arg1;
        ((Number) arg2).intValue();
        $composer.startReplaceableGroup(1478351300);
        // maxValue is read when this factory runs, not when the element is later used.
        Modifier scrollModifier = ResultUtils.scrollSemantics(new ScrollSemanticsElement(this.scrollState), this.scrollState, Orientation.Vertical, true, null, this.scrollState.maxValue, null, $composer, 64).then(new ScrollingLayoutElement(this.scrollState));
        $composer.endGroup(false);
        return scrollModifier;
    }
}
