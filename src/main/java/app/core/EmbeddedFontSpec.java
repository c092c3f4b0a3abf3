/*
 * Holds the parsed fields of one embedded-font line: the family name, the font file path, and the
 * bold and italic flags. It has no behaviour of its own.
 */
package app.core;

/** One "family|path|bold|italic" line of PptxNative.nativeGetEmbeddedFontSpecs. */
public final class EmbeddedFontSpec {
    public final String familyName;
    public final String path;
    public final boolean bold;
    public final boolean italic;

    public EmbeddedFontSpec(String familyName, String path, boolean bold, boolean italic) {
        this.familyName = familyName;
        this.path = path;
        this.bold = bold;
        this.italic = italic;
    }
}
