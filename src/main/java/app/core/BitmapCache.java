package app.core;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * A size-bounded LRU cache of the readers: bitmaps count their bytes, byte arrays their length,
 * strings their characters; the slides' caches count KiB. kind names the user (0 Word pages, 1 and
 * 2 EPUB, 3 PDF, 4 slides, 5 slide images, 6 sheet images).
 */
public final class BitmapCache extends LruCache<Object, Object> {
    public final int kind;

    public BitmapCache(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        int size = value instanceof Bitmap ? ((Bitmap) value).getAllocationByteCount() : value instanceof byte[] ? ((byte[]) value).length
                : value instanceof String ? ((String) value).length() : 1;
        return kind == 4 || kind == 5 ? Math.max(1, size / 1024) : size;
    }
}
