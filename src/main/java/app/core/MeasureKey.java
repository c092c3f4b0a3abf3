package app.core;

/** The key of a cached TextMeasure: text size, bold and monospace. */
public record MeasureKey(float textSize, boolean bold, boolean mono) {
}
