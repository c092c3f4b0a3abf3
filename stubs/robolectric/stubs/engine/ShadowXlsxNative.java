package stubs.engine;

import com.bratetra.sdk.XlsxNative;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.formula.ConditionalFormattingEvaluator;
import org.apache.poi.ss.formula.EvaluationConditionalFormatRule;
import org.apache.poi.ss.formula.WorkbookEvaluatorProvider;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Color;
import org.apache.poi.ss.usermodel.ConditionalFormattingRule;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.ExtendedColor;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.PaneInformation;
import org.apache.poi.xddf.usermodel.chart.XDDFBarChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFPieChartData;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for office_engine's spreadsheet half (com.bratetra.sdk.XlsxNative), which is native and not here: a Robolectric
 * shadow that reads the real workbook with Apache POI (.xlsx, .xls; CSV by hand through nativeOpenBytes) and answers in the
 * little-endian layouts that ExcelBook, ColorResources.parseViewport, DispatchTask (search) and the filter dialog decode.
 * Strings are an int byte length and UTF-8. Sizes are sheet units (px at zoom 1); cell rectangles start at the sheet's A1.
 * sheet info: int rows, int columns, int headerRows, float width, float height, float originX, float originY.
 * viewport: int sheet, byte gridLines, byte frozen, int r0, c0, r1, c1, frozenRows, frozenCols, float totalW, totalH,
 *   frozenW, frozenH; then counted lists: rows and cols (int index, float offset, float size), styles (int fillPattern,
 *   fillColor, float fontSize, int fontColor, fontFlags, hAlign, float indent, int vAlign, byte wrap, int top style, colour,
 *   right, bottom, left), cells (int row, col, style, valueType, byte flags 1 merged 2 colour 4 fill 8 data bar, string,
 *   int argb, fillArgb, float barRatio, int barArgb, rowSpan, colSpan, float x, y, w, h, clip x, y, w, h), images
 *   (int media, float x, y, w, h), charts (int type, string title, float x, y, w, h, series: int n, floats, int n, strings).
 * search: int count, then int sheet, row, col, string. distinct values: int count, then string value, int count.
 * The last int of sort and filter is the number of header rows that stay in place.
 */
@Implements(XlsxNative.class)
public class ShadowXlsxNative {
    static final float COL_W = 64f, ROW_H = 20f;
    static final Map<Long, Book> BOOKS = new ConcurrentHashMap<>();
    static final AtomicLong NEXT = new AtomicLong();
    /** POI BorderStyle code to the grid's border code. */
    static final int[] BORDER = {0, 2, 3, 5, 6, 4, 13, 1, 7, 8, 9, 10, 11, 12};

    static final class Cell { String text = ""; Double num; int type, style, rowSpan = 1, colSpan = 1, cf, argb, fillArgb, barArgb; float bar; boolean covered; }
    static final class Row { Cell[] cells = new Cell[0]; float height = ROW_H; boolean hidden; }
    static final class Pic { int media, c0, r0, c1, r1; Object[] chart; }
    static final class Sheet {
        String name; boolean grid = true; int cols, frozenRows, frozenCols;
        List<Row> rows = new ArrayList<>(), original;
        Map<Integer, Float> widths = new HashMap<>();
        Map<Integer, Set<String>> filters = new TreeMap<>();
        List<Pic> pics = new ArrayList<>();
        float rowH(int r) { return r < rows.size() ? (rows.get(r).hidden ? 0f : rows.get(r).height) : ROW_H; }
        float colW(int c) { return widths.getOrDefault(c, COL_W); }
        float top(int r) { float y = 0; for (int i = 0; i < r; i++) y += rowH(i); return y; }
        float left(int c) { float x = 0; for (int i = 0; i < c; i++) x += colW(i); return x; }
        Cell cell(int r, int c) { Cell[] cs = r < rows.size() ? rows.get(r).cells : null; return cs != null && c < cs.length ? cs[c] : null; }
        String text(int r, int c) { Cell x = cell(r, c); return x == null ? "" : x.text; }
        int headerRows() { return Math.max(1, frozenRows); }
    }
    static final class Book { List<Sheet> sheets = new ArrayList<>(); List<byte[]> styles = new ArrayList<>(), media = new ArrayList<>(); }

