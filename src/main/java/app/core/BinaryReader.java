package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Helpers for the little-endian byte layouts that the office engine exchanges with the app. */
public final class BinaryReader {
    public static ByteBuffer wrap(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** An int length and that many UTF-8 bytes; a length of 0 or less gives "", one past the end null. */
    public static String readString(ByteBuffer buffer) {
        int len = buffer.getInt();
        if (len <= 0) return "";
        if (len > buffer.remaining()) return null;
        String s = new String(buffer.array(), buffer.arrayOffset() + buffer.position(), len, aa.a);
        buffer.position(buffer.position() + len);
        return s;
    }

    public static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >>> 8);
        out.write(value >>> 16);
        out.write(value >>> 24);
    }

    /** Decodes image bytes, halving the size until neither side exceeds maxSize; null if they don't decode. */
    public static Bitmap decodeBitmap(int maxSize, byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int sample = 1;
        while (options.outWidth / sample > maxSize || options.outHeight / sample > maxSize) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /** Draws the node's host view again. */
    public static void invalidateDraw(BaseModifier node) {
        if (node.layoutNode != null && node.layoutNode.owner != null) node.layoutNode.owner.invalidate();
    }

    /** The Image composable: a node of the modifier showing the painter's bitmap scaled and aligned. */
    public static void drawImage(ImagePainter painter, Modifier modifier, Alignment alignment, ImageScale scale, Composer composer, int changed) {
        composer.startReusableNode();
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        ColorUtils.set(modifier.then(new ImagePainter.Node(painter, alignment, scale)), composer, ComposeLayoutNodes.setModifier);
        composer.endNode();
    }

    /** A lazy layout's item: the provider composes item index under its key. */
    public static void provideItem(ItemProvider provider, Object stateHolder, int index, Object key, Composer composer, int changed) {
        provider.bindView(index, key, composer, 0);
    }
}
