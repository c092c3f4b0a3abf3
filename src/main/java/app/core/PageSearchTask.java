package app.core;

import android.app.Activity;
import android.graphics.RectF;

import com.ralsatra.sdk.DocxNative;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Searches a Word document for a query (ignoring case) and hands the hits, tagged with the search
 * generation, to the panel on the UI thread. The engine answers an int count and per hit the page
 * and the match's left, top, right and bottom in page points.
 */
public final class PageSearchTask implements Runnable {
    public final DocxDocument document;
    public final String query;
    public final WordSearchPanel panel;
    public final int generation;
    public final int tag;

    public PageSearchTask(DocxDocument document, String query, WordSearchPanel panel, int generation, int tag) {
        this.document = document;
        this.query = query;
        this.panel = panel;
        this.generation = generation;
        this.tag = tag;
    }

    @Override
    public final void run() {
        ArrayList hits = new ArrayList();
        byte[] bytes = null;
        if (this.document.ensureOpen()) {
            ReentrantReadWriteLock.ReadLock readLock = this.document.rwLock.readLock();
            readLock.lock();
            try {
                if (!this.document.closed && this.document.nativeHandle != 0L) {
                    bytes = DocxNative.nativeSearch(this.document.nativeHandle, this.query, 0);
                }
            } finally {
                readLock.unlock();
            }
        }
        if (bytes != null && bytes.length >= 4) {
            ByteBuffer buffer = BinaryReader.wrap(bytes);
            for (int n = buffer.getInt(); n > 0 && buffer.remaining() >= 20; n--) {
                hits.add(new SearchHit(buffer.getInt(), new RectF(buffer.getFloat(), buffer.getFloat(), buffer.getFloat(), buffer.getFloat())));
            }
        }
        WordSearchPanel panel = this.panel;
        ((Activity) panel.host.target).runOnUiThread(() -> {
            panel.hits = hits;
            panel.host.onSearchHits(this.generation, hits);
        });
    }
}
