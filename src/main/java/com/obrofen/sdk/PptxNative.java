/*
 * JNI bindings for presentations in office_engine. A file or bytes is opened into a long handle
 * that every other call takes, until nativeClose. The calls give slide count and slide size in
 * points, render a slide to bytes, read resources and embedded fonts, and search text. They are
 * instance methods, reached through INSTANCE.
 */
package com.obrofen.sdk;

public final class PptxNative {
    public static final int $stable = 0;
    public static final PptxNative INSTANCE = new PptxNative();
    static {
        System.loadLibrary("office_engine");
    }
    private PptxNative() {}

    public native long nativeOpenFile(String path);
    public native long nativeOpenBytes(byte[] data);
    public native int nativeGetSlideCount(long handle);
    public native float nativeGetSlideWidthPt(long handle);
    public native float nativeGetSlideHeightPt(long handle);
    public native byte[] nativeRenderSlideBinary(long handle, int slideIndex);
    public native void nativeClose(long handle);

    public native byte[] nativeReadResource(long handle, String path);
    public native String[] nativeGetEmbeddedFontSpecs(long handle);
    public native byte[] nativeLoadEmbeddedFontBytes(long handle, String fileName);

    public native int[] nativeSearchText(long handle, String query);
}
