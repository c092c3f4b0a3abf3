package app.core;

import android.graphics.Path;
import android.graphics.RectF;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.text.BreakIterator;
import java.util.ArrayList;

/** Small static helpers. */
public final class CloseUtils {
    /** A new, empty set of int arrays. */
    public static java.util.Set<int[]> createIntArraySet() {
        return new java.util.HashSet<>();
    }

    /** A copy of an animation vector. */
    public static FloatVector copy(FloatVector vector) {
        return new FloatVector(vector.value);
    }

    /** The start of the word (or the run between words) at the offset. */
    public static int previousBoundary(String text, int offset) {
        BreakIterator words = BreakIterator.getWordInstance();
        words.setText(text);
        return words.isBoundary(offset) ? offset : words.preceding(offset);
    }

    /** The end of the word (or the run between words) that starts at or holds the offset. */
    public static int nextBoundary(String text, int offset) {
        BreakIterator words = BreakIterator.getWordInstance();
        words.setText(text);
        int end = words.following(offset);
        return end == BreakIterator.DONE ? text.length() : end;
    }

    /** Closes the resource after a block; an error in closing is added to the block's error, if any. */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) return;
        try {
            resource.close();
        } catch (Throwable t) {
            if (cause == null) ResultUtils.throwUnchecked(t);
            cause.addSuppressed(t);
        }
    }

    /**
     * Decodes a WDLP page from the office engine; null when the bytes are not one. Little-endian:
     * int magic "WDLP", int pageIndex, int totalPages, float widthPt, float heightPt, int flags,
     * int command count, the commands (a type byte, then its fields), int link count and the
     * links (float x, y, width, height and the url string, as Pair(RectF, String)). Strings are
     * an int length and UTF-8 bytes. Types: 1 text (x, y, fontSize, letterSpacing, width, int
     * color, int styleFlags, text, fontFamily), 2 fill rect (x, y, width, height, color), 3 stroke
     * rect (as 2, float strokeWidth, int dashStyle), 4 line (x1, y1, x2, y2, color, strokeWidth,
     * dashStyle), 5 circle (cx, cy, radius, color), 6 path (int fill, int stroke, float
     * strokeWidth, int op count, ops: byte 0 move x y, 1 line x y, 2 cubic 6 floats, 3 close),
     * 7 image (x, y, width, height, int mediaId, int flags), 8 clip start (x, y, width, height),
     * 9 clip end.
     */
    public static DecodedWdlpPage decodePage(byte[] bytes) {
        try {
            ByteBuffer b = BinaryReader.wrap(bytes);
            if (b.getInt() != 0x504C4457) return null;
            int pageIndex = b.getInt(), totalPages = b.getInt();
            float width = b.getFloat(), height = b.getFloat();
            int flags = b.getInt(), count = b.getInt();
            ArrayList commands = new ArrayList(Math.max(0, Math.min(count, 4096)));
            for (int i = 0; i < count; i++) {
                int type = b.get();
                if (type == 1) {
                    float x = b.getFloat(), y = b.getFloat(), size = b.getFloat(), spacing = b.getFloat(), w = b.getFloat();
                    int color = b.getInt(), style = b.getInt();
                    String text = BinaryReader.readString(b), font = BinaryReader.readString(b);
                    if (text == null || font == null) return null;
                    commands.add(new TextRun(text, x, y, size, style, font, spacing, w, color));
                } else if (type == 2) {
                    commands.add(new FillRect(b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat(), b.getInt()));
                } else if (type == 3) {
                    commands.add(new StrokeRect(b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat(), b.getInt(), b.getFloat(), b.getInt()));
                } else if (type == 4) {
                    commands.add(new LineElement(b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat(), b.getInt(), b.getFloat(), b.getInt()));
                } else if (type == 5) {
                    commands.add(new CircleElement(b.getFloat(), b.getFloat(), b.getFloat(), b.getInt()));
                } else if (type == 6) {
                    int fill = b.getInt(), stroke = b.getInt();
                    float strokeWidth = b.getFloat();
                    Path path = new Path();
                    for (int n = b.getInt(); n > 0; n--) {
                        int op = b.get();
                        if (op == 0) path.moveTo(b.getFloat(), b.getFloat());
                        else if (op == 1) path.lineTo(b.getFloat(), b.getFloat());
                        else if (op == 2) path.cubicTo(b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat());
                        else path.close();
                    }
                    commands.add(new PathElement(path, fill, stroke, strokeWidth));
                } else if (type == 7) {
                    commands.add(new DrawImage(b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat(), b.getInt(), b.getInt()));
                } else if (type == 8) {
                    commands.add(new ClipStart(b.getFloat(), b.getFloat(), b.getFloat(), b.getFloat()));
                } else if (type == 9) {
                    commands.add(EmptyObject.instance);
                } else {
                    return null;
                }
            }
            ArrayList links = new ArrayList();
            for (int n = b.getInt(); n > 0; n--) {
                float x = b.getFloat(), y = b.getFloat();
                RectF bounds = new RectF(x, y, x + b.getFloat(), y + b.getFloat());
                String url = BinaryReader.readString(b);
                if (url == null) return null;
                links.add(new Pair(bounds, url));
            }
            return new DecodedWdlpPage(pageIndex, totalPages, width, height, flags, commands, links);
        } catch (BufferUnderflowException e) {
            return null;
        }
    }

    /** Launches a suspend lambda as a child of scope (context and start mode are the defaults). */
    public static Job launch(CoroutineScope scope, Object context, Function2 block, int defaults) {
        return Job.launch(scope, block);
    }

    public static void alertDialog(Action2 onDismiss, Function2 confirmButton, Modifier modifier, Function2 dismissButton, Object icon, Function2 title, Function2 text,
            long containerColor, long iconColor, long titleColor, long textColor, float tonalElevation, Object properties, Composer composer, int changed, int defaults) {
        DialogHolder.alertDialog(onDismiss, confirmButton, modifier, dismissButton, icon, title, text, containerColor, iconColor, titleColor, textColor, tonalElevation, properties, composer, changed, defaults);
    }
}
