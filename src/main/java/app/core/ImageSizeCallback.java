package app.core;

/** Receives a PDF page's size and links once ActionRunnable kind 2 has read them. */
public interface ImageSizeCallback {
    void onSize(ImageSize size);
}
