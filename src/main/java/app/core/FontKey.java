package app.core;

/** Key of a slide typeface in ShapeRenderer.typefaceCache: family and style. */
public record FontKey(String familyName, boolean bold, boolean italic) {
}
