/*
 * Bundles many unrelated callbacks into one Action2. invoke switches on kind, casts first and
 * second to the types that case expects, then does that case's work and returns either
 * UnitValue.INSTANCE or a computed value. Several cases clear loading flags on a reader screen and
 * show an error toast through its ReaderBridge. The two search cases hold a document's read lock
 * around a native call and turn its output into a list. A kind outside 0 to 19 falls to the
 * default case, the outline jump.
 */
package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.ExcelViewerActivity;
import cn.lanmelin.office.MainActivity;
import cn.lanmelin.office.PptViewerActivity;
import cn.lanmelin.office.R;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrofen.sdk.PptxNative;
import com.bratetra.sdk.XlsxNative;

import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

// Runs one of several small actions, selected by kind, on the two captured objects.
public final class DispatchTask implements Action2 {
    /**
     * Chooses the switch branch in invoke; any value other than 0 to 19 runs the default branch.
     */
    public final int kind;
    /**
     * First and second are cast only when invoke runs, so a kind that does not match the captured
     * objects fails there with ClassCastException.
     */
    public final Object first;
    public final Object second;

    public DispatchTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Runs first when it is set and second otherwise; second is not checked, so two
                // nulls throw on invoke.
                Action2 task = (Action2) this.first;
                if (task == null) {
                    task = (Action2) this.second;
                }
                task.invoke();
                return UnitValue.INSTANCE;
            case 1:
                try {
                    // Returns the stream opened by the content resolver. FileNotFoundException is
                    // checked, so sneakyThrow rethrows it out of invoke without a throws clause.
                    return ((Context) this.first).getContentResolver().openInputStream((Uri) this.second);
                } catch (FileNotFoundException e) {
                    throw sneakyThrow(e);
                }
            case 2:
                EpubReader epubState = (EpubReader) this.first;
                // The ready flag is cleared before the toast is built, so the reader no longer
                // reports ready while the error shows.
                epubState.ready.setValue(Boolean.FALSE);
                ReaderBridge epubErrors = epubState.host;
                String parseFailed = ((DocumentReaderActivity) epubErrors.target).getString(R.string.epub_parse_failed);
                Checks.checkExpressionNotNull(parseFailed, "getString(...)");
                epubErrors.showErrorToast((Throwable) this.second, parseFailed);
                return UnitValue.INSTANCE;
            case 3:
                // Reference comparison: this is true only while the activity still holds this
                // exact workbook object, and false once it is replaced, even by an equal one.
                return ((ExcelViewerActivity) this.first).workbook == ((ExcelBook) this.second) ? Boolean.TRUE : Boolean.FALSE;
            case 4:
                ExcelBook workbook = (ExcelBook) this.first;
                String str = (String) this.second;
                int i = ExcelViewerActivity.DEFAULT_INDEX;
                workbook.getClass();
                Checks.checkParameterNotNull(str, "query");
                Object emptyResult = EmptyList.INSTANCE;
                // The read lock is held through the native search and parsing. The finally
                // releases it on every exit, including the early return of matches and any
                // exception.
                ReentrantReadWriteLock.ReadLock workbookLock = workbook.lock.readLock();
                workbookLock.lock();
                try {
                    if (!workbook.closed) {
                        long handle = workbook.handle;
                        // The empty result comes back when the workbook is closed, its handle is
                        // 0, or the query is empty. It also comes back when the native bytes are
                        // null or shorter than 4.
                        if (handle != 0L && str.length() != 0) {
                            byte[] bytes = XlsxNative.INSTANCE.nativeSearch(handle, str, -1, 500);
                            if (bytes != null && bytes.length >= 4) {
                                ByteBuffer buffer = BinaryReader.wrap(bytes);
                                // The buffer starts with a record count. Each record is then three
                                // ints, sheet, row and column, followed by a string.
                                int count = buffer.getInt();
                                // The initial capacity is the count clamped to 0..500. A negative
                                // count gives capacity 0, and the loop then adds nothing.
                                ArrayList matches = new ArrayList(MathUtil.clamp(count, 0, 500));
                                // Parsing stops at the stated count, when fewer than 16 bytes
                                // remain, or when readString returns null, and keeps the matches
                                // read so far. For example, a count of 3 with bytes for only 2
                                // records yields 2 matches.
                                for (int index = 0; index < count && buffer.remaining() >= 16; index++) {
                                    int sheet = buffer.getInt();
                                    int row = buffer.getInt();
                                    int column = buffer.getInt();
                                    String text = BinaryReader.readString(buffer);
                                    if (text == null) {
                                        break;
                                    }
                                    matches.add(new CellMatch(sheet, row, column, text));
                                }
                                return matches;
                            }
                        }
                    }
                } finally {
                    workbookLock.unlock();
                }
                return emptyResult;
            case 5:
                int i2 = ExcelViewerActivity.DEFAULT_INDEX;
                ExcelViewerActivity excelViewerActivity = (ExcelViewerActivity) this.first;
                Object systemService = excelViewerActivity.getSystemService("clipboard");
                // A clipboard service of another type, or no service, skips the copy. The toast
                // and the selection clearing below still run.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("cell", (String) this.second));
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(excelViewerActivity, excelViewerActivity.getString(R.string.copied_to_clipboard), 0).show();
                SheetGridView sheetGridView = excelViewerActivity.sheetView;
                if (sheetGridView != null) {
                    sheetGridView.clearSelection();
                }
                return UnitValue.INSTANCE;
            case 6:
                Iterable<ColumnValueCount> iterable = (Iterable) ((ColumnFilterSpec) this.first).distinctValues;
                // Takes each entry's value into a list and then a set, so repeated values collapse
                // before the set replaces the state's value.
                ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(iterable));
                for (ColumnValueCount entry : iterable) {
                    arrayList.add(entry.value);
                }
                Set keys = ListUtils.toSet(arrayList);
                int i3 = ExcelViewerActivity.DEFAULT_INDEX;
                ((MutableState) this.second).setValue(keys);
                return UnitValue.INSTANCE;
            case 7:
                float f = MainActivity.TILT_COS;
                StateValue sharedState = FlagHolder.state;
                FileInfo fileInfo = (FileInfo) this.second;
                MainActivity mainActivity = (MainActivity) this.first;
                Checks.checkParameterNotNull(mainActivity, "context");
                // Stores the offered versionCode under ignored_update_version using apply, which
                // writes asynchronously, then clears the pending dialog.
                mainActivity.getSharedPreferences("reader_prefs", 0).edit().putInt("ignored_update_version", fileInfo.versionCode).apply();
                mainActivity.pendingDialog.setValue((Object) null);
                return UnitValue.INSTANCE;
            case 8:
                float f2 = MainActivity.TILT_COS;
                ((Function1) this.first).invoke((FileFilter) this.second);
                return UnitValue.INSTANCE;
            case 9:
                Object value = ((MutableState) this.first).getValue();
                Boolean bool = Boolean.FALSE;
                // The result is true when the boolean state is set or the float state is above 0.
                // With false and 0.0 it is false.
                if (((Boolean) value).booleanValue() || ((Number) ((StateValue) this.second).getValue()).floatValue() > 0.0f) {
                    bool = Boolean.TRUE;
                }
                return bool;
            case 10:
                Controller pdfController = (Controller) this.first;
                // Loading is cleared before the toast. A null error message is formatted as an
                // empty string rather than the text null.
                pdfController.loadingState.setValue(Boolean.FALSE);
                ReaderBridge host = pdfController.host;
                Context target = (DocumentReaderActivity) host.target;
                Throwable error = (Throwable) this.second;
                String message = error.getMessage();
                String string = target.getString(R.string.file_read_failed_fmt, message != null ? message : "");
                Checks.checkExpressionNotNull(string, "getString(...)");
                host.showErrorToast(error, string);
                return UnitValue.INSTANCE;
            case 11:
                // Opens the match's page with TRUE as the second argument; when no menu target is
                // set, the match is ignored.
                Function2 menuTarget = ((Controller) this.first).menuTarget;
                if (menuTarget != null) {
                    menuTarget.invoke(Integer.valueOf(((SearchMatch) this.second).page), Boolean.TRUE);
                }
                return UnitValue.INSTANCE;
            case 12:
                ((ImageSizeCallback) this.first).onSize((ImageSize) this.second);
                return UnitValue.INSTANCE;
            case 13:
                Controller controller = (Controller) this.first;
                // Identity check: the selection is cleared, with false passed to
                // clearSelectionState, only while the controller still holds this exact view. A
                // callback for a replaced selection therefore does nothing.
                if (controller.selection == ((ZoomableCropView) this.second)) {
                    controller.clearSelectionState(false);
                }
                return UnitValue.INSTANCE;
            case 14:
                int i4 = PptViewerActivity.STABILITY;
                // Reference comparison, as for the workbook: true only while the activity's
                // current document is this same object.
                return ((PptViewerActivity) this.first).getDocument() == ((Document) this.second) ? Boolean.TRUE : Boolean.FALSE;
            case 15:
                int i5 = PptViewerActivity.STABILITY;
                Document pptDocument = (Document) this.first;
                pptDocument.getClass();
                String str2 = (String) this.second;
                Checks.checkParameterNotNull(str2, "query");
                int[] pages = new int[0];
                // The handle is read and searched under the read lock; a handle of 0 leaves pages
                // as the empty array.
                ReentrantReadWriteLock.ReadLock readLock = pptDocument.lock.readLock();
                readLock.lock();
                try {
                    long documentHandle = pptDocument.nativeHandle;
                    if (documentHandle != 0) {
                        pages = PptxNative.INSTANCE.nativeSearchText(documentHandle, str2);
                    }
                } finally {
                    readLock.unlock();
                }
                Checks.checkParameterNotNull(pages, "<this>");
                int length = pages.length;
                // Converts the page array: no pages gives EmptyList.INSTANCE, one gives a
                // single-element list, and more gives an ArrayList in array order. For example,
                // {2, 5} becomes [2, 5].
                if (length != 0) {
                    if (length != 1) {
                        ArrayList arrayList2 = new ArrayList(pages.length);
                        for (int page : pages) {
                            arrayList2.add(Integer.valueOf(page));
                        }
                        return arrayList2;
                    }
                    return ListUtils.listOf(pages[0]);
                }
                List list = EmptyList.INSTANCE;
                return list;
            // Sets first to false and then second to true, in that order.
            case 16:
                ((MutableState) this.first).setValue(Boolean.FALSE);
                ((MutableState) this.second).setValue(Boolean.TRUE);
                return UnitValue.INSTANCE;
            case 17:
                ((Function1) this.first).invoke(this.second);
                return UnitValue.INSTANCE;
            case 18:
                DocumentViewModel documentViewModel = (DocumentViewModel) this.first;
                // Both the layout-busy and loading flags are cleared before the toast, and a null
                // message is formatted as an empty string.
                documentViewModel.layoutBusyFlag.setValue(Boolean.FALSE);
                documentViewModel.loadingFlag.setValue(Boolean.FALSE);
                ReaderBridge host2 = documentViewModel.host;
                Context target2 = (DocumentReaderActivity) host2.target;
                Exception exception = (Exception) this.second;
                String message2 = exception.getMessage();
                String string2 = target2.getString(R.string.file_read_failed_fmt, message2 != null ? message2 : "");
                Checks.checkExpressionNotNull(string2, "getString(...)");
                host2.showErrorToast(exception, string2);
                return UnitValue.INSTANCE;
            case 19:
                DocumentView documentView = ((DocumentViewModel) this.first).pageView;
                if (documentView != null) {
                    // Scrolls to the heading's index only when a page view exists; otherwise
                    // nothing happens.
                    documentView.scrollToMatch(((HeadingEntry) this.second).index);
                }
                return UnitValue.INSTANCE;
            default:
                OutlineItem outlineItem = (OutlineItem) this.first;
                WordSearchPanel wordSearchPanel = (WordSearchPanel) this.second;
                // The logged page is 1-based: pageIndex 0 is logged as 1, while scrollTo below
                // still receives the 0-based pageIndex.
                int i6 = outlineItem.pageIndex + 1;
                Bundle bundle = new Bundle();
                bundle.putLong("page_index", (long) i6);
                // The event is logged only when analytics is enabled and an instance exists; the
                // scroll runs either way.
                if (PrefsHolder.analyticsEnabled) {
                    FirebaseAnalytics firebaseAnalytics = PrefsHolder.analytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.a.logEvent((String) null, "word_outline_jump", bundle, false);
                    }
                }
                PageView pageView = wordSearchPanel.documentView;
                if (pageView != null) {
                    // Scrolls 40 units above the item's offset, with a floor of 0. An offsetY of
                    // 100 gives 60, and an offsetY of 25 gives 0.
                    pageView.scrollTo(Math.max(0.0f, outlineItem.offsetY - 40.0f), outlineItem.pageIndex);
                }
                return UnitValue.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throw needs no declared checked type. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), though the method
        // never returns.
        throw (T) thrown;
    }
}
