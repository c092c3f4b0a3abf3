/*
 * Checks the spreadsheet viewer end to end on files built here: workbooks made with Apache POI and
 * a CSV, opened as another app would open them. Cells are found by where their text is drawn.
 * Helpers turn those positions into taps on headers, drags on the column border and long presses
 * on cells. Others render the window or a dialog into a bitmap to test colours, and synthesize
 * two-finger pinches on the grid. The tests cover sheet switching and the remembered sheet, CSV
 * quoting, sort and filter through the column dialog, column resizing, cell copy, zoom bounds with
 * scrolling, cross-sheet search and conditional formatting.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.lanmelin.office.ExcelViewerActivity;

import com.bratetra.sdk.XlsxNative;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.poi.ss.usermodel.ComparisonOperator;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFConditionalFormattingRule;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSheetConditionalFormatting;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The spreadsheet viewer: a two-sheet workbook and a CSV made here, opened as another app would open them. */
@RunWith(RobolectricTestRunner.class)
public class SheetViewerTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Sheet "Fruit": Name, Qty and four rows; sheet "Notes": one cell. */
    File book() throws Exception {
        File file = dir.newFile("fruit.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            XSSFSheet fruit = wb.createSheet("Fruit");
            fruit.createRow(0).createCell(0).setCellValue("Name");
            fruit.getRow(0).createCell(1).setCellValue("Qty");
            String[] names = {"apple", "pear", "plum", "fig"};
            // Quantities 3, 12, 7, 12 are chosen so that column B holds three distinct values, a
            // filter on 12 keeps two rows (pear and fig), and a descending sort orders pear above
            // plum above apple.
            int[] qty = {3, 12, 7, 12};
            for (int r = 1; r <= names.length; r++) {
                fruit.createRow(r).createCell(0).setCellValue(names[r - 1]);
                fruit.getRow(r).createCell(1).setCellValue(qty[r - 1]);
            }
            wb.createSheet("Notes").createRow(0).createCell(0).setCellValue("hidden gem");
            wb.write(out);
        }
        return file;
    }

    static ExcelViewerActivity open(File file) throws Exception {
        ExcelViewerActivity viewer = (ExcelViewerActivity) Screen.open(file);
        // open returns only once a text containing "rows ×", the size summary, is drawn, so
        // callers start on a loaded sheet.
        assertTrue(Screen.waitFor(viewer, "rows ×"));
        return viewer;
    }

    /** Where a text drawn exactly so sits on the screen. */
    static float[] at(Activity activity, String text) {
        float[] at = Screen.texts(activity).get(text);
        // The failure lists every drawn text, so a missing label can be traced to what was
        // actually drawn.
        if (at == null) throw new AssertionError("no text " + text + " in " + Screen.texts(activity).keySet());
        return at;
    }

    /** Taps the column header with this letter. */
    static void tapHeader(Activity activity, String letter) {
        float[] at = at(activity, letter);
        // The tap lands 2 px right of and 6 px above the header letter's recorded point, on the
        // letter itself.
        Screen.tap(activity, at[0] + 2, at[1] - 6);
    }
    @Test
    public void showsCellsSwitchesSheetsAndReopensOnTheSavedSheet() throws Exception {
        File file = book();
        ExcelViewerActivity viewer = open(file);
        assertTrue(Screen.shows(viewer, "5 rows × 2 columns"));
        assertTrue(Screen.shows(viewer, "apple") && Screen.shows(viewer, "12") && Screen.shows(viewer, "Notes"));
        // The two sheet tabs must sit on exactly the same row, with zero tolerance.
        assertEquals(at(viewer, "Fruit")[1], at(viewer, "Notes")[1], 0f);
        Screen.tapText(viewer, "Notes");
        assertTrue(Screen.waitFor(viewer, "hidden gem"));
        assertFalse(Screen.shows(viewer, "apple"));
        assertTrue(Screen.shows(viewer, "Fruit"));
        assertTrue(Screen.shows(viewer, "1 rows × 1 columns"));
        // The viewer is paused and settled before a second viewer opens the same file. The new one
        // must show Notes straight away, so the chosen sheet survives across instances.
        viewer.onPause();
        Screen.settle();
        assertTrue(Screen.waitFor(open(file), "hidden gem"));
    }

    @Test
    public void opensCsv() throws Exception {
        File csv = dir.newFile("list.csv");
        // The quoted field contains a comma. "2 rows × 2 columns" shows that the comma inside the
        // quotes does not split the field.
        Files.write(csv.toPath(), "name,qty\n\"pear, green\",5\n".getBytes(StandardCharsets.UTF_8));
        ExcelViewerActivity viewer = open(csv);
        assertTrue(Screen.shows(viewer, "2 rows × 2 columns") && Screen.shows(viewer, "pear, green"));
        Bundle load = null;
        for (Map.Entry<String, Bundle> e : PrefsHolder.analytics.a.events) if (e.getKey().equals("doc_load")) load = e.getValue();
        // The last doc_load event recorded is used, and its type and extension are checked
        // together.
        assertEquals("excel csv", load.getString("doc_type") + " " + load.getString("file_ext"));
    }

    @Test
    public void columnDialogSortsAndFiltersAndToolbarSortNeedsAColumn() throws Exception {
        ExcelViewerActivity viewer = open(book());
        Screen.tapText(viewer, "Sort");
        assertEquals("Tap a column header first", ShadowToast.getTextOfLatestToast());
        tapHeader(viewer, "B");
        // "Search 3 values" matches column B's distinct data values 3, 12 and 7; the header Qty is
        // not counted.
        assertTrue(Screen.dialogTexts().containsKey("Column B") && Screen.dialogTexts().containsKey("Search 3 values"));
        Screen.tapInDialog("Sort");
        assertTrue(Screen.waitFor(viewer, "Column B descending"));
        // Smaller y is higher on screen, so descending order is pear (12) above plum (7) above
        // apple (3).
        assertTrue(at(viewer, "pear")[1] < at(viewer, "plum")[1] && at(viewer, "plum")[1] < at(viewer, "apple")[1]);
        tapHeader(viewer, "B ↓");
        // The Apply filter label must be visibly drawn on its button before it is tapped.
        assertTrue(inked("Apply filter"));
        Screen.tapInDialog("Clear");
        // Clear unticks every value, and then only 12 is ticked, so the filter keeps pear and fig.
        Screen.tapInDialog("12");
        Screen.tapInDialog("Apply filter");
        // Polls at most 100 settles until the summary reports the filter, because it is applied
        // asynchronously.
        for (int i = 0; i < 100 && !viewer.filterSummary.getValue().toString().contains("Filter on B"); i++) Screen.settle();
        assertEquals("Applied: Column B descending · Filter on B", viewer.filterSummary.getValue());
        assertEquals("Filter applied: 2 rows", ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.shows(viewer, "fig") && !Screen.shows(viewer, "plum") && !Screen.shows(viewer, "apple"));
        // The header text now carries both the sort arrow and the filter mark, so the exact drawn
        // label changes again.
        tapHeader(viewer, "B ↓ ▼");
        Screen.tapInDialog("Reset");
        for (int i = 0; i < 100 && !viewer.filterSummary.getValue().toString().isEmpty(); i++) Screen.settle();
        assertEquals("", viewer.filterSummary.getValue());
        // Reset drops both the sort and the filter, restoring file order: apple above pear and
        // plum above fig.
        assertTrue(at(viewer, "apple")[1] < at(viewer, "pear")[1] && at(viewer, "plum")[1] < at(viewer, "fig")[1]);
    }

    /** Whether a label of the latest dialog shows on its button: its first letters differ from the fill just left of it. */
    static boolean inked(String label) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        float[] at = Screen.dialogTexts().get(label);
        // The fill colour is sampled 4 px left of and above the label's point. Ink counts the
        // pixels in a 30 × 8 box just above the label's y whose red channel differs from that fill
        // by more than 80.
        int fill = shot.getPixel((int) at[0] - 4, (int) at[1] - 4), ink = 0;
        for (int x = (int) at[0]; x < at[0] + 30; x++) {
            for (int y = (int) at[1] - 8; y < at[1]; y++) ink += Math.abs(Color.red(shot.getPixel(x, y)) - Color.red(fill)) > 80 ? 1 : 0;
        }
        return ink > 0;
    }

    /** Presses the border between columns A and B in the header strip, moves it by dx in steps and lets go; presses times times. */
    static void dragBorder(Activity activity, float dx, int times) {
        float[] a = at(activity, "A"), b = at(activity, "B");
        // The press lands halfway between the A and B labels plus 4 px, 6 px above their y.
        float x = (a[0] + b[0]) / 2 + 4, y = a[1] - 6;
        View root = activity.getWindow().getDecorView();
        for (int t = 0; t < times; t++) {
            long now = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // With dx 0 no move events are sent, so two repetitions make a double tap on the
            // border.
            for (int i = 1; i <= 4 && dx != 0; i++) root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + dx, y, 0));
        }
        Screen.settle();
    }

    @Test
    public void resizesAColumnByDraggingItsBorderAndFitsItOnADoubleTap() throws Exception {
        ExcelViewerActivity viewer = open(book());
        long handle = viewer.workbook.handle;
        // Element 2 of the native cell rect is read before and after each gesture, to measure
        // column A's change.
        float before = XlsxNative.INSTANCE.nativeGetCellRect(handle, 0, 0, 0)[2];
        dragBorder(viewer, 0, 2);
        float fitted = XlsxNative.INSTANCE.nativeGetCellRect(handle, 0, 0, 0)[2];
        // The double tap fits the column to its content, which is narrower than the initial width.
        assertTrue(fitted < before);
        dragBorder(viewer, 120, 1);
        // A 120 px drag must widen the fitted column by more than 20 units.
        assertTrue(XlsxNative.INSTANCE.nativeGetCellRect(handle, 0, 0, 0)[2] > fitted + 20);
    }

    @Test
    public void longPressSelectsACellCopyPutsItOnTheClipboardAndHeadersHide() throws Exception {
        ExcelViewerActivity viewer = open(book());
        float[] plum = at(viewer, "plum");
        View root = viewer.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, plum[0] + 4, plum[1] - 6, 0));
        // The looper idles 800 ms between down and up, so the press counts as a long press and
        // selects the cell.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, plum[0] + 4, plum[1] - 6, 0));
        Screen.settle();
        assertEquals("plum", viewer.pendingSelection.getValue());
        SheetGridView grid = Screen.find(root, SheetGridView.class);
        int height = grid.getHeight();
        // Tapping the drawn ": plum" text copies the selection and shows the toast checked below.
        Screen.tapText(viewer, ": plum");
        ClipboardManager clipboard = viewer.getSystemService(ClipboardManager.class);
        assertEquals("plum", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        Screen.tapText(viewer, "Headers");
        // Headers is a toggle: the first tap removes the column letters and the second tap brings
        // them back.
        assertFalse(Screen.texts(viewer).containsKey("A"));
        Screen.tapText(viewer, "Headers");
        assertTrue(Screen.texts(viewer).containsKey("A"));
        tapHeader(viewer, "B");
        Screen.tapInDialog("Cancel");
        // Tapping a header and cancelling its dialog selects the whole column. The selection joins
        // the cells with newlines, while the bar shows them with spaces, for example "Copy: Qty 3
        // 12".
        assertTrue(viewer.pendingSelection.getValue().toString().startsWith("Qty\n3\n"));
        assertTrue(Screen.shows(viewer, "Copy: Qty 3 12"));
        // Showing the copy bar must not change the grid's height.
        assertEquals(height, grid.getHeight());
    }

    /** Two fingers on the grid move from spread 'from' to 'to' (px each side of the centre), up and down. */
    static void pinch(View grid, float from, float to) {
        float cx = grid.getWidth() / 2f, cy = grid.getHeight() / 2f;
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            // Each finger is d px from the centre, with d stepping linearly over seven events. For
            // a pinch from 60 to 180, step 3 gives d = 120, so the fingers are 240 px apart.
            float d = from + (to - from) * i / 6;
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = b.x = cx;
            a.y = cy - d;
            b.y = cy + d;
            // The first event adds pointer index 1 to the gesture, after an ACTION_DOWN for
            // pointer 0 has started it. Every later step is a two-pointer move.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            if (i == 0) grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, a.y, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, action, 2, ids, new MotionEvent.PointerCoords[] {a, b}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        Screen.settle();
    }

    @Test
    public void pinchZoomsTheGridWithinItsBoundsAndADragScrollsRows() throws Exception {
        ExcelViewerActivity viewer = open(book());
        SheetGridView grid = Screen.find(viewer.getWindow().getDecorView(), SheetGridView.class);
        float width = at(viewer, "B")[0] - at(viewer, "A")[0];
        pinch(grid, 60, 180);
        // Tripling the spread (60 → 180) must zoom past 1.5, but never beyond maxZoom.
        assertTrue(grid.zoom > 1.5f && grid.zoom <= grid.maxZoom);
        assertTrue(at(viewer, "B")[0] - at(viewer, "A")[0] > width * 1.5f);
        for (int i = 0; i < 2; i++) pinch(grid, 40, 200);
        // Two more fivefold pinches (40 → 200) must leave the zoom clamped exactly at maxZoom.
        assertEquals(grid.maxZoom, grid.zoom, 0f);
        float scrolled = grid.scrollY, fig = at(viewer, "fig")[1], x = grid.getWidth() / 2f, y = grid.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Dragging upward 80 px in four steps must raise scrollY and move the fig row more than 40
        // px up on screen.
        for (int i = 1; i <= 4; i++) grid.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y - 20 * i, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, y - 80, 0));
        Screen.settle();
        assertTrue(grid.scrollY > scrolled && at(viewer, "fig")[1] < fig - 40);
    }

    @Test
    public void searchJumpsToTheHitOnAnotherSheet() throws Exception {
        ExcelViewerActivity viewer = open(book());
        viewer.searchQuery("GEM");
        assertTrue(Screen.waitFor(viewer, "hidden gem"));
        // "GEM" finds "hidden gem" despite the different case, and the viewer switches to sheet
        // index 1, which is Notes.
        assertEquals(1, viewer.sheetIndex.getIntValue());
        viewer.searchQuery("kiwi");
        Screen.settle();
        assertEquals("No matches found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void conditionalFormattingFillsCellsAndDrawsDataBars() throws Exception {
        File file = dir.newFile("cf.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            XSSFSheet sheet = wb.createSheet("CF");
            // Column A is 350, 42.5 and 80.5, so only 350 passes the greater-than-100 rule. Column
            // B runs from 7.5 to 99.5 for the data bars.
            double[][] values = {{350, 7.5}, {42.5, 55.5}, {80.5, 99.5}};
            for (int r = 0; r < 3; r++) for (int c = 0; c < 2; c++) (c == 0 ? sheet.createRow(r) : sheet.getRow(r)).createCell(c).setCellValue(values[r][c]);
            XSSFSheetConditionalFormatting cf = sheet.getSheetConditionalFormatting();
            XSSFConditionalFormattingRule red = cf.createConditionalFormattingRule(ComparisonOperator.GT, "100");
            red.createPatternFormatting().setFillBackgroundColor(IndexedColors.RED.index);
            cf.addConditionalFormatting(new CellRangeAddress[] {CellRangeAddress.valueOf("A1:A3")}, red);
            cf.addConditionalFormatting(new CellRangeAddress[] {CellRangeAddress.valueOf("B1:B3")}, cf.createConditionalFormattingRule(new XSSFColor(new byte[] {0, 0, (byte) 255})));
            wb.write(out);
        }
        ExcelViewerActivity viewer = open(file);
        float[] big = at(viewer, "350"), small = at(viewer, "42.5");
        View root = viewer.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The pixel 4 px above and left of each label is read: it must be exactly red for 350 and
        // plain white for 42.5.
        assertEquals(Color.RED, shot.getPixel((int) big[0] - 4, (int) big[1] - 4));
        assertEquals(Color.WHITE, shot.getPixel((int) small[0] - 4, (int) small[1] - 4));
        int[] bar = new int[2];
        for (int i = 0; i < 2; i++) {
            int y = (int) at(viewer, i == 0 ? "7.5" : "99.5")[1] + 1;
            // Counts the pixels along the line just below each B value where blue exceeds red by
            // more than 60, which are bar pixels. The bar for 99.5 must be more than 20 pixels
            // longer than the bar for 7.5.
            for (int x = 0; x < shot.getWidth(); x++) bar[i] += Color.blue(shot.getPixel(x, y)) - Color.red(shot.getPixel(x, y)) > 60 ? 1 : 0;
        }
        assertTrue(bar[1] > bar[0] + 20);
    }
}
