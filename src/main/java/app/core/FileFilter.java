/*
 * Lists the home screen's type chips in display order. Each chip carries an icon, a label and the
 * set of document formats it admits, and entries exposes the constants as a read-only list.
 */
package app.core;

import cn.lanmelin.office.R;

import java.util.Set;

/** The home screen's type chips, ALL first; formats null means no restriction. */
public enum FileFilter {
    ALL(R.drawable.ic_home_txt, R.string.filter_all, null),
    /**
     * The WORD chip also admits Markdown and plain-text documents.
     */
    WORD(R.drawable.ic_home_word, R.string.tab_word, Set.of(DocFormat.WORD, DocFormat.MD, DocFormat.TXT)),
    PPT(R.drawable.ic_home_slides, R.string.tab_ppt, Set.of(DocFormat.PPT)),
    EXCEL(R.drawable.ic_home_sheet, R.string.tab_excel, Set.of(DocFormat.EXCEL)),
    READING(R.drawable.ic_home_pdf, R.string.tab_reading, Set.of(DocFormat.PDF, DocFormat.EPUB));

    public static final EnumEntries entries = new EnumEntries(values());
    public final int iconRes;
    public final int labelRes;
    public final Set formats;

    FileFilter(int iconRes, int labelRes, Set formats) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.formats = formats;
    }
}
