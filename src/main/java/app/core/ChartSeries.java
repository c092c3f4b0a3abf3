package app.core;

import java.util.ArrayList;

/** One data series of a sheet chart: its values and the category labels along the axis. */
public final class ChartSeries {
    public final float[] values;
    public final ArrayList<String> categories;

    public ChartSeries(float[] values, ArrayList<String> categories) {
        this.values = values;
        this.categories = categories;
    }
}
