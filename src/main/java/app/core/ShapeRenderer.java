/*
 * Decodes a binary drawing stream and paints its transform, shape, image and text records onto an
 * Android Canvas. Each draw method reads its record's fields from the ByteBuffer in a fixed order,
 * using the shared readers applyFill, applyStroke and applyShadow, so the buffer must sit at the
 * record's start and ends just past it. skipRecord moves over the same layouts without drawing.
 * The paints, matrix and scratch rectangles are instance fields reused by every call, and
 * loadEmbeddedFonts fills typefaceCache before drawTextBlock looks fonts up. Image bytes come from
 * the document's native handle under its read lock and are decoded once per size bucket into the
 * static bitmapCache.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.obrofen.sdk.PptxNative;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ShapeRenderer {
    /**
     * Reused by every shape for solid and gradient fills, and it also carries the shadow layer.
     * applyFill clears its shader first, so a previous gradient never leaks into the next shape.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Outline paint for all shapes. applyStroke resets its path effect on every call, so a dash
     * pattern from one shape does not carry over to a solid outline.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used for images and bitmap fills. drawImage sets its alpha from the record opacity,
     * drawBitmapFill resets the alpha to 255, and the shader is cleared after each tiled fill.
     */
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Base paint for text layouts. drawTextBlock sets its size to the first run's size for each
     * paragraph, while spans set the size and color of each run.
     */
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle that drawCustomPath fills through Path.computeBounds; the other draw
     * methods use local rectangles from readRect instead.
     */
    public final RectF bounds = new RectF();
    public final Rect srcRect = new Rect();
    /**
     * Shared by applyTransform, which loads the record's values into it, and by tiled bitmap
     * fills, which reset it to a translation; neither relies on what it held before.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Row-major 3x3 values handed to Matrix.setValues; the last row stays 0, 0, 1 for an affine
     * transform.
     */
    public final float[] matrixValues = new float[9];
    /**
     * Maps a FontKey of family, bold and italic to a loaded Typeface; loadEmbeddedFonts writes it
     * and drawTextBlock reads it.
     */
    public final ConcurrentHashMap typefaceCache = new ConcurrentHashMap();

    /**
     * Shared by all renderer instances; keys start with the document's hash code, so the same path
     * in two documents normally gets separate entries.
     */
    public static final BitmapCache bitmapCache = new BitmapCache(32768, 5);

    /**
     * Paint styles are fixed here once, and nothing later changes them.
     */
    public ShapeRenderer() {
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Reads four floats as x, y, width and height and converts them to edges, so 10, 20, 30, 40
     * gives left 10, top 20, right 40 and bottom 60.
     */
    public static RectF readRect(ByteBuffer buffer) {
        float x = buffer.getFloat();
        float y = buffer.getFloat();
        float width = buffer.getFloat();
        float height = buffer.getFloat();
        return new RectF(x, y, x + width, y + height);
    }

    /**
     * Reads a fill-type byte and its payload, sets up tempPaint and returns a FillSpec. Its solid
     * flag tells the caller to draw with the paint; a non-null imagePath asks for a bitmap fill
     * instead. Type 1 is a plain color, 2 a linear gradient and 3 an image; any other type reads
     * nothing more and returns a spec that draws nothing. The bytes consumed must match skipFill
     * for the same version.
     */
    public static FillSpec applyFill(ByteBuffer buffer, RectF bounds, Paint tempPaint, int version) {
        tempPaint.setShader(null);
        // Masking with 0xFF reads the byte as unsigned, so values above 127 reach the default case
        // instead of turning negative.
        int fillType = buffer.get() & 0xFF;
        switch (fillType) {
            case 1:
                tempPaint.setColor(buffer.getInt());
                return new FillSpec(true);
            case 2:
                // Gradient payload: an angle in degrees, an unsigned short stop count, then a
                // float position and an int color per stop. Every stop is read even when unused,
                // so the buffer stays aligned for the stroke that follows.
                double angle = buffer.getFloat();
                int stopCount = buffer.getShort() & 0xFFFF;
                float[] positions = new float[stopCount];
                int[] colors = new int[stopCount];
                for (int i = 0; i < stopCount; i++) {
                    positions[i] = buffer.getFloat();
                    colors[i] = buffer.getInt();
                }
                if (stopCount >= 2) {
                    // The gradient line passes through the center of the bounds, scaled by the
                    // half-width in x and the half-height in y. For bounds 0,0,200,100 at 0
                    // degrees it runs from (0,50) to (200,50); at 90 degrees it runs from about
                    // (100,0) to (100,100).
                    double radians = angle * Math.PI / 180.0;
                    float cx = bounds.centerX();
                    float cy = bounds.centerY();
                    float hw = bounds.width() * 0.5f;
                    float hh = bounds.height() * 0.5f;
                    float dx = (float) (Math.cos(radians) * (double) hw);
                    float dy = (float) (Math.sin(radians) * (double) hh);
                    // Opaque white gives the paint full alpha, so a translucent color left from an
                    // earlier shape does not fade the gradient.
                    tempPaint.setColor(Color.WHITE);
                    tempPaint.setShader(new LinearGradient(cx - dx, cy - dy, cx + dx, cy + dy, colors, positions, Shader.TileMode.CLAMP));
                    return new FillSpec(true);
                } else if (stopCount == 1) {
                    tempPaint.setColor(colors[0]);
                    return new FillSpec(true);
                }
                return new FillSpec(false);
            // Image payload: a path string, then four crop fractions from version 4 and a tile
            // flag from version 5; older versions get zero crop and no tiling. A null or empty
            // path returns a spec with no image and solid false, so nothing is filled.
            case 3:
                String imagePath = BinaryReader.readString(buffer);
                if (imagePath == null) imagePath = "";
                float cropLeft = 0f;
                float cropTop = 0f;
                float cropRight = 0f;
                float cropBottom = 0f;
                if (version >= 4) {
                    cropLeft = buffer.getFloat();
                    cropTop = buffer.getFloat();
                    cropRight = buffer.getFloat();
                    cropBottom = buffer.getFloat();
                }
                
                boolean tile = false;
                if (version >= 5) {
                    tile = buffer.get() != 0;
                }
                
                return new FillSpec(false, imagePath.length() > 0 ? imagePath : null, cropLeft, cropTop, cropRight, cropBottom, tile);
            default:
                return new FillSpec(false);
        }
    }

    /**
     * Returns false after reading only the flag when the stroke is disabled. Otherwise a color and
     * a width follow and, from version 3, a dash-style byte. The dash pattern scales with the
     * width but never with less than 1: width 2 with style 1 gives 8 on and 6 off, and width 0.5
     * gives 4 on and 3 off. Unknown styles leave a solid line.
     */
    public static boolean applyStroke(ByteBuffer buffer, Paint tempPaint, int version) {
        tempPaint.setPathEffect(null);
        boolean enabled = buffer.get() != 0;
        if (!enabled) return false;
        tempPaint.setColor(buffer.getInt());
        float width = buffer.getFloat();
        tempPaint.setStrokeWidth(width);
        
        if (version >= 3) {
            int dash = buffer.get() & 0xFF;
            float scale = Math.max(1f, width);
            DashPathEffect effect = null;
            switch (dash) {
                case 1:
                    effect = new DashPathEffect(new float[] { 4f * scale, 3f * scale }, 0f);
                    break;
                case 2:
                    effect = new DashPathEffect(new float[] { 1.2f * scale, 2.5f * scale }, 0f);
                    break;
                case 3:
                    effect = new DashPathEffect(new float[] { 4f * scale, 2.5f * scale, 1.2f * scale, 2.5f * scale }, 0f);
                    break;
                case 4:
                    effect = new DashPathEffect(new float[] { 8f * scale, 3f * scale }, 0f);
                    break;
            }
            tempPaint.setPathEffect(effect);
        }
        return true;
    }

    /**
     * Reads a flag and, when it is set, an int color, a blur and x/y offsets. The blur is raised
     * to at least 0.5 because a radius of 0 in setShadowLayer removes the shadow. A disabled
     * shadow clears any layer left by an earlier shape.
     */
    public static boolean applyShadow(ByteBuffer buffer, Paint tempPaint) {
        boolean enabled = buffer.get() != 0;
        if (enabled) {
            int color = buffer.getInt();
            float blur = buffer.getFloat();
            float dx = buffer.getFloat();
            float dy = buffer.getFloat();
            tempPaint.setShadowLayer(Math.max(0.5f, blur), dx, dy, color);
            return true;
        }
        tempPaint.clearShadowLayer();
        return false;
    }

    /**
     * Skips an int byte length and then that many bytes; a zero or negative length skips only the
     * length field.
     */
    public static void skipString(ByteBuffer buffer) {
        int len = buffer.getInt();
        if (len > 0) buffer.position(buffer.position() + len);
    }

    /**
     * Mirrors applyFill byte for byte without touching a paint. It skips 4 bytes of color; or 4 of
     * angle, 2 of count and 8 per stop; or an image path with 16 crop bytes from version 4 and a
     * tile byte from version 5. Unknown types consume only the type byte, as they do in applyFill.
     */
    public static void skipFill(ByteBuffer buffer, int version) {
        int type = buffer.get() & 0xFF;
        switch (type) {
            case 1:
                buffer.getInt();
                break;
            case 2:
                buffer.getFloat();
                int stops = buffer.getShort() & 0xFFFF;
                buffer.position(buffer.position() + (stops * 8));
                break;
            case 3:
                skipString(buffer);
                if (version >= 4) buffer.position(buffer.position() + 16);
                if (version >= 5) buffer.position(buffer.position() + 1);
                break;
        }
    }

    /**
     * Skips what applyStroke reads: after the flag come 4 bytes of color and 4 of width, plus the
     * dash byte from version 3.
     */
    public static void skipEffect(ByteBuffer buffer, int version) {
        boolean hasEffect = buffer.get() != 0;
        if (hasEffect) buffer.position(buffer.position() + (version >= 3 ? 9 : 8));
    }

    /**
     * Skips the shadow flag and, when it is set, the 16 bytes of color, blur and two offsets that
     * applyShadow reads.
     */
    public static void skipShadow(ByteBuffer buffer) {
        boolean hasShadow = buffer.get() != 0;
        if (hasShadow) buffer.position(buffer.position() + 16);
    }

    /**
     * Moves past one record without drawing. The byte counts must match the readers exactly, or
     * every later record is read misaligned. Record types without a case here leave the position
     * unchanged.
     */
    public static void skipRecord(int recordType, ByteBuffer buffer, int version) {
        switch (recordType) {
            case 1:
                // transform: matrix and opacity, then an optional clip rect
                buffer.position(buffer.position() + 28);
                if (buffer.get() != 0) buffer.position(buffer.position() + 16);
                break;
            case 3:
                // rounded rect: bounds and corner radius
                buffer.position(buffer.position() + 16 + 4);
                skipFill(buffer, version);
                skipEffect(buffer, version);
                if (version >= 3) skipShadow(buffer);
                break;
            case 4:
                // ellipse: bounds only
                buffer.position(buffer.position() + 16);
                skipFill(buffer, version);
                skipEffect(buffer, version);
                if (version >= 3) skipShadow(buffer);
                break;
            case 5:
                // custom path: fill type and path commands
                buffer.get();
                int count = buffer.getInt();
                // Per command, moveTo and lineTo carry two floats, quadTo four and cubicTo six;
                // close (type 4) and unknown types carry none, matching drawCustomPath.
                for (int i = 0; i < count; i++) {
                    int type = buffer.get() & 0xFF;
                    switch (type) {
                        case 0:
                        case 1:
                            buffer.position(buffer.position() + 8);
                            break;
                        case 2:
                            buffer.position(buffer.position() + 16);
                            break;
                        case 3:
                            buffer.position(buffer.position() + 24);
                            break;
                    }
                }
                skipFill(buffer, version);
                skipEffect(buffer, version);
                if (version >= 3) skipShadow(buffer);
                break;
            case 6:
                // image: bounds, path, crop and opacity, then clip type and radius
                buffer.position(buffer.position() + 16);
                skipString(buffer);
                // Twenty bytes are the four crop fractions and the opacity; from version 3, a
                // clip-type byte and a corner-radius float add five more, as drawImage reads them.
                buffer.position(buffer.position() + 20);
                if (version >= 3) buffer.position(buffer.position() + 5);
                break;
            case 7:
                // Type 7 skips a 34-byte header and a series count. Each series then has 21 bytes
                // and a string, followed by points that each hold two strings and 9 bytes.
                buffer.position(buffer.position() + 34);
                int seriesCount = buffer.getInt();
                for (int i = 0; i < seriesCount; i++) {
                    buffer.position(buffer.position() + 21);
                    skipString(buffer);
                    int pointCount = buffer.getInt();
                    for (int j = 0; j < pointCount; j++) {
                        skipString(buffer);
                        skipString(buffer);
                        buffer.position(buffer.position() + 9);
                    }
                }
                break;
            case 8:
                // Type 8 is a fixed 20-byte record.
                buffer.position(buffer.position() + 20);
                break;
        }
    }

    /**
     * Copies the document's embedded fonts to files in a subfolder of cacheDir and registers each
     * one as a Typeface in typefaceCache. The native spec list is read under the document's read
     * lock. That lock is released before any file work and taken again for each font's bytes, so
     * the handle is checked for zero each time; a zero handle gives no specs or skips that font.
     */
    public final void loadEmbeddedFonts(Document document, File cacheDir) {
        List embeddedFonts = EmptyList.INSTANCE;
        ReentrantReadWriteLock documentLock = document.lock;
        ReentrantReadWriteLock.ReadLock readLock = documentLock.readLock();
        readLock.lock();
        try {
            long handle = document.nativeHandle;
            if (handle != 0L) {
                String[] specs = PptxNative.INSTANCE.nativeGetEmbeddedFontSpecs(handle);
                ArrayList parsedFonts = new ArrayList();
                for (String specLine : specs) {
                    // family|path|bold|italic
                    List parts = StringUtils.split(specLine, new char[] { '|' });
                    EmbeddedFontSpec parsed;
                    // Lines with fewer than four fields are dropped; bold and italic are true only
                    // for the exact string "1".
                    if (parts.size() >= 4) {
                        parsed = new EmbeddedFontSpec((String) parts.get(0), (String) parts.get(1),
                                "1".equals(parts.get(2)), "1".equals(parts.get(3)));
                    } else {
                        parsed = null;
                    }
                    if (parsed != null) {
                        parsedFonts.add(parsed);
                    }
                }
                embeddedFonts = parsedFonts;
            }
        } finally {
            readLock.unlock();
        }
        if (embeddedFonts.isEmpty()) return;
        File fontDir = new File(cacheDir, "pptx_fonts");
        fontDir.mkdirs();
        Iterator iterator = embeddedFonts.iterator();
        while (iterator.hasNext()) {
            EmbeddedFontSpec spec = (EmbeddedFontSpec) iterator.next();
            FontKey key = new FontKey(spec.familyName, spec.bold, spec.italic);
            // Keys already in the cache are not reloaded, so a later call only loads new family
            // and style combinations; when two specs share a key, the first one loaded is kept.
            if (typefaceCache.containsKey(key)) continue;
            String fontPath = spec.path;
            ReentrantReadWriteLock.ReadLock fontReadLock = documentLock.readLock();
            fontReadLock.lock();
            byte[] fontBytes;
            try {
                long handle = document.nativeHandle;
                if (handle != 0L) {
                    fontBytes = PptxNative.INSTANCE.nativeLoadEmbeddedFontBytes(handle, fontPath);
                } else {
                    fontBytes = null;
                }
            } finally {
                fontReadLock.unlock();
            }
            if (fontBytes == null || fontBytes.length == 0) continue;
            try {
                // The same family and path give the same file name on later calls. A file of
                // matching length is reused and only gets its modified time refreshed; otherwise
                // the bytes are written again.
                File tempFile = new File(fontDir, spec.familyName.hashCode() + "_" + fontPath.hashCode() + ".ttf");
                if (!tempFile.exists() || tempFile.length() != fontBytes.length) {
                    FileIo.writeBytes(tempFile, fontBytes);
                } else {
                    tempFile.setLastModified(System.currentTimeMillis());
                }
                Typeface typeface = Typeface.createFromFile(tempFile);
                if (typeface != null) {
                    typefaceCache.put(key, typeface);
                }
            } catch (Throwable t) {
                // a font that cannot be written or loaded is skipped
            }
        }
        FileCacheUtils.trimToSize(fontDir, 16777216L, null);
    }

    /**
     * Returns a decoded bitmap for a resource path, sized for the target. Target sizes round up to
     * multiples of 128, so 300 becomes 384 and anything up to 128 becomes 128; nearby sizes then
     * share one cache entry keyed by document hash, path and bucket.
     */
    public static Bitmap loadBitmap(Document document, String zipPath, int targetWidth, int targetHeight) {
        int w = Math.max(1, targetWidth);
        int bucketW = (w + 127) / 128 * 128;
        int h = Math.max(1, targetHeight);
        int bucketH = (h + 127) / 128 * 128;
        String key = document.hashCode() + ":" + zipPath + "@" + bucketW + "x" + bucketH;
        Bitmap cached = (Bitmap) bitmapCache.get(key);
        if (cached != null) return cached;
        
        ReentrantReadWriteLock.ReadLock readLock = document.lock.readLock();
        readLock.lock();
        byte[] imageBytes;
        try {
            long handle = document.nativeHandle;
            if (handle != 0L) {
                imageBytes = PptxNative.INSTANCE.nativeReadResource(handle, zipPath);
            } else {
                imageBytes = null;
            }
        } finally {
            readLock.unlock();
        }
        // Missing bytes or undecodable data return null without caching, so a later call tries the
        // read again.
        if (imageBytes == null) return null;
        
        // A bounds-only decode gives the source size without allocating pixels.
        BitmapFactory.Options debugOpts = new BitmapFactory.Options();
        debugOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, debugOpts);
        if (debugOpts.outWidth <= 0 || debugOpts.outHeight <= 0) return null;
        
        // The sample size doubles while another halving still leaves both sides at least as large
        // as the bucket. For a 2000x1500 image and a 384x384 bucket, 1000x750 passes and 500x375
        // fails, so the sample size is 2 and the bitmap is about 1000x750.
        int sampleSize = 1;
        while ((debugOpts.outWidth / (sampleSize * 2)) >= bucketW && (debugOpts.outHeight / (sampleSize * 2)) >= bucketH) {
            sampleSize *= 2;
        }
        
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sampleSize;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, opts);
        if (bitmap == null) return null;
        bitmapCache.put(key, bitmap);
        return bitmap;
    }

    /**
     * Reads a transform record and pushes exactly one canvas save, using a layer when opacity is
     * below 0.999. This method never restores it, so the caller must. The clip rectangle is
     * applied after the concat, so it is in the record's transformed coordinates.
     */
    public final void applyTransform(ByteBuffer buffer, Canvas canvas) {
        float sx = buffer.getFloat();
        float ky = buffer.getFloat();
        float kx = buffer.getFloat();
        float sy = buffer.getFloat();
        float tx = buffer.getFloat();
        float ty = buffer.getFloat();
        float opacity = buffer.getFloat();
        RectF clipRect = null;
        if (buffer.get() != 0) clipRect = readRect(buffer);
        
        if (opacity < 0.999f) {
            // Opacity 0.5 gives 127.5 before rounding, and the result is then held between 0 and
            // 255.
            int alpha = ReaderUtils.roundToInt(opacity * 255f);
            canvas.saveLayerAlpha(null, MathUtil.clampInt(alpha, 0, 255));
        } else {
            canvas.save();
        }
        // The six floats arrive as sx, ky, kx, sy, tx, ty and go into Android's row-major layout,
        // so x' = sx*x + kx*y + tx and y' = ky*x + sy*y + ty.
        matrixValues[0] = sx;
        matrixValues[1] = kx;
        matrixValues[2] = tx;
        matrixValues[3] = ky;
        matrixValues[4] = sy;
        matrixValues[5] = ty;
        matrixValues[6] = 0f;
        matrixValues[7] = 0f;
        matrixValues[8] = 1f;
        matrix.setValues(matrixValues);
        canvas.concat(matrix);
        if (clipRect != null) canvas.clipRect(clipRect);
    }

    /**
     * Reads bounds, fill, stroke and, from version 3, shadow in that fixed order before drawing
     * anything. The shadow sits on fillPaint so it is drawn with the fill. It is cleared before
     * the stroke so that neither the outline nor the next shape inherits it. An image fill is
     * clipped to an oval path of the bounds.
     */
    public final void drawEllipse(ByteBuffer buffer, Canvas canvas, Document document, float scale, int version) {
        RectF bounds = readRect(buffer);
        FillSpec fillSpec = applyFill(buffer, bounds, fillPaint, version);
        boolean hasStroke = applyStroke(buffer, strokePaint, version);
        boolean hasShadow = version >= 3 && applyShadow(buffer, fillPaint);
        
        if (fillSpec.imagePath != null) {
            Path path = new Path();
            path.addOval(bounds, Path.Direction.CW);
            drawBitmapFill(canvas, path, bounds, fillSpec, document, scale);
        } else if (fillSpec.solid) {
            canvas.drawOval(bounds, fillPaint);
        }
        
        if (hasShadow) fillPaint.clearShadowLayer();
        if (hasStroke) canvas.drawOval(bounds, strokePaint);
    }

    /**
     * Follows the same read and draw order as drawEllipse, with a corner radius after the bounds.
     * A radius of 0.01 or less draws plain rectangles for the fill, the clip path and the stroke
     * alike.
     */
    public final void drawRoundedRect(ByteBuffer buffer, Canvas canvas, Document document, float scale, int version) {
        RectF bounds = readRect(buffer);
        float radius = buffer.getFloat();
        FillSpec fillSpec = applyFill(buffer, bounds, fillPaint, version);
        boolean hasStroke = applyStroke(buffer, strokePaint, version);
        boolean hasShadow = version >= 3 && applyShadow(buffer, fillPaint);
        
        if (fillSpec.imagePath != null) {
            Path path = new Path();
            if (radius > 0.01f) {
                path.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            } else {
                path.addRect(bounds, Path.Direction.CW);
            }
            drawBitmapFill(canvas, path, bounds, fillSpec, document, scale);
        } else if (fillSpec.solid) {
            if (radius > 0.01f) {
                canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            } else {
                canvas.drawRect(bounds, fillPaint);
            }
        }
        
        if (hasShadow) fillPaint.clearShadowLayer();
        if (hasStroke) {
            if (radius > 0.01f) {
                canvas.drawRoundRect(bounds, radius, radius, strokePaint);
            } else {
                canvas.drawRect(bounds, strokePaint);
            }
        }
    }

    /**
     * Draws an image fill clipped to clipPath inside one save and restore pair. A tiled fill
     * requests a 2048 target and repeats the bitmap at its pixel size from the top-left corner of
     * the bounds. Other fills scale the cropped bitmap to the bounds and request the bounds times
     * scale: a 100x50 box at scale 2 asks for 200x100, which is cached in the 256x128 bucket.
     */
    public final void drawBitmapFill(Canvas canvas, Path clipPath, RectF bounds, FillSpec fillSpec, Document document, float scale) {
        String imagePath = fillSpec.imagePath;
        if (imagePath == null || bounds.isEmpty() || imagePath.length() == 0) return;
        
        int targetWidth = fillSpec.tile ? 2048 : Math.max(1, ReaderUtils.roundToInt(bounds.width() * scale));
        int targetHeight = fillSpec.tile ? 2048 : Math.max(1, ReaderUtils.roundToInt(bounds.height() * scale));
        
        Bitmap bitmap = loadBitmap(document, imagePath, targetWidth, targetHeight);
        if (bitmap == null) return;
        
        int save = canvas.save();
        canvas.clipPath(clipPath);
        
        if (fillSpec.tile) {
            Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            matrix.reset();
            matrix.setTranslate(bounds.left, bounds.top);
            shader.setLocalMatrix(matrix);
            // Alpha goes back to 255 because drawImage may have left a lower opacity on this
            // shared paint.
            bitmapPaint.setAlpha(255);
            bitmapPaint.setShader(shader);
            canvas.drawRect(bounds, bitmapPaint);
            // Clearing the shader keeps drawImage, which uses the same paint, from painting with
            // this tile pattern.
            bitmapPaint.setShader(null);
        } else {
            // Crop fractions cut each edge: on a 1000-pixel-wide bitmap, cropLeft 0.1 and
            // cropRight 0.2 give columns 100 to 800. The clamp bounds keep right at least one
            // column past left and bottom at least one row past top.
            int left = MathUtil.clampInt(ReaderUtils.roundToInt(fillSpec.cropLeft * (float) bitmap.getWidth()), 0, bitmap.getWidth() - 1);
            int top = MathUtil.clampInt(ReaderUtils.roundToInt(fillSpec.cropTop * (float) bitmap.getHeight()), 0, bitmap.getHeight() - 1);
            int right = MathUtil.clampInt(ReaderUtils.roundToInt(bitmap.getWidth() * (1f - fillSpec.cropRight)), left + 1, bitmap.getWidth());
            int bottom = MathUtil.clampInt(ReaderUtils.roundToInt(bitmap.getHeight() * (1f - fillSpec.cropBottom)), top + 1, bitmap.getHeight());
            
            srcRect.set(left, top, right, bottom);
            bitmapPaint.setAlpha(255);
            canvas.drawBitmap(bitmap, srcRect, bounds, bitmapPaint);
        }
        
        canvas.restoreToCount(save);
    }

    /**
     * Reads an image record and draws its cropped bitmap scaled into the bounds. The record holds
     * bounds, a path, four crop fractions, an opacity and, from version 3, a clip type and a
     * corner radius. Every field is read before the early return, so a missing image still leaves
     * the buffer just past the record.
     */
    public final void drawImage(ByteBuffer buffer, Canvas canvas, Document document, float scale, int version) {
        RectF bounds = readRect(buffer);
        String imagePath = BinaryReader.readString(buffer);
        if (imagePath == null) imagePath = "";
        
        float cropLeft = buffer.getFloat();
        float cropTop = buffer.getFloat();
        float cropRight = buffer.getFloat();
        float cropBottom = buffer.getFloat();
        float opacity = buffer.getFloat();
        
        int clipType = 0;
        float cornerRadius = 0f;
        if (version >= 3) {
            clipType = buffer.get() & 0xFF;
            cornerRadius = buffer.getFloat();
        }
        
        int targetWidth = Math.max(1, ReaderUtils.roundToInt(bounds.width() * scale));
        int targetHeight = Math.max(1, ReaderUtils.roundToInt(bounds.height() * scale));
        
        Bitmap bitmap = loadBitmap(document, imagePath, targetWidth, targetHeight);
        if (bitmap == null) return;
        
        int left = MathUtil.clampInt(ReaderUtils.roundToInt(cropLeft * (float) bitmap.getWidth()), 0, bitmap.getWidth() - 1);
        int top = MathUtil.clampInt(ReaderUtils.roundToInt(cropTop * (float) bitmap.getHeight()), 0, bitmap.getHeight() - 1);
        int right = MathUtil.clampInt(ReaderUtils.roundToInt(bitmap.getWidth() * (1f - cropRight)), left + 1, bitmap.getWidth());
        int bottom = MathUtil.clampInt(ReaderUtils.roundToInt(bitmap.getHeight() * (1f - cropBottom)), top + 1, bitmap.getHeight());
        
        srcRect.set(left, top, right, bottom);
        // The opacity stays on bitmapPaint after this call; drawBitmapFill sets alpha back to 255
        // before it uses the paint.
        bitmapPaint.setAlpha(MathUtil.clampInt(ReaderUtils.roundToInt(opacity * 255f), 0, 255));
        
        // Clip type 1 clips to the oval of the bounds and type 2 to a rounded rectangle with the
        // record's radius. The save is restored right after drawing, so the clip does not outlive
        // this image.
        if (clipType != 0) {
            int save = canvas.save();
            Path clipPath = new Path();
            switch (clipType) {
                case 1:
                    clipPath.addOval(bounds, Path.Direction.CW);
                    break;
                case 2:
                    clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
                    break;
            }
            
            canvas.clipPath(clipPath);
            canvas.drawBitmap(bitmap, srcRect, bounds, bitmapPaint);
            canvas.restoreToCount(save);
        } else {
            canvas.drawBitmap(bitmap, srcRect, bounds, bitmapPaint);
        }
    }

    /**
     * Builds a path from a flag, where non-zero selects even-odd filling, and a count of commands,
     * then reads fill, stroke and shadow like the other shapes. Unknown command bytes carry no
     * coordinates and add nothing to the path.
     */
    public final void drawCustomPath(ByteBuffer buffer, Canvas canvas, Document document, float scale, int version) {
        boolean evenOdd = buffer.get() != 0;
        int commandCount = buffer.getInt();
        Path path = new Path();
        
        if (evenOdd) {
            path.setFillType(Path.FillType.EVEN_ODD);
        }
        
        for (int i = 0; i < commandCount; i++) {
            int type = buffer.get() & 0xFF;
            switch (type) {
                case 0:
                    path.moveTo(buffer.getFloat(), buffer.getFloat());
                    break;
                case 1:
                    path.lineTo(buffer.getFloat(), buffer.getFloat());
                    break;
                case 2:
                    path.quadTo(buffer.getFloat(), buffer.getFloat(), buffer.getFloat(), buffer.getFloat());
                    break;
                case 3:
                    path.cubicTo(buffer.getFloat(), buffer.getFloat(), buffer.getFloat(), buffer.getFloat(), buffer.getFloat(), buffer.getFloat());
                    break;
                case 4:
                    path.close();
                    break;
            }
        }
        
        // The bounds are taken from the finished path and written into the shared bounds field
        // before applyFill, because the gradient endpoints and the bitmap-fill size both depend on
        // them.
        path.computeBounds(bounds, true);
        FillSpec fillSpec = applyFill(buffer, bounds, fillPaint, version);
        boolean hasStroke = applyStroke(buffer, strokePaint, version);
        boolean hasShadow = version >= 3 && applyShadow(buffer, fillPaint);
        
        if (fillSpec.imagePath != null) {
            drawBitmapFill(canvas, path, bounds, fillSpec, document, scale);
        } else if (fillSpec.solid) {
            canvas.drawPath(path, fillPaint);
        }
        
        if (hasShadow) fillPaint.clearShadowLayer();
        if (hasStroke) canvas.drawPath(path, strokePaint);
    }

    /**
     * Lays out and draws a text box from its bounds, four insets, a vertical alignment byte, a
     * wrap flag and a paragraph count, followed by each paragraph's fields and runs. Each
     * paragraph with text becomes one StaticLayout. All layouts are measured first so vertical
     * alignment can use their total height, then they are drawn top to bottom.
     */
    public final void drawTextBlock(ByteBuffer buffer, Canvas canvas) {
        RectF bounds = readRect(buffer);
        float insetLeft = buffer.getFloat();
        float insetTop = buffer.getFloat();
        float insetRight = buffer.getFloat();
        float insetBottom = buffer.getFloat();
        int vAlign = buffer.get() & 0xFF;
        boolean wrap = buffer.get() != 0;
        int paraCount = buffer.getInt();
        
        float left = bounds.left + insetLeft;
        float top = bounds.top + insetTop;
        // Both usable sizes are at least 1, so insets larger than the box still give a positive
        // layout width.
        float maxWidth = Math.max(1f, bounds.width() - insetLeft - insetRight);
        float maxHeight = Math.max(1f, bounds.height() - insetTop - insetBottom);
        
        // The starting capacity is capped by the bytes left in the buffer and floored at 0, so a
        // huge count does not allocate a huge list up front; a negative count runs no iterations.
        List layouts = new ArrayList(Math.max(0, Math.min(paraCount, buffer.remaining())));
        float totalHeight = 0f;
        
        for (int i = 0; i < paraCount; i++) {
            int hAlign = buffer.get() & 0xFF;
            float spaceBefore = buffer.getFloat();
            float spaceAfter = buffer.getFloat();
            float lineSpacing = buffer.getFloat();
            float leftInset = buffer.getFloat();
            float rightInset = buffer.getFloat();
            
            String bullet = BinaryReader.readString(buffer);
            if (bullet == null) bullet = "";
            
            int runCount = buffer.getInt();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            
            // A bullet is placed before the runs, followed by one space.
            if (bullet.length() > 0) {
                builder.append(bullet).append(' ');
            }
            
            // These defaults apply when a paragraph has no runs: size 18 and black.
            float firstSize = 18.0f;
            int firstColor = Color.BLACK;
            boolean addedRuns = false;
            
            for (int j = 0; j < runCount; j++) {
                String text = BinaryReader.readString(buffer);
                if (text == null) text = "";
                
                String fontName = BinaryReader.readString(buffer);
                if (fontName == null) fontName = "";
                
                float fontSize = buffer.getFloat();
                // Style bits are 1 bold, 2 italic, 4 underline and 8 strikethrough, and they
                // combine, so 5 means bold and underlined.
                int style = buffer.get() & 0xFF;
                int color = buffer.getInt();
                
                // The first run sets the paragraph's base size and the bullet's styling, even when
                // its text is empty.
                if (j == 0) {
                    firstSize = fontSize;
                    firstColor = color;
                }
                
                int start = builder.length();
                builder.append(text);
                int end = builder.length();
                
                if (end > start) {
                    // Sizes below 4 are raised to 4 after rounding, and the false flag makes the
                    // size pixels rather than dip. Empty runs get no spans and do not count as
                    // added runs.
                    builder.setSpan(new AbsoluteSizeSpan(Math.max(4, ReaderUtils.roundToInt(fontSize)), false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    
                    boolean bold = (style & 1) != 0;
                    boolean italic = (style & 2) != 0;
                    
                    FontKey fontKey = new FontKey(fontName, bold, italic);
                    Typeface typeface = (Typeface) typefaceCache.get(fontKey);
                    
                    // Without an exact match, the family's regular face is tried; the StyleSpan
                    // below still asks for bold or italic on top of it.
                    if (typeface == null) {
                        typeface = (Typeface) typefaceCache.get(new FontKey(fontName, false, false));
                    }
                    
                    if (typeface != null) {
                        builder.setSpan(new CustomTypefaceSpan(0, typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    
                    // The values 1, 2 and 3 are the Typeface BOLD, ITALIC and BOLD_ITALIC styles.
                    int fontStyle = 0;
                    if (bold && italic) fontStyle = 3;
                    else if (bold) fontStyle = 1;
                    else if (italic) fontStyle = 2;
                    
                    if (fontStyle != 0) {
                        builder.setSpan(new StyleSpan(fontStyle), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if ((style & 4) != 0) {
                        builder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if ((style & 8) != 0) {
                        builder.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    
                    addedRuns = true;
                }
            }
            
            // The bullet and its space take the first run's size and color, but only when some run
            // added text; otherwise the bullet stays unstyled.
            if (bullet.length() > 0 && addedRuns) {
                int bulletEnd = bullet.length() + 1;
                builder.setSpan(new AbsoluteSizeSpan(Math.max(4, ReaderUtils.roundToInt(firstSize)), false), 0, bulletEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(firstColor), 0, bulletEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            
            // A paragraph with no bullet and no run text produces no layout and adds no spacing to
            // the total height.
            if (builder.length() > 0) {
                TextPaint tempPaint = textPaint;
                tempPaint.setTextSize(Math.max(4.0f, firstSize));
                
                Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
                // hAlign 1 centers and 2 uses the opposite edge; any other value aligns to the
                // normal start.
                if (hAlign == 1) {
                    alignment = Layout.Alignment.ALIGN_CENTER;
                } else if (hAlign == 2) {
                    alignment = Layout.Alignment.ALIGN_OPPOSITE;
                }
                
                // The paragraph's own insets reduce the width. Without wrapping, the width grows
                // to the text's full desired width plus 4 so no line breaks: a 200-wide box
                // holding 260 pixels of text gets a 264-wide layout.
                int layoutWidth = Math.max(1, ReaderUtils.roundToInt(maxWidth - leftInset - rightInset));
                if (!wrap) {
                    layoutWidth = Math.max(layoutWidth, (int) Layout.getDesiredWidth(builder, tempPaint) + 4);
                }
                
                // The line-spacing multiplier is limited to the range 0.8 to 3, with no extra
                // spacing added and no font padding.
                StaticLayout layout = StaticLayout.Builder.obtain(builder, 0, builder.length(), tempPaint, layoutWidth)
                        .setAlignment(alignment)
                        .setLineSpacing(0f, MathUtil.clampFloat(lineSpacing, 0.8f, 3f))
                        .setIncludePad(false)
                        .build();
                
                // Each paragraph adds its space before, its height and its space after; the draw
                // loop advances by the same amounts, so measured and drawn heights agree.
                totalHeight += spaceBefore + layout.getHeight() + spaceAfter;
                layouts.add(new TextBlockLayout(layout, spaceBefore, spaceAfter, leftInset, hAlign));
            }
        }
        
        if (layouts.isEmpty()) return;
        
        // vAlign 0 starts at the top inset, 1 uses StringFormat.blend with factor 0.5, and 2
        // aligns the bottom. For example, a 100-high area holding 60 of text starts 40 below the
        // top, while text taller than the area starts above it.
        float currentY = top;
        if (vAlign == 1) {
            currentY = StringFormat.blend(maxHeight, totalHeight, 0.5f, currentY);
        } else if (vAlign == 2) {
            currentY += maxHeight - totalHeight;
        }
        
        Iterator iterator = layouts.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            TextBlockLayout blockLayout = (TextBlockLayout) next;
            
            float paddingTop = currentY + blockLayout.spaceBefore;
            float paddingLeft = left + blockLayout.leftOffset;
            Layout layout = blockLayout.layout;
            
            // unwrapped text wider than the box is aligned against the box itself
            if (!wrap && layout.getWidth() > maxWidth) {
                // Centered and opposite-aligned layouts drop the paragraph's left inset here. With
                // maxWidth 200 and a 264-wide layout, opposite alignment puts the layout at left
                // minus 64, so its right end meets the box's right edge.
                int align = blockLayout.align;
                if (align == 1) {
                    paddingLeft = StringFormat.blend(maxWidth, layout.getWidth(), 0.5f, left);
                } else if (align == 2) {
                    paddingLeft = maxWidth - layout.getWidth() + left;
                }
            }
            
            // Each layout draws at its own origin, so the translate positions it and the restore
            // undoes the move before the next paragraph.
            canvas.save();
            canvas.translate(paddingLeft, paddingTop);
            layout.draw(canvas);
            canvas.restore();
            
            currentY = paddingTop + (layout.getHeight() + blockLayout.spaceAfter);
        }
    }
}
