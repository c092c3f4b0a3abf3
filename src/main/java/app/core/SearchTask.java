package app.core;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import cn.lanmelin.office.PdfLiteNative;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Background jobs of the viewers, chosen by the constructor. Kind 0 loads a PDF's outline through the
 * engine (nativeExtractOutlineFd: int entries, then per entry int level, int page or -1, int title
 * length, title UTF-8) and, back on the UI thread (invoke), keeps it in the Controller and hands the
 * outline items to the callback. An unreadable outline counts as none.
 */
public final class SearchTask implements Runnable, Action2 {
    public final int kind;
    public final Object owner;
    public final Context context;
    public final String path;
    public final Object callback;
    public final Object format;
    public Object result;
    public int generation;

    public SearchTask(Context context, String path, Controller owner, ActivityTask callback, NumberFormat format, Controller controller) {
        this.kind = 0;
        this.owner = owner;
        this.context = context;
        this.path = path;
        this.callback = callback;
        this.format = format;
    }

    /** Kind 3: the text reader's search; the hits are the indexes of the blocks whose text holds the query (any case). */
    public SearchTask(List pages, DocumentViewModel owner, String query, int generation, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = null;
        this.path = query;
        this.callback = pages;
        this.format = generation;
    }

    /**
     * Kind 1: the sheet and slide viewers' search. search runs on the executor; back on the UI
     * thread its hits go to the viewer, tagged with generation, while isCurrent still answers true.
     */
    public SearchTask(Action2 search, DocumentViewActivity owner, Action2 isCurrent, int generation) {
        this.kind = 1;
        this.owner = owner;
        this.context = owner;
        this.path = null;
        this.callback = search;
        this.format = isCurrent;
        this.generation = generation;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            List hits = (List) ((Action2) callback).invoke();
            DocumentViewActivity activity = (DocumentViewActivity) owner;
            activity.runOnUiThread(() -> {
                if (Boolean.TRUE.equals(((Action2) format).invoke())) activity.onSearchResults(generation, hits);
            });
            return;
        }
        if (kind == 3) {
            ArrayList hits = new ArrayList<>();
            List pages = (List) callback;
            for (int i = 0; i < pages.size(); i++) {
                if (StringUtils.contains(((TextBlock) pages.get(i)).getPlainText(), path, true)) hits.add(i);
            }
            result = hits;
            ((DocumentViewModel) owner).host.post(this);
            return;
        }
        Controller controller = (Controller) owner;
        ArrayList entries = new ArrayList<>();
        try {
            ParcelFileDescriptor descriptor = FileCacheUtils.openFileDescriptor2(context, path);
            byte[] bytes;
            try {
                bytes = PdfLiteNative.nativeExtractOutlineFd(descriptor.getFd());
            } finally {
                descriptor.close();
            }
            ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
            for (int count = buffer.getInt(); count > 0; count--) {
                int level = buffer.getInt();
                int page = buffer.getInt();
                byte[] title = new byte[buffer.getInt()];
                buffer.get(title);
                // entries that lead nowhere are left out
                if (page >= 0) {
                    entries.add(new SearchMatch(new String(title, StandardCharsets.UTF_8), page, level));
                }
            }
        } catch (Throwable e) {
            ResultUtils.createFailure(e);
            entries.clear();
        }
        result = entries;
        controller.host.post(this);
    }

    @Override
    public final Object invoke() {
        if (kind == 3) {
            DocumentViewModel model = (DocumentViewModel) owner;
            model.queryState.setValue(path);
            model.host.onSearchHits((Integer) format, (List) result);
            return UnitValue.INSTANCE;
        }
        Controller controller = (Controller) owner;
        controller.searchResults = (ArrayList) result;
        ((ActivityTask) callback).invoke(Controller.buildOutlineItems((NumberFormat) format, controller, (ArrayList) result));
        return UnitValue.INSTANCE;
    }
}
