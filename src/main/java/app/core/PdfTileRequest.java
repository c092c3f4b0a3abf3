/*
 * An immutable value object describing a tile render request: a revision counter, an integer page
 * size, a TileRegion and four crop edges. Equality, hashing and the text form all cover the same
 * eight fields in the same order. Two requests built from identical values therefore compare equal
 * and hash alike, so a request can serve as a map key or be compared with the previous one.
 */
package app.core;

public final class PdfTileRequest {
    public final long revision;
    public final int pageWidth;
    public final int pageHeight;
    public final TileRegion region;
    public final float cropLeft;
    public final float cropTop;
    public final float cropRight;
    public final float cropBottom;

    public PdfTileRequest(long revision, int pageWidth, int pageHeight, TileRegion region, float cropLeft, float cropTop, float cropRight, float cropBottom) {
        this.revision = revision;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.region = region;
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.cropRight = cropRight;
        this.cropBottom = cropBottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PdfTileRequest)) {
            return false;
        }
        PdfTileRequest pdfTileRequest = (PdfTileRequest) obj;
        if (this.revision != pdfTileRequest.revision) {
            return false;
        }
        if (this.pageWidth != pdfTileRequest.pageWidth) {
            return false;
        }
        if (this.pageHeight != pdfTileRequest.pageHeight) {
            return false;
        }
        if (!Checks.areEqual(this.region, pdfTileRequest.region)) {
            return false;
        }
        if (Float.compare(this.cropLeft, pdfTileRequest.cropLeft) != 0) {
            return false;
        }
        if (Float.compare(this.cropTop, pdfTileRequest.cropTop) != 0) {
            return false;
        }
        if (Float.compare(this.cropRight, pdfTileRequest.cropRight) != 0) {
            return false;
        }
        return Float.compare(this.cropBottom, pdfTileRequest.cropBottom) == 0;
    }

    @Override
    public final int hashCode() {
        int hash = StringFormat.hashInt(this.pageHeight, StringFormat.hashInt(this.pageWidth, Long.hashCode(this.revision) * 31, 31), 31) + this.region.hashCode();
        return Float.hashCode(this.cropBottom) + StringFormat.hashFloat(this.cropRight, StringFormat.hashFloat(this.cropTop, StringFormat.hashFloat(this.cropLeft, hash * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        long revision = this.revision;
        int pageWidth = this.pageWidth;
        int pageHeight = this.pageHeight;
        TileRegion region = this.region;
        float cropLeft = this.cropLeft;
        float cropTop = this.cropTop;
        float cropRight = this.cropRight;
        float cropBottom = this.cropBottom;
        StringBuilder sb = new StringBuilder("PdfTileRequest(revision=");
        sb.append(revision);
        sb.append(", pageWidth=");
        sb.append(pageWidth);
        sb.append(", pageHeight=");
        sb.append(pageHeight);
        sb.append(", region=");
        sb.append(region);
        sb.append(", cropLeft=");
        sb.append(cropLeft);
        sb.append(", cropTop=");
        sb.append(cropTop);
        sb.append(", cropRight=");
        sb.append(cropRight);
        sb.append(", cropBottom=");
        sb.append(cropBottom);
        sb.append(")");
        return sb.toString();
    }
}
