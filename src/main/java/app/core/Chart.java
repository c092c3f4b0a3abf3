/*
 * Value object holding a chart's type code, an optional title, its position and size as floats,
 * and its series list, with equality and hashing based on all of these.
 */
package app.core;

import java.util.ArrayList;

public final class Chart {
    public final float h;
    public final String title;
    public final int type;
    public final float w;
    public final float x;
    public final float y;
    public final ArrayList series;

    public Chart(int i, String str, float f, float f2, float f3, float f4, ArrayList arrayList) {
        this.type = i;
        this.title = str;
        this.x = f;
        this.y = f2;
        this.w = f3;
        this.h = f4;
        this.series = arrayList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Chart) {
                Chart chart = (Chart) other;
                // Floats are compared with Float.compare, so NaN equals NaN while 0.0 and -0.0
                // differ. The series lists must be equal element by element.
                if (this.type == chart.type && Checks.areEqual(this.title, chart.title) && Float.compare(this.x, chart.x) == 0 && Float.compare(this.y, chart.y) == 0 && Float.compare(this.w, chart.w) == 0 && Float.compare(this.h, chart.h) == 0 && this.series.equals(chart.series)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int iHashCode = Integer.hashCode(this.type) * 31;
        String str = this.title;
        // Folds type, title, x, y, w and h in that order with multiplier 31, then adds the series
        // hash. A null title adds 0, matching the nullable title in equals.
        return this.series.hashCode() + StringFormat.combine(this.h, StringFormat.combine(this.w, StringFormat.combine(this.y, StringFormat.combine(this.x, (iHashCode + (str == null ? 0 : str.hashCode())) * 31, 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "XsvpChart(type=" + this.type + ", title=" + this.title + ", x=" + this.x + ", y=" + this.y + ", w=" + this.w + ", h=" + this.h + ", series=" + this.series + ")";
    }
}
