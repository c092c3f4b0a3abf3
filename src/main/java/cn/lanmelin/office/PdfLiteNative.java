/*
 * JNI bindings into the office_engine library, which is loaded when the class initializes. They
 * flatten annotations, search text and read an outline, all working on int file descriptors;
 * search and outline return raw bytes.
 */
package cn.lanmelin.office;

public final class PdfLiteNative {
    public static final int $stable = 0;
    public static final PdfLiteNative INSTANCE = new PdfLiteNative();

    static {
        System.loadLibrary("office_engine");
    }

    private PdfLiteNative() {}

    public static native boolean nativeFlattenAnnotationsFd(int pfd, int outFd);
    public static native byte[] nativeSearchFd(int pfd, String query, int options);
    public static native byte[] nativeExtractOutlineFd(int pfd);
}
