/*
 * Parcelable snapshot of the viewer: page index, keep-screen-on and toolbar flags, zoom level and
 * page count, written as five numbered int fields inside one object header.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ViewerState extends AbstractParcelable {
    public static final Parcelable.Creator<ViewerState> CREATOR = new SafeParcelCreator(11);
    public final int pageIndex;
    public final boolean keepScreenOn;
    public final boolean showToolbar;
    public final int zoomLevel;
    public final int totalPages;

    public ViewerState(int pageIndex, boolean keepScreenOn, boolean showToolbar, int zoomLevel, int totalPages) {
        this.pageIndex = pageIndex;
        this.keepScreenOn = keepScreenOn;
        this.showToolbar = showToolbar;
        this.zoomLevel = zoomLevel;
        this.totalPages = totalPages;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Each field is written with its id and a size of 4 before its value. endObjectHeader
        // receives the start position returned by beginObjectHeader.
        int headerStart = MathUtil.beginHeader(parcel, 20293);

        MathUtil.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.pageIndex);

        MathUtil.writeFieldHeader(parcel, 2, 4);
        // Booleans become int 1 or 0, so they use the same 4-byte int layout as the other fields.
        parcel.writeInt(this.keepScreenOn ? 1 : 0);

        MathUtil.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.showToolbar ? 1 : 0);

        MathUtil.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(this.zoomLevel);

        MathUtil.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.totalPages);

        // Every field write must come before this call so that all five fields fall inside the
        // header opened at the top.
        MathUtil.finishHeader(parcel, headerStart);
    }
}
