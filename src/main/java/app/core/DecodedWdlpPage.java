/*
 * Value holder with final fields for one decoded page: its pageIndex, the totalPages count,
 * widthPt and heightPt, flags, and lists of commands and hyperlinks. equals, hashCode and toString
 * all cover the same seven fields.
 */
package app.core;

import java.util.ArrayList;

public final class DecodedWdlpPage {
    public final ArrayList commands;
    public final ArrayList hyperlinks;
    public final int pageIndex;
    public final float heightPt;
    public final int flags;
    public final float widthPt;
    public final int totalPages;

    public DecodedWdlpPage(int pageIndex, int totalPages, float widthPt, float heightPt, int flags, ArrayList commands, ArrayList hyperlinks) {
        this.pageIndex = pageIndex;
        this.totalPages = totalPages;
        this.widthPt = widthPt;
        this.heightPt = heightPt;
        this.flags = flags;
        this.commands = commands;
        this.hyperlinks = hyperlinks;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DecodedWdlpPage)) {
            return false;
        }
        DecodedWdlpPage d = (DecodedWdlpPage) obj;
        // Sizes are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f.
        // The lists are compared element by element in order.
        return this.pageIndex == d.pageIndex && this.totalPages == d.totalPages && Float.compare(this.widthPt, d.widthPt) == 0 && Float.compare(this.heightPt, d.heightPt) == 0 && this.flags == d.flags && this.commands.equals(d.commands) && this.hyperlinks.equals(d.hyperlinks);
    }

    @Override
    public final int hashCode() {
        // Folds pageIndex, totalPages, widthPt, heightPt and flags in turn through
        // StringFormat.mixInt and mixFloat with multiplier 31, then adds the commands and
        // hyperlinks hashes. Any field added to equals must be added here too.
        return this.hyperlinks.hashCode() + ((this.commands.hashCode() + StringFormat.mixInt(this.flags, StringFormat.mixFloat(this.heightPt, StringFormat.mixFloat(this.widthPt, StringFormat.mixInt(this.totalPages, Integer.hashCode(this.pageIndex) * 31, 31), 31), 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DecodedWdlpPage(pageIndex=" + this.pageIndex + ", totalPages=" + this.totalPages + ", widthPt=" + this.widthPt + ", heightPt=" + this.heightPt + ", flags=" + this.flags + ", commands=" + this.commands + ", hyperlinks=" + this.hyperlinks + ")";
    }
}
