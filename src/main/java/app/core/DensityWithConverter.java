/*
 * Density implementation that keeps density and font scale and hands dp-to-sp scaling to a Scaler.
 * Sp values are packed longs tagged with a unit. toSpValue writes that tag and spToPx checks for
 * it, so the two methods form a round trip through the same converter.
 */
package app.core;

public final class DensityWithConverter implements Density2 {
    public final float density;
    public final float fontScale;
    public final Scaler converter;

    public DensityWithConverter(float density, float fontScale, Scaler converter) {
        this.density = density;
        this.fontScale = fontScale;
        this.converter = converter;
    }

    @Override
    public long toSpValue(float dp) {
        // The converter scales dp, and the result is packed with the same unit tag that spToPx
        // requires.
        return DimensionKt.pack(this.converter.scale(dp), 4294967296L);
    }

    @Override
    public float spToPx(long sp) {
        // Any packed value whose unit tag differs from the one toSpValue writes is rejected with
        // IllegalStateException.
        if (!DimensionKt.matches(DimensionKt.unitType(sp), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        return this.converter.unscale(DimensionKt.rawValue(sp));
    }

    @Override
    public float getDensity() {
        return this.density;
    }

    @Override
    public float getFontScale() {
        return this.fontScale;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DensityWithConverter)) {
            return false;
        }
        DensityWithConverter densityWithConverter = (DensityWithConverter) object;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals in line with Float.hashCode in hashCode.
        return Float.compare(this.density, densityWithConverter.density) == 0
                && Float.compare(this.fontScale, densityWithConverter.fontScale) == 0
                && Checks.areEqual(this.converter, densityWithConverter.converter);
    }

    public int hashCode() {
        // Density's hash is multiplied by 31 and mixed with fontScale, then the converter's hash
        // is added, matching the three fields equals compares.
        return this.converter.hashCode() + StringFormat.mixHash(this.fontScale, Float.hashCode(this.density) * 31, 31);
    }

    public String toString() {
        return "DensityWithConverter(density=" + this.density + ", fontScale=" + this.fontScale + ", converter=" + this.converter + ")";
    }
}
