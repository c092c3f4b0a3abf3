/*
 * An Action2 whose invoke performs one of five jobs on the DocumentReaderActivity, chosen by kind.
 * Kind 0 resolves a DocFormat from intent extras, and kind 1 builds the reader object for the
 * activity's current DocFormat. Kind 2 finishes the activity, kind 3 runs
 * DocumentViewActivity.searchCurrentQuery, and any other kind clears outlineItems. Kinds 2 and
 * above return UnitValue.INSTANCE.
 */
package app.core;

import android.content.Intent;

import cn.lanmelin.office.DocumentReaderActivity;

import java.util.Iterator;
import java.util.Locale;

import app.core.Action2;
import app.core.StringUtils;
import app.core.Checks;
import app.core.UnitValue;
import app.core.NoWhenBranchError;

/**
 * 文档阅读界面使用的回调集合，按 kind 分派。
 */
public final class ReaderInitializer implements Action2 {

    public final int kind;
    public final DocumentReaderActivity activity;
    public ReaderInitializer(DocumentReaderActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

	@Override
	public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
            DocumentReaderActivity activity = this.activity;
            switch (this.kind) {
                case 0: {
                    int defaultPage = DocumentReaderActivity.DEFAULT_PAGE;
                    Intent intent = activity.getIntent();
                    String lowerExt = null;
                    // Each extra is read through a fresh getIntent() call with its own null check.
                    // A missing intent acts like a missing extra, which makes the result fall
                    // through to TXT.
                    String docType = intent == null ? null : intent.getStringExtra("extra_doc_type");
                    if (docType != null && !StringUtils.isBlank(docType)) {
                        // Linear search for the first entry whose name() Checks.areEqual to
                        // docType; when none matches, found is null and the code goes on to the
                        // extension lookup.
                        Iterator it = DocFormat.ENTRIES.iterator();
                        Object found;
                        do {
                            if (!it.hasNext()) {
                                found = null;
                                break;
                            }
                            found = it.next();
                        } while (!Checks.areEqual(((DocFormat) found).name(), docType));
                        DocFormat docFormat = (DocFormat) found;
                        if (docFormat != null) {
                            return docFormat;
                        }
                    }
                    // Extension sources are tried in order: extra_file_ext, then the text after
                    // the last '.' of extra_file_name, then the same for extra_file_path. The name
                    // and path are consulted only when extra_file_ext is absent, so an empty
                    // extra_file_ext still wins.
                    Intent intent2 = activity.getIntent();
                    String ext = intent2 == null ? null : intent2.getStringExtra("extra_file_ext");
                    if (ext == null) {
                        Intent intent3 = activity.getIntent();
                        String fileName = intent3 == null ? null : intent3.getStringExtra("extra_file_name");
                        if (fileName != null) {
                            ext = StringUtils.substringAfterLast(fileName, '.', "");
                        } else {
                            Intent intent4 = activity.getIntent();
                            String filePath = intent4 == null ? null : intent4.getStringExtra("extra_file_path");
                            if (filePath != null) {
                                ext = StringUtils.substringAfterLast(filePath, '.', "");
                            }
                        }
                    }
                    if (ext != null) {
                        // Locale.US keeps lowercasing independent of the device locale; for
                        // example, a file name of "Report.DOCX" yields "docx" and therefore WORD.
                        Locale locale = Locale.US;
                        Checks.checkNotNullExpressionValue(locale, "US");
                        lowerExt = ext.toLowerCase(locale);
                        Checks.checkNotNullExpressionValue(lowerExt, "toLowerCase(...)");
                    }
                    // No extension at all becomes the empty string, so the switch never sees null;
                    // that case and any unlisted extension return TXT.
                    String str = lowerExt != null ? lowerExt : "";
                    switch (str) {
                        case "md":
                        case "markdown":
                            return DocFormat.MD;
                        case "pdf":
                            return DocFormat.PDF;
                        case "docx":
                        case "doc":
                            return DocFormat.WORD;
                        case "epub":
                            return DocFormat.EPUB;
                        default:
                            return DocFormat.TXT;
                    }
                }
                case 1: {
                    // The current DocFormat's ordinal picks the reader, and each reader is built
                    // around activity.activityResultHandler; a null value from lazyDocumentState
                    // throws here.
                    int ordinal = ((DocFormat) activity.lazyDocumentState.getValue()).ordinal();
                    ReaderBridge readerBridge = activity.activityResultHandler;
                    switch (ordinal) {
                        case 0:
                            return new WordSearchPanel(readerBridge);
                        case 1:
                        case 2:
                            // Ordinals 1, 2 and 5 all give DocumentViewModel with false, while
                            // ordinal 4 gives it with true.
                            return new DocumentViewModel(readerBridge, false);
                        case 3:
                            return new Controller(readerBridge);
                        case 4:
                            return new DocumentViewModel(readerBridge, true);
                        case 5:
                            return new DocumentViewModel(readerBridge, false);
                        case 6:
                            return new EpubReader(readerBridge);
                        default:
                            // An ordinal outside 0–6 throws NoWhenBranchError.
                            throw new NoWhenBranchError();
                    }
                }
                case 2: {
                    int defaultPage = DocumentReaderActivity.DEFAULT_PAGE;
                    activity.finish();
                    return unit;
                }
                case 3: {
                    int defaultPage = DocumentReaderActivity.DEFAULT_PAGE;
                    DocumentViewActivity.searchCurrentQuery(activity);
                    return unit;
                }
                default: {
                    int defaultPage = DocumentReaderActivity.DEFAULT_PAGE;
                    // Setting the value to null rather than an empty list is what this branch
                    // stores for outlineItems.
                    activity.outlineItems.setValue(null);
                    return unit;
                }
            }
    }
}
