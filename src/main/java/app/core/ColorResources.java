package app.core;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/** Colour resources and the decoder of the engine's sheet viewports. */
public final class ColorResources {
    private ColorResources() {}

    /** The int system property name, or defaultValue when it is unset (mask: the unused default-argument bits). */
    public static int readIntProperty(int defaultValue, String name, int mask) {
        return Integer.getInteger(name, defaultValue);
    }

    public static int getColor(Context context, int colorRes) {
        return r(context, colorRes);
    }

    /**
     * A theme colour as the chosen ThemeMode shows it: read in night mode when the theme is dark,
     * and pure black for the canvas and surface when the night background is OLED.
     */
    public static int r(Context context, int colorRes) {
        android.content.res.Configuration config = new android.content.res.Configuration(context.getResources().getConfiguration());
        int night = android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        boolean dark = ThemePrefs.a((config.uiMode & night) == android.content.res.Configuration.UI_MODE_NIGHT_YES);
        if (dark && ThemePrefs.nightBackground.getValue() == NightBackground.OLED && (colorRes == cn.lanmelin.office.R.color.theme_canvas_bg || colorRes == cn.lanmelin.office.R.color.theme_surface)) {
            return 0xFF000000;
        }
        config.uiMode = config.uiMode & ~night | (dark ? android.content.res.Configuration.UI_MODE_NIGHT_YES : android.content.res.Configuration.UI_MODE_NIGHT_NO);
        return context.createConfigurationContext(config).getColor(colorRes);
    }

    /**
     * Decodes XlsxNative.nativeQueryViewportPixels (BinaryReader's layout): int sheet, byte grid
     * lines, byte frozen panes, int r0, c0, r1, c1, frozen rows, frozen cols, float total width,
     * height, frozen width, height; then counted lists of rows and
     * columns (int index, float offset, float size), styles, cells, images and charts in the
     * field order of CellStyle, SpreadsheetCell (its four flags packed in one byte: 1 merged
     * anchor, 2 colour, 4 fill, 8 data bar), ImageAnchor and Chart (series: counted floats, then
     * counted category strings).
     */
    public static SheetViewport parseViewport(byte[] data) {
        ByteBuffer in = BinaryReader.wrap(data);
        int sheet = in.getInt();
        boolean grid = in.get() != 0, frozen = in.get() != 0;
        int r0 = in.getInt(), c0 = in.getInt(), r1 = in.getInt(), c1 = in.getInt(), frozenRows = in.getInt(), frozenCols = in.getInt();
        float totalWidth = in.getFloat(), totalHeight = in.getFloat(), frozenWidth = in.getFloat(), frozenHeight = in.getFloat();
        ArrayList rows = new ArrayList(), cols = new ArrayList(), styles = new ArrayList(), cells = new ArrayList(), images = new ArrayList(), charts = new ArrayList();
        for (int i = in.getInt(); i > 0; i--) rows.add(new RowLayout(in.getInt(), in.getFloat(), in.getFloat()));
        for (int i = in.getInt(); i > 0; i--) cols.add(new ColumnLayout(in.getInt(), in.getFloat(), in.getFloat()));
        for (int i = in.getInt(); i > 0; i--) {
            styles.add(new CellStyle(in.getInt(), in.getInt(), in.getFloat(), in.getInt(), in.getInt(), in.getInt(), in.getFloat(), in.getInt(), in.get() != 0,
                    in.getInt(), in.getInt(), in.getInt(), in.getInt(), in.getInt(), in.getInt(), in.getInt(), in.getInt()));
        }
        for (int i = in.getInt(); i > 0; i--) {
            int row = in.getInt(), col = in.getInt(), style = in.getInt(), type = in.getInt(), flags = in.get();
            cells.add(new SpreadsheetCell(row, col, style, type, (flags & 1) != 0, (flags & 2) != 0, (flags & 4) != 0, (flags & 8) != 0, BinaryReader.readString(in),
                    in.getInt(), in.getInt(), in.getFloat(), in.getInt(), in.getInt(), in.getInt(),
                    in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat()));
        }
        for (int i = in.getInt(); i > 0; i--) images.add(new ImageAnchor(in.getInt(), in.getFloat(), in.getFloat(), in.getFloat(), in.getFloat()));
        for (int i = in.getInt(); i > 0; i--) {
            int type = in.getInt();
            String title = BinaryReader.readString(in);
            float x = in.getFloat(), y = in.getFloat(), w = in.getFloat(), h = in.getFloat();
            ArrayList series = new ArrayList();
            for (int s = in.getInt(); s > 0; s--) {
                float[] values = new float[in.getInt()];
                for (int v = 0; v < values.length; v++) values[v] = in.getFloat();
                ArrayList<String> categories = new ArrayList<>();
                for (int k = in.getInt(); k > 0; k--) categories.add(BinaryReader.readString(in));
                series.add(new ChartSeries(values, categories));
            }
            charts.add(new Chart(type, title, x, y, w, h, series));
        }
        return new SheetViewport(sheet, grid, frozen, r0, c0, r1, c1, frozenRows, frozenCols, totalWidth, totalHeight, frozenWidth, frozenHeight, rows, cols, styles, cells, images, charts);
    }

    /** A saver from a save function (scope, value) and a restore function (saved). */
    public static StateSaver create(Function2 save, Function1 restore) {
        return new StateSaver() {
            public Object save(Object value) { return save.invoke(null, value); }
            public Object restore(Object saved) { return restore.invoke(saved); }
        };
    }
}
