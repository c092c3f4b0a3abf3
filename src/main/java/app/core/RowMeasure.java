/*
 * Measures children along one main axis. In the first pass, unweighted children are measured
 * against the space that is still left. The second pass splits what remains among weighted
 * children in proportion to their weights. The arrangement then assigns main-axis positions from
 * the collected sizes. In the placement block, the alignment sets each child's cross-axis offset,
 * and in a column each child can carry its own horizontal alignment. The vertical flag swaps width
 * and height throughout via along, main and cross.
 */
package app.core;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import java.util.List;

/**
 * The measure policy of a row (of a column when vertical): children without weight take what they
 * need along the main axis, weighted ones share the rest by weight; the arrangement spreads them and
 * the alignment puts each on the cross axis.
 */
public class RowMeasure implements BoxLayoutMeasure {
    public final boolean vertical;
    public final HorizontalOrVerticalArrangement arrangement;
    public final Alignment alignment;

    public RowMeasure(boolean vertical, HorizontalOrVerticalArrangement arrangement, Alignment alignment) {
        this.vertical = vertical;
        this.arrangement = arrangement;
        this.alignment = alignment;
    }

    /**
     * A new policy is built on each call; the composer and changed arguments are not used, so
     * nothing is remembered. The three methods below are aliases of this one.
     */
    public static RowMeasure rowMeasurePolicy(HorizontalOrVerticalArrangement arrangement, Alignment alignment, Composer composer, int changed) {
        return new RowMeasure(false, arrangement, alignment);
    }

    public static RowMeasure rowMeasure(HorizontalOrVerticalArrangement arrangement, Alignment alignment, Composer composer, int changed) {
        return rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static RowMeasure measure(HorizontalOrVerticalArrangement arrangement, Alignment alignment, Composer composer, int changed) {
        return rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
    public static RowMeasure rememberPolicy(HorizontalOrVerticalArrangement arrangement, Alignment alignment, Composer composer, int changed) { return rowMeasurePolicy(arrangement, alignment, composer, changed); }

    /**
     * The constraint is built in main/cross terms and laid out as width/height for the current
     * orientation.
     */
    long along(int mainMin, int mainMax, int crossMin, int crossMax) {
        return vertical ? ConstraintValues.make(crossMin, crossMax, mainMin, mainMax) : ConstraintValues.make(mainMin, mainMax, crossMin, crossMax);
    }

    int main(SizedLayout p) {
        return vertical ? p.height : p.width;
    }

    int cross(SizedLayout p) {
        return vertical ? p.width : p.height;
    }

    @Override
    public MeasureResult measure(Constraints scope, List measurables, long c) {
        int n = measurables.size();
        int mainMin = vertical ? ConstraintValues.minHeight(c) : ConstraintValues.minWidth(c);
        int mainMax = vertical ? ConstraintValues.maxHeight(c) : ConstraintValues.maxWidth(c);
        int crossMin = vertical ? ConstraintValues.minWidth(c) : ConstraintValues.minHeight(c);
        int crossMax = vertical ? ConstraintValues.maxWidth(c) : ConstraintValues.maxHeight(c);
        // The gap counts only the spaces between children: with 3 children and 8 px spacing, 16 px
        // is reserved, and with zero or one child no space is reserved.
        int gap = scope.roundToPx(arrangement.spacing) * Math.max(0, n - 1);
        SizedLayout[] placeables = new SizedLayout[n];
        LayoutWeightElement[] weights = new LayoutWeightElement[n];
        int used = gap, crossSize = crossMin;
        float totalWeight = 0;
        for (int i = 0; i < n; i++) {
            LayoutModifierImpl m = (LayoutModifierImpl) measurables.get(i);
            // A weighted child is left unmeasured in this pass, and its weight is only added to
            // the total.
            weights[i] = m.layoutNode.find(LayoutWeightElement.class);
            if (weights[i] != null) {
                totalWeight += weights[i].weight;
                continue;
            }
            // An unbounded main axis stays unbounded. Otherwise the child gets what is left: with
            // a max of 200, a gap of 16 and a first child of 120, the next child may take up to
            // 64.
            int left = mainMax == ConstraintValues.INFINITY ? mainMax : Math.max(0, mainMax - used);
            placeables[i] = m.measure(along(0, left, 0, crossMax));
            used += main(placeables[i]);
            crossSize = Math.max(crossSize, cross(placeables[i]));
        }
        if (totalWeight > 0) {
            // On an unbounded main axis nothing is left to share, so each weighted child gets 0.
            int rest = mainMax == ConstraintValues.INFINITY ? 0 : Math.max(0, mainMax - used);
            for (int i = 0; i < n; i++) {
                if (weights[i] == null) continue;
                // Shares are rounded on their own: with 300 left and weights 1 and 2, the children
                // get 100 and 200. With 100 left and three equal weights, each gets 33.
                int share = Math.round(rest * weights[i].weight / totalWeight);
                // A fill child is held to exactly its share; without fill it may take anything
                // from 0 up to its share.
                placeables[i] = ((LayoutModifierImpl) measurables.get(i)).measure(along(weights[i].fill ? share : 0, share, 0, crossMax));
                used += main(placeables[i]);
                crossSize = Math.max(crossSize, cross(placeables[i]));
            }
        }
        // The main size is the sum of sizes plus gaps, raised to the minimum constraint but not
        // cut to the maximum.
        int mainSize = Math.max(used, mainMin);
        int crossFinal = Math.min(crossSize, crossMax);
        int[] sizes = new int[n], positions = new int[n];
        for (int i = 0; i < n; i++) sizes[i] = main(placeables[i]);
        // Columns always arrange top to bottom; rows follow the layout direction, so they run
        // right to left in RTL.
        arrangement.arrange(scope, mainSize, sizes, vertical ? LayoutDirection.Ltr : scope.getLayoutDirection(), positions);
        LayoutDirection direction = scope.getLayoutDirection();
        return scope.layout(vertical ? crossFinal : mainSize, vertical ? mainSize : crossFinal, EmptyMapImpl.INSTANCE, placement -> {
            for (int i = 0; i < n; i++) {
                SizedLayout p = placeables[i];
                HorizontalAlignElement own = vertical ? ((LayoutModifierImpl) measurables.get(i)).layoutNode.find(HorizontalAlignElement.class) : null;
                // In a column, a child's own HorizontalAlignElement takes precedence over the
                // shared alignment; rows always align children vertically with the shared
                // alignment.
                int across = vertical ? (own != null ? own.alignment : alignment).align(p.width, crossFinal, direction) : alignment.alignVertically(p.height, crossFinal);
                p.draw(vertical ? BaseLayerView.packSize(across, positions[i]) : BaseLayerView.packSize(positions[i], across), 0f, null);
            }
            return UnitValue.INSTANCE;
        });
    }
}
