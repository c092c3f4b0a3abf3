/*
 * Static JNI bindings for word-processing documents in office_engine, loaded at class
 * initialization. A path or bytes opens to a long handle that every other call takes, through to
 * nativeClose. The calls return title, page count, page size in points, page rendering to bytes,
 * search, outline, media and the fonts in use, and they also accept font metrics from the caller.
 */
package com.ralsatra.sdk;

public final class DocxNative {
    public static final int $stable = 0;
    public static final DocxNative INSTANCE = new DocxNative();

    static {
        System.loadLibrary("office_engine");
    }
    private DocxNative() {}

    public static native long nativeOpenFile(String path);
    public static native long nativeOpenBytes(byte[] data);
    public static native String nativeGetTitle(long handle);
    public static native int nativeGetPageCount(long handle);
    public static native float[] nativeGetPageSizePt(long handle, int pageIndex);
    public static native byte[] nativeRenderPageWdlp(long handle, int pageIndex);
    public static native byte[] nativeSearch(long handle, String query, int options);
    public static native byte[] nativeGetOutline(long handle);
    public static native byte[] nativeGetMediaBytes(long handle, int index);
    public static native void nativeClose(long handle);
    public static native void nativeRegisterFontMetrics(long handle, byte[] metrics);
    public static native byte[] nativeGetUsedFonts(long handle);
}