    static long add(Book b) { long h = NEXT.incrementAndGet(); BOOKS.put(h, b); return h; }

    @Implementation
    public static long nativeOpenFile(String path) {
        try (Workbook wb = WorkbookFactory.create(new File(path), null, true)) {
            return add(read(wb));
        } catch (Exception e) {
            return 0L;
        }
    }

    /** CSV: comma separated, double quotes around fields that hold commas, quotes or line breaks. */
    @Implementation
    public static long nativeOpenBytes(byte[] data) {
        String s = new String(data, StandardCharsets.UTF_8);
        if (s.startsWith("\uFEFF")) s = s.substring(1);
        Book b = new Book();
        b.styles.add(style(0, 0, 11, 0xFF000000, 0, 0, 0, 0, false, new int[8]));
        Sheet sh = new Sheet();
        sh.name = "Sheet1";
        List<String> fields = new ArrayList<>();
        StringBuilder f = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i <= s.length(); i++) {
            char ch = i < s.length() ? s.charAt(i) : '\n';
            if (quoted) {
                if (ch == '"' && i + 1 < s.length() && s.charAt(i + 1) == '"') { f.append('"'); i++; }
                else if (ch == '"') quoted = false;
                else f.append(ch);
            } else if (ch == '"') quoted = true;
            else if (ch == ',') { fields.add(f.toString()); f.setLength(0); }
            else if (ch == '\n' || ch == '\r') {
                if (ch == '\r' && i + 1 < s.length() && s.charAt(i + 1) == '\n') i++;
                fields.add(f.toString()); f.setLength(0);
                if (i < s.length() || fields.size() > 1 || !fields.get(0).isEmpty()) {
                    Row row = new Row();
                    row.cells = new Cell[fields.size()];
                    for (int c = 0; c < fields.size(); c++) {
                        Cell cell = row.cells[c] = new Cell();
                        cell.text = fields.get(c);
                        try { cell.num = Double.valueOf(cell.text.trim()); cell.type = 1; } catch (NumberFormatException e) { cell.type = cell.text.isEmpty() ? 0 : 2; }
                    }
                    sh.rows.add(row);
                    sh.cols = Math.max(sh.cols, fields.size());
                }
                fields.clear();
            } else f.append(ch);
        }
        sh.original = new ArrayList<>(sh.rows);
        b.sheets.add(sh);
        return add(b);
    }

    static Book read(Workbook wb) {
        Book b = new Book();
        DataFormatter fmt = new DataFormatter();
        FormulaEvaluator ev = wb.getCreationHelper().createFormulaEvaluator();
        ConditionalFormattingEvaluator cfe = new ConditionalFormattingEvaluator(wb, (WorkbookEvaluatorProvider) ev);
        Map<Integer, Integer> styleIds = new HashMap<>();
        for (int si = 0; si < wb.getNumberOfSheets(); si++) {
            org.apache.poi.ss.usermodel.Sheet ps = wb.getSheetAt(si);
            Sheet sh = new Sheet();
            sh.name = wb.getSheetName(si);
            sh.grid = ps.isDisplayGridlines();
            PaneInformation pane = ps.getPaneInformation();
            if (pane != null && pane.isFreezePane()) { sh.frozenRows = pane.getHorizontalSplitTopRow(); sh.frozenCols = pane.getVerticalSplitLeftColumn(); }
            float defH = ps.getDefaultRowHeightInPoints() * 4f / 3f;
            Map<EvaluationConditionalFormatRule, double[]> ranges = new HashMap<>();
            for (int r = 0; r <= ps.getLastRowNum(); r++) {
                org.apache.poi.ss.usermodel.Row pr = ps.getRow(r);
                Row row = new Row();
                row.height = pr != null ? pr.getHeightInPoints() * 4f / 3f : defH;
                if (pr != null && pr.getLastCellNum() > 0) {
                    row.cells = new Cell[pr.getLastCellNum()];
                    for (org.apache.poi.ss.usermodel.Cell pc : pr) {
                        Cell c = row.cells[pc.getColumnIndex()] = new Cell();
                        CellType t = pc.getCellType() == CellType.FORMULA ? pc.getCachedFormulaResultType() : pc.getCellType();
                        try { c.text = fmt.formatCellValue(pc, ev); } catch (RuntimeException e) { c.text = fmt.formatCellValue(pc); }
                        c.type = t == CellType.NUMERIC ? 1 : t == CellType.STRING ? 2 : t == CellType.BOOLEAN ? 3 : t == CellType.ERROR ? 4 : 0;
                        if (t == CellType.NUMERIC) c.num = pc.getNumericCellValue();
                        try { format(c, cfe.getConditionalFormattingForCell(pc), ps, ranges); } catch (RuntimeException e) { c.cf = 0; }
                        Integer id = styleIds.get((int) pc.getCellStyle().getIndex());
                        if (id == null) {
                            styleIds.put((int) pc.getCellStyle().getIndex(), id = b.styles.size());
                            b.styles.add(style(wb, pc.getCellStyle()));
                        }
                        c.style = id;
                    }
                    sh.cols = Math.max(sh.cols, row.cells.length);
                }
                sh.rows.add(row);
            }
            for (int c = 0; c < sh.cols; c++) sh.widths.put(c, ps.getColumnWidthInPixels(c));
            for (CellRangeAddress m : ps.getMergedRegions()) {
                for (int r = m.getFirstRow(); r <= m.getLastRow() && r < sh.rows.size(); r++) {
                    Row row = sh.rows.get(r);
                    if (row.cells.length <= m.getLastColumn()) row.cells = Arrays.copyOf(row.cells, m.getLastColumn() + 1);
                    for (int c = m.getFirstColumn(); c <= m.getLastColumn(); c++) {
                        if (row.cells[c] == null) row.cells[c] = new Cell();
                        row.cells[c].covered = r != m.getFirstRow() || c != m.getFirstColumn();
                    }
                }
                Cell a = sh.cell(m.getFirstRow(), m.getFirstColumn());
                if (a != null) { a.rowSpan = m.getLastRow() - m.getFirstRow() + 1; a.colSpan = m.getLastColumn() - m.getFirstColumn() + 1; }
            }
            if (ps.getDrawingPatriarch() != null) {
                for (Object shape : ps.getDrawingPatriarch()) {
                    if (shape instanceof Picture) {
                        Picture p = (Picture) shape;
                        Pic pic = anchor(p.getClientAnchor());
                        pic.media = b.media.size();
                        b.media.add(p.getPictureData().getData());
                        sh.pics.add(pic);
                    }
                }
                if (ps.getDrawingPatriarch() instanceof XSSFDrawing) {
                    for (XSSFChart ch : ((XSSFDrawing) ps.getDrawingPatriarch()).getCharts()) {
                        Pic pic = anchor((XSSFClientAnchor) ch.getGraphicFrame().getAnchor());
                        List<Object[]> series = new ArrayList<>();
                        int type = 1;
                        for (XDDFChartData d : ch.getChartSeries()) {
                            type = d instanceof XDDFBarChartData ? 0 : d instanceof XDDFPieChartData ? 2 : 1;
                            for (int i = 0; i < d.getSeriesCount(); i++) {
                                XDDFDataSource<? extends Number> v = d.getSeries(i).getValuesData();
                                XDDFDataSource<?> k = d.getSeries(i).getCategoryData();
                                float[] vals = new float[v.getPointCount()];
                                List<String> cats = new ArrayList<>();
                                for (int j = 0; j < vals.length; j++) {
                                    Number n = v.getPointAt(j);
                                    vals[j] = n == null ? 0f : n.floatValue();
                                    if (k != null && j < k.getPointCount()) cats.add(String.valueOf(k.getPointAt(j)));
                                }
                                series.add(new Object[]{vals, cats});
                            }
                        }
                        pic.chart = new Object[]{type, ch.getTitleText() == null ? "" : ch.getTitleText().getString(), series};
                        sh.pics.add(pic);
                    }
                }
            }
            sh.original = new ArrayList<>(sh.rows);
            b.sheets.add(sh);
        }
        return b;
    }

    /** Conditional formatting: the first rule by priority that sets a font colour, a fill or a data bar gives it (cell flags 2, 4, 8);
     *  a bar's ratio is the value's place between the least and the greatest number of the rule's range. */
    static void format(Cell c, List<EvaluationConditionalFormatRule> rules, org.apache.poi.ss.usermodel.Sheet ps, Map<EvaluationConditionalFormatRule, double[]> ranges) {
        for (EvaluationConditionalFormatRule e : rules) {
            ConditionalFormattingRule r = e.getRule();
            if ((c.cf & 2) == 0 && r.getFontFormatting() != null && r.getFontFormatting().getFontColor() != null) {
                c.cf |= 2;
                c.argb = argb(r.getFontFormatting().getFontColor(), 0xFF000000);
            }
            if ((c.cf & 4) == 0 && r.getPatternFormatting() != null && r.getPatternFormatting().getFillBackgroundColorColor() != null) {
                c.cf |= 4;
                c.fillArgb = argb(r.getPatternFormatting().getFillBackgroundColorColor(), 0xFFFFFFFF);
            }
            if ((c.cf & 8) == 0 && r.getDataBarFormatting() != null && c.num != null) {
                double[] mm = ranges.computeIfAbsent(e, k -> range(ps, k.getRegions()));
                c.cf |= 8;
                c.barArgb = argb(r.getDataBarFormatting().getColor(), 0xFF638EC6);
                c.bar = mm[1] > mm[0] ? (float) ((c.num - mm[0]) / (mm[1] - mm[0])) : 1f;
            }
        }
    }

    /** The least and the greatest number in the regions. */
    static double[] range(org.apache.poi.ss.usermodel.Sheet ps, CellRangeAddress[] regions) {
        double[] mm = {Double.MAX_VALUE, -Double.MAX_VALUE};
        for (CellRangeAddress region : regions) {
            for (CellAddress a : region) {
                org.apache.poi.ss.usermodel.Row pr = ps.getRow(a.getRow());
                org.apache.poi.ss.usermodel.Cell pc = pr == null ? null : pr.getCell(a.getColumn());
                if (pc == null || (pc.getCellType() == CellType.FORMULA ? pc.getCachedFormulaResultType() : pc.getCellType()) != CellType.NUMERIC) continue;
                mm[0] = Math.min(mm[0], pc.getNumericCellValue());
                mm[1] = Math.max(mm[1], pc.getNumericCellValue());
            }
        }
        return mm;
    }

    static Pic anchor(ClientAnchor a) {
        Pic p = new Pic();
        p.c0 = a.getCol1(); p.r0 = a.getRow1();
        p.c1 = Math.max(a.getCol2(), p.c0 + 1); p.r1 = Math.max(a.getRow2(), p.r0 + 1);
        return p;
    }

    static byte[] style(Workbook wb, org.apache.poi.ss.usermodel.CellStyle s) {
        Font font = wb.getFontAt(s.getFontIndex());
        Color fc = font instanceof XSSFFont ? ((XSSFFont) font).getXSSFColor() : ((HSSFFont) font).getHSSFColor((HSSFWorkbook) wb);
        int flags = (font.getBold() ? 1 : 0) | (font.getItalic() ? 2 : 0) | (font.getUnderline() != 0 ? 4 : 0) | (font.getStrikeout() ? 8 : 0);
        VerticalAlignment va = s.getVerticalAlignment();
        Color[] bc = s instanceof XSSFCellStyle ? new Color[]{((XSSFCellStyle) s).getTopBorderXSSFColor(), ((XSSFCellStyle) s).getRightBorderXSSFColor(),
                ((XSSFCellStyle) s).getBottomBorderXSSFColor(), ((XSSFCellStyle) s).getLeftBorderXSSFColor()} : new Color[]{palette(wb, s.getTopBorderColor()),
                palette(wb, s.getRightBorderColor()), palette(wb, s.getBottomBorderColor()), palette(wb, s.getLeftBorderColor())};
        int[] borders = {BORDER[s.getBorderTop().getCode()], argb(bc[0], 0xFF000000), BORDER[s.getBorderRight().getCode()], argb(bc[1], 0xFF000000),
                BORDER[s.getBorderBottom().getCode()], argb(bc[2], 0xFF000000), BORDER[s.getBorderLeft().getCode()], argb(bc[3], 0xFF000000)};
        return style(s.getFillPattern() == FillPatternType.SOLID_FOREGROUND ? 1 : 0, argb(s.getFillForegroundColorColor(), 0xFFFFFFFF), font.getFontHeightInPoints(),
                argb(fc, 0xFF000000), flags, s.getAlignment().getCode(), s.getIndention(), va == VerticalAlignment.TOP ? 2 : va == VerticalAlignment.CENTER ? 1 : 0,
                s.getWrapText(), borders);
    }

    static Color palette(Workbook wb, short index) {
        return ((HSSFWorkbook) wb).getCustomPalette().getColor(index);
    }

    static byte[] style(int fill, int fillColor, float size, int color, int flags, int align, float indent, int valign, boolean wrap, int[] borders) {
        Out o = new Out().i(fill).i(fillColor).f(size).i(color).i(flags).i(align).f(indent).i(valign).z(wrap);
        for (int v : borders) o.i(v);
        return o.done();
    }

    static int argb(Color c, int dflt) {
        if (c instanceof HSSFColor) { short[] t = ((HSSFColor) c).getTriplet(); return 0xFF000000 | t[0] << 16 | t[1] << 8 | t[2]; }
        ExtendedColor e = c instanceof ExtendedColor ? (ExtendedColor) c : null;
        byte[] rgb = e == null ? null : e.getRGBWithTint() != null ? e.getRGBWithTint() : e.getRGB();
        return rgb != null && rgb.length >= 3 ? 0xFF000000 | (rgb[rgb.length - 3] & 255) << 16 | (rgb[rgb.length - 2] & 255) << 8 | (rgb[rgb.length - 1] & 255) : dflt;
    }

    static Sheet sheet(long handle, int sheet) {
        Book b = BOOKS.get(handle);
        return b == null || sheet < 0 || sheet >= b.sheets.size() ? null : b.sheets.get(sheet);
    }

    @Implementation
    public static int nativeGetSheetCount(long handle) {
        Book b = BOOKS.get(handle);
        return b == null ? 0 : b.sheets.size();
    }

    @Implementation
    public static String nativeGetSheetName(long handle, int sheet) {
        Sheet s = sheet(handle, sheet);
        return s == null ? null : s.name;
    }

    @Implementation
    public static byte[] nativeGetSheetInfo(long handle, int sheet) {
        Sheet s = sheet(handle, sheet);
        return s == null ? null : new Out().i(s.rows.size()).i(s.cols).i(s.frozenRows).f(s.left(s.cols)).f(s.top(s.rows.size())).f(0f).f(0f).done();
    }

    @Implementation
    public static byte[] nativeQueryViewportPixels(long handle, int sheet, float colStart, float rowStart, float widthPx, float heightPx) {
        Sheet s = sheet(handle, sheet);
        if (s == null) return null;
        Book b = BOOKS.get(handle);
        List<float[]> rows = new ArrayList<>(), cols = new ArrayList<>();
        float y = 0, x = 0;
        for (int r = 0; y <= rowStart + heightPx; y += s.rowH(r++)) if (r < s.frozenRows || y + s.rowH(r) >= rowStart) rows.add(new float[]{r, y, s.rowH(r)});
        for (int c = 0; x <= colStart + widthPx; x += s.colW(c++)) if (c < s.frozenCols || x + s.colW(c) >= colStart) cols.add(new float[]{c, x, s.colW(c)});
        int r0 = (int) rows.get(Math.min(s.frozenRows, rows.size() - 1))[0], c0 = (int) cols.get(Math.min(s.frozenCols, cols.size() - 1))[0];
        Out o = new Out().i(sheet).z(s.grid).z(s.frozenRows > 0 || s.frozenCols > 0).i(r0).i(c0).i((int) rows.get(rows.size() - 1)[0]).i((int) cols.get(cols.size() - 1)[0])
                .i(s.frozenRows).i(s.frozenCols).f(s.left(s.cols)).f(s.top(s.rows.size())).f(s.left(s.frozenCols)).f(s.top(s.frozenRows));
        for (List<float[]> list : List.of(rows, cols)) {
            o.i(list.size());
            for (float[] v : list) o.i((int) v[0]).f(v[1]).f(v[2]);
        }
        o.i(b.styles.size());
        for (byte[] st : b.styles) o.raw(st);
        Out cells = new Out();
        int n = 0;
        for (float[] row : rows) {
            for (float[] col : cols) {
                Cell c = s.cell((int) row[0], (int) col[0]);
                if (c == null || c.covered || row[2] <= 0f) continue;
                float w = 0, h = 0;
                for (int i = 0; i < c.colSpan; i++) w += s.colW((int) col[0] + i);
                for (int i = 0; i < c.rowSpan; i++) h += s.rowH((int) row[0] + i);
                boolean merged = c.rowSpan > 1 || c.colSpan > 1;
                cells.i((int) row[0]).i((int) col[0]).i(c.style).i(c.type).raw(new byte[]{(byte) ((merged ? 1 : 0) | c.cf)}).s(c.text).i(c.argb).i(c.fillArgb).f(c.bar).i(c.barArgb)
                        .i(c.rowSpan).i(c.colSpan).f(col[1]).f(row[1]).f(w).f(h).f(col[1]).f(row[1]).f(w).f(h);
                n++;
            }
        }
        o.i(n).raw(cells.done());
        Out charts = new Out();
        int images = 0, nCharts = 0;
        Out pics = new Out();
        for (Pic p : s.pics) {
            float px = s.left(p.c0), py = s.top(p.r0), pw = s.left(p.c1) - px, ph = s.top(p.r1) - py;
            if (p.chart == null) { pics.i(p.media).f(px).f(py).f(pw).f(ph); images++; continue; }
            charts.i((Integer) p.chart[0]).s((String) p.chart[1]).f(px).f(py).f(pw).f(ph);
            List<?> series = (List<?>) p.chart[2];
            charts.i(series.size());
            for (Object se : series) {
                float[] vals = (float[]) ((Object[]) se)[0];
                List<?> cats = (List<?>) ((Object[]) se)[1];
                charts.i(vals.length);
                for (float v : vals) charts.f(v);
                charts.i(cats.size());
                for (Object k : cats) charts.s((String) k);
            }
            nCharts++;
        }
        return o.i(images).raw(pics.done()).i(nCharts).raw(charts.done()).done();
    }

    @Implementation
    public static byte[] nativeReadMedia(long handle, int index) {
        Book b = BOOKS.get(handle);
        return b == null || index < 0 || index >= b.media.size() ? null : b.media.get(index);
    }

    @Implementation
    public static float[] nativeGetCellRect(long handle, int sheet, int row, int col) {
        Sheet s = sheet(handle, sheet);
        return s == null ? null : new float[]{s.left(col), s.top(row), s.colW(col), s.rowH(row)};
    }

    @Implementation
    public static byte[] nativeSearch(long handle, String query, int sheet, int maxResults) {
        Book b = BOOKS.get(handle);
        Out hits = new Out();
        int n = 0;
        String q = query.toLowerCase();
        for (int si = 0; b != null && si < b.sheets.size(); si++) {
            if (sheet >= 0 && si != sheet) continue;
            Sheet s = b.sheets.get(si);
            for (int r = 0; r < s.rows.size(); r++) {
                for (int c = 0; c < s.rows.get(r).cells.length && n < maxResults; c++) {
                    String t = s.text(r, c);
                    if (!t.isEmpty() && t.toLowerCase().contains(q)) { hits.i(si).i(r).i(c).s(t); n++; }
                }
            }
        }
        return new Out().i(n).raw(hits.done()).done();
    }

    @Implementation
    public static boolean nativeSetColumnWidth(long handle, int sheet, int col, float width) {
        Sheet s = sheet(handle, sheet);
        if (s == null) return false;
        s.widths.put(col, width);
        return true;
    }

    /** About 7 units a character, as Calibri 11 is in Excel, plus padding. */
    @Implementation
    public static float nativeAutoFitColumn(long handle, int sheet, int col) {
        Sheet s = sheet(handle, sheet);
        if (s == null) return 0f;
        int len = 0;
        for (int r = 0; r < s.rows.size(); r++) len = Math.max(len, s.text(r, col).length());
        float w = Math.min(1200f, Math.max(20f, len * 7f + 12f));
        s.widths.put(col, w);
        return w;
    }

    /** Numbers before text, text without case, blanks always last; rows keep their order among equals. */
    @Implementation
    public static boolean nativeSortColumn(long handle, int sheet, int col, boolean isAscending, int headerRows) {
        Sheet s = sheet(handle, sheet);
        if (s == null || headerRows >= s.rows.size()) return s != null;
        Comparator<Row> cmp = (a, b) -> {
            Cell x = a.cells.length > col ? a.cells[col] : null, y = b.cells.length > col ? b.cells[col] : null;
            if (x != null && y != null && x.num != null && y.num != null) return Double.compare(x.num, y.num);
            if (x != null && x.num != null) return -1;
            if (y != null && y.num != null) return 1;
            return (x == null ? "" : x.text).compareToIgnoreCase(y == null ? "" : y.text);
        };
        Comparator<Row> dir = isAscending ? cmp : cmp.reversed();
        Comparator<Row> blanksLast = Comparator.comparing((Row r) -> r.cells.length <= col || r.cells[col] == null || r.cells[col].text.isEmpty());
        s.rows.subList(Math.max(0, headerRows), s.rows.size()).sort(blanksLast.thenComparing(dir));
        return true;
    }

    @Implementation
    public static boolean nativeResetSort(long handle, int sheet) {
        Sheet s = sheet(handle, sheet);
        if (s == null) return false;
        s.rows = new ArrayList<>(s.original);
        return true;
    }

    /** Keeps the data rows whose text in each filtered column is one of the selected values; answers how many are left. */
    @Implementation
    public static int nativeSetColumnFilter(long handle, int sheet, int col, String[] selectedValues, int headerRows) {
        Sheet s = sheet(handle, sheet);
        if (s == null) return -1;
        s.filters.put(col, new HashSet<>(Arrays.asList(selectedValues)));
        return refilter(s, Math.max(0, headerRows));
    }

    static int refilter(Sheet s, int headerRows) {
        int shown = 0;
        for (int r = 0; r < s.rows.size(); r++) {
            Row row = s.rows.get(r);
            row.hidden = false;
            for (Map.Entry<Integer, Set<String>> f : s.filters.entrySet()) row.hidden |= r >= headerRows && !f.getValue().contains(s.text(r, f.getKey()));
            if (r >= headerRows && !row.hidden) shown++;
        }
        return shown;
    }

    @Implementation
    public static boolean nativeClearColumnFilter(long handle, int sheet, int col) {
        Sheet s = sheet(handle, sheet);
        if (s == null) return false;
        s.filters.remove(col);
        refilter(s, s.headerRows());
        return true;
    }

    @Implementation
    public static boolean nativeClearAllFilters(long handle, int sheet) {
        Sheet s = sheet(handle, sheet);
        if (s == null) return false;
        s.filters.clear();
        refilter(s, s.headerRows());
        return true;
    }

    /** Values of the column's data rows with their counts, in ascending order, blank ("") last. */
    @Implementation
    public static byte[] nativeGetColumnDistinctValues(long handle, int sheet, int col, int maxItems) {
        Sheet s = sheet(handle, sheet);
        if (s == null) return null;
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (int r = s.headerRows(); r < s.rows.size(); r++) counts.merge(s.text(r, col), 1, Integer::sum);
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort(Comparator.comparing(String::isEmpty).thenComparing(ShadowXlsxNative::number, Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(String.CASE_INSENSITIVE_ORDER));
        Out o = new Out().i(Math.min(keys.size(), maxItems));
        for (String k : keys.subList(0, Math.min(keys.size(), maxItems))) o.s(k).i(counts.get(k));
        return o.done();
    }

    static Double number(String t) {
        try { return Double.valueOf(t.trim()); } catch (NumberFormatException e) { return null; }
    }

    @Implementation
    public static void nativeClose(long handle) {
        BOOKS.remove(handle);
    }

    /** A growing little-endian buffer. */
    static final class Out {
        ByteBuffer b = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        Out room(int n) {
            if (b.remaining() < n) {
                ByteBuffer c = ByteBuffer.allocate(Math.max(b.capacity() * 2, b.position() + n)).order(ByteOrder.LITTLE_ENDIAN);
                c.put(b.array(), 0, b.position());
                b = c;
            }
            return this;
        }
        Out i(int v) { room(4).b.putInt(v); return this; }
        Out f(float v) { room(4).b.putFloat(v); return this; }
        Out z(boolean v) { room(1).b.put((byte) (v ? 1 : 0)); return this; }
        Out raw(byte[] v) { room(v.length).b.put(v); return this; }
        Out s(String v) { byte[] u = v.getBytes(StandardCharsets.UTF_8); return i(u.length).raw(u); }
        byte[] done() { return Arrays.copyOf(b.array(), b.position()); }
    }
}
