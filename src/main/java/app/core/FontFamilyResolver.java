package app.core;

/** Resolves font families to typefaces for text layout. */
public interface FontFamilyResolver {
}
