package app.core;

/** How an image of one size is scaled into a box of another (ContentScale). */
public interface ImageScale {
    float scale(float width, float height, float boxWidth, float boxHeight);
}
