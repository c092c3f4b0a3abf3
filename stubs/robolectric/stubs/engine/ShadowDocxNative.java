/*
 * Each open parses the bytes once: a leading "PK" selects the XWPF reader, anything else the HWPF
 * one, and any parse failure gives handle 0. A parsed Doc stays in a shared concurrent map under
 * an id from a counter until nativeClose removes it. layout rebuilds every page's command and link
 * buffers and the outline from the blocks. The calls that read pages, search hits or the outline
 * lock the Doc, and nativeRegisterFontMetrics holds that same lock while it stores metrics and
 * lays out again. render puts a header and a white page-sized fill ahead of a page's commands.
 */
package stubs.engine;

import com.ralsatra.sdk.DocxNative;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.model.PicturesTable;
import org.apache.poi.hwpf.usermodel.CharacterRun;
import org.apache.poi.hwpf.usermodel.Picture;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.UnderlinePatterns;
import org.apache.poi.xwpf.usermodel.XWPFDefaultRunStyle;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFHyperlink;
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFPicture;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFStyle;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STBrType;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the native office engine's Word part (DocxNative in liboffice_engine, which is not
 * here), backed by Apache POI: a Robolectric shadow that opens the .docx (XWPF) or .doc (HWPF)
 * and flows its paragraphs, runs, tables and images plainly down pages of the document's own page
 * size, with the font metrics the app registers. It answers in the byte layouts the app decodes:
 * WDLP pages as CloseUtils.decodePage reads them, outline and used fonts as DocxDocument reads
 * them, search hits as PageSearchTask reads them (int count; per hit int page and float left,
 * top, right, bottom).
 */
@Implements(DocxNative.class)
public class ShadowDocxNative {
    static final Map<Long, Doc> docs = new ConcurrentHashMap<>();
    static final AtomicLong ids = new AtomicLong();
    static final Pattern TOKEN = Pattern.compile("\\S+\\s*|\\s+");
    static final Pattern HEADING = Pattern.compile("(?i)heading\\s*([1-9])");
    static final Pattern HYPERLINK = Pattern.compile("HYPERLINK\\s+\"([^\"]*)\"");

    /** Text in one style, or an image (media >= 0), or a page break. */
    static final class Piece {
        String text = "", font = "", link;
        float size = 11, w, h;
        int flags, color = 0xFF000000, media = -1;
        boolean under, pageBreak;
    }

    static final class Para {
        final List<Piece> pieces = new ArrayList<>();
        int level, align;
        float indent, before, after = 4;
        boolean breakBefore;
    }

    static final class Frag {
        Piece p;
        String text = "";
        float x, w, h;
    }

    static final class Line {
        final List<Frag> frags = new ArrayList<>();
        float width, ascent, descent;
        boolean breakAfter;
    }

    /** Little-endian writer of the engine's layouts. */
    static final class Out extends ByteArrayOutputStream {
        int n;

        Out i(int v) {
            write(v); write(v >>> 8); write(v >>> 16); write(v >>> 24);
            return this;
        }

        Out f(float... v) {
            for (float x : v) i(Float.floatToRawIntBits(x));
            return this;
        }

        Out s(String s) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            i(b.length).write(b, 0, b.length);
            return this;
        }
    }

    static final class Page {
        final Out cmds = new Out(), links = new Out();
        final List<Object[]> texts = new ArrayList<>();
    }

    static final class Doc {
        final List<Object> blocks = new ArrayList<>();
        final List<byte[]> media = new ArrayList<>();
        final Map<String, float[]> metrics = new HashMap<>();
        String title = "";
        float pageW = 595.28f, pageH = 841.89f, top = 72, bottom = 72, left = 72, right = 72, y;
        List<Page> pages;
        Out outline;

        float[] metrics(Piece p) {
            return metrics.get((p.flags & 3) + p.font);
        }

        float width(Piece p, String s) {
            float[] m = metrics(p);
            float em = 0;
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                em += m == null ? (c < 0x2E80 ? 0.5f : 1f) : c >= 32 && c < 127 ? m[5 + c - 32]
                        : c >= 0x3000 && c < 0x3040 || c >= 0xFF00 ? m[4] : c >= 0x2E80 ? m[3] : 0.55f;
            }
            return em * p.size;
        }

        void add(Line l, Piece p, String t, float w, float h) {
            Frag last = l.frags.isEmpty() ? null : l.frags.get(l.frags.size() - 1);
            if (last != null && last.p == p && p.media < 0) {
                last.text += t;
                last.w += w;
            } else {
                Frag f = new Frag();
                f.p = p; f.text = t; f.x = l.width; f.w = w; f.h = h;
                l.frags.add(f);
            }
            l.width += w;
            float[] m = metrics(p);
            l.ascent = Math.max(l.ascent, p.media >= 0 ? h : p.size * (m == null ? 0.9f : m[0]));
            l.descent = Math.max(l.descent, p.media >= 0 ? 0 : p.size * (m == null ? 0.22f : m[1]));
        }

        /** Breaks a paragraph into lines at spaces (or anywhere in a word wider than the line). */
        List<Line> lines(Para para, float width) {
            List<Line> out = new ArrayList<>();
            Line l = new Line();
            for (Piece p : para.pieces) {
                if (p.pageBreak) {
                    l.breakAfter = true;
                    out.add(l);
                    l = new Line();
                } else if (p.media >= 0) {
                    float s = Math.min(1f, width / p.w);
                    if (l.width + p.w * s > width && !l.frags.isEmpty()) {
                        out.add(l);
                        l = new Line();
                    }
                    add(l, p, "", p.w * s, p.h * s);
                } else {
                    Matcher m = TOKEN.matcher(p.text);
                    while (m.find()) {
                        String t = m.group();
                        if (l.width + width(p, t.stripTrailing()) > width && !l.frags.isEmpty()) {
                            out.add(l);
                            l = new Line();
                            if (t.isBlank()) continue;
                        }
                        if (width(p, t) <= width) {
                            add(l, p, t, width(p, t), 0);
                            continue;
                        }
                        for (int i = 0; i < t.length(); i++) {
                            String c = t.substring(i, i + 1);
                            if (l.width + width(p, c) > width && !l.frags.isEmpty()) {
                                out.add(l);
                                l = new Line();
                            }
                            add(l, p, c, width(p, c), 0);
                        }
                    }
                }
            }
            out.add(l);
            // Empty lines (an empty paragraph, a line ended by a page break) take the first run's height.
            for (Line x : out) {
                if (x.ascent == 0) {
                    Piece p = para.pieces.isEmpty() ? new Piece() : para.pieces.get(0);
                    x.ascent = p.size * 0.9f;
                    x.descent = p.size * 0.22f;
                }
            }
            return out;
        }

        Page page() {
            return pages.get(pages.size() - 1);
        }

        void newPage() {
            pages.add(new Page());
            y = top;
        }

        void place(Line l, float x, float baseline) {
            Page pg = page();
            for (Frag f : l.frags) {
                Piece p = f.p;
                float fx = x + f.x;
                if (p.media >= 0) {
                    pg.cmds.n++;
                    pg.cmds.write(7);
                    pg.cmds.f(fx, baseline - f.h, f.w, f.h).i(p.media).i(0);
                    continue;
                }
                String t = f.text.strip();
                if (t.isEmpty()) continue;
                fx += width(p, f.text.substring(0, f.text.indexOf(t)));
                float w = width(p, t);
                pg.cmds.n++;
                pg.cmds.write(1);
                // Style bit 0x40 has the app squeeze a run that draws wider than the width laid out here.
                pg.cmds.f(fx, baseline, p.size, 0, w).i(p.color).i(p.flags | 0x40).s(t).s(p.font);
                pg.texts.add(new Object[]{t, fx, baseline, p});
                if (p.under) {
                    pg.cmds.n++;
                    pg.cmds.write(4);
                    pg.cmds.f(fx, baseline + p.size * 0.12f, fx + w, baseline + p.size * 0.12f).i(p.color).f(p.size * 0.06f).i(0);
                }
                if (p.link != null) {
                    pg.links.n++;
                    pg.links.f(fx, baseline - p.size * 0.9f, w, p.size * 1.12f).s(p.link);
                }
            }
        }

        void layout() {
            pages = new ArrayList<>();
            outline = new Out();
            newPage();
            float cw = pageW - left - right;
            for (Object b : blocks) {
                if (b instanceof Para) {
                    Para p = (Para) b;
                    if (p.breakBefore && y > top) newPage();
                    y += p.before;
                    boolean first = true;
                    for (Line l : lines(p, cw - p.indent)) {
                        float lh = (l.ascent + l.descent) * 1.15f;
                        if (y + lh > pageH - bottom && y > top) newPage();
                        if (first && p.level > 0) {
                            StringBuilder s = new StringBuilder();
                            for (Piece x : p.pieces) s.append(x.text);
                            outline.n++;
                            outline.i(p.level).i(pages.size() - 1).f(y).s(s.toString().trim());
                        }
                        first = false;
                        float free = cw - p.indent - l.width;
                        place(l, left + p.indent + (p.align == 1 ? free / 2 : p.align == 2 ? free : 0), y + l.ascent);
                        y += lh;
                        if (l.breakAfter) newPage();
                    }
                    y += p.after;
                    continue;
                }
                // A table: its rows of cells in equal columns, each cell framed.
                List<List<List<Para>>> rows = (List<List<List<Para>>>) b;
                int cols = 1;
                for (List<List<Para>> row : rows) cols = Math.max(cols, row.size());
                float colW = cw / cols, pad = 4;
                for (List<List<Para>> row : rows) {
                    List<List<Line>> cells = new ArrayList<>();
                    float rowH = 0;
                    for (List<Para> cell : row) {
                        List<Line> ls = new ArrayList<>();
                        float h = 0;
                        for (Para p : cell) {
                            for (Line l : lines(p, colW - 2 * pad)) {
                                ls.add(l);
                                h += (l.ascent + l.descent) * 1.15f;
                            }
                        }
                        cells.add(ls);
                        rowH = Math.max(rowH, h + 2 * pad);
                    }
                    if (y + rowH > pageH - bottom && y > top) newPage();
                    for (int c = 0; c < cells.size(); c++) {
                        float cx = left + c * colW, cy = y + pad;
                        page().cmds.n++;
                        page().cmds.write(3);
                        page().cmds.f(cx, y, colW, rowH).i(0xFF000000).f(0.5f).i(0);
                        for (Line l : cells.get(c)) {
                            place(l, cx + pad, cy + l.ascent);
                            cy += (l.ascent + l.descent) * 1.15f;
                        }
                    }
                    y += rowH;
                }
                y += 4;
            }
        }

        byte[] render(int index) {
            Page p = pages.get(index);
            Out o = new Out();
            // The page's white paper comes first, as a page-sized fill.
            o.i(0x504C4457).i(index).i(pages.size()).f(pageW, pageH).i(0).i(p.cmds.n + 1);
            o.write(2);
            o.f(0, 0, pageW, pageH).i(0xFFFFFFFF);
            o.write(p.cmds.toByteArray(), 0, p.cmds.size());
            o.i(p.links.n).write(p.links.toByteArray(), 0, p.links.size());
            return o.toByteArray();
        }
    }

    static float twips(Object v, float fallback) {
        try {
            return v == null ? fallback : Float.parseFloat(v.toString()) / 20f;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static int level(String styleName) {
        Matcher m = HEADING.matcher(styleName == null ? "" : styleName);
        return m.find() ? m.group(1).charAt(0) - '0' : 0;
    }

    static float headingSize(int level, float body) {
        return level == 1 ? 16 : level == 2 ? 13 : level > 2 ? 12 : body;
    }

    static Doc readDocx(byte[] bytes) throws Exception {
        Doc d = new Doc();
        XWPFDocument x = new XWPFDocument(new ByteArrayInputStream(bytes));
        d.title = x.getProperties().getCoreProperties().getTitle();
        CTSectPr sect = x.getDocument().getBody().getSectPr();
        if (sect != null && sect.getPgSz() != null) {
            d.pageW = twips(sect.getPgSz().getW(), d.pageW);
            d.pageH = twips(sect.getPgSz().getH(), d.pageH);
        }
        if (sect != null && sect.getPgMar() != null) {
            d.top = twips(sect.getPgMar().getTop(), d.top);
            d.bottom = twips(sect.getPgMar().getBottom(), d.bottom);
            d.left = twips(sect.getPgMar().getLeft(), d.left);
            d.right = twips(sect.getPgMar().getRight(), d.right);
        }
        XWPFDefaultRunStyle defaults = x.getStyles() == null ? null : x.getStyles().getDefaultRunStyle();
        Double size = defaults == null ? null : defaults.getFontSizeAsDouble();
        float body = size == null ? 11 : size.floatValue();
        for (IBodyElement e : x.getBodyElements()) {
            if (e instanceof XWPFParagraph) {
                d.blocks.add(para(d, x, (XWPFParagraph) e, body));
            } else if (e instanceof XWPFTable) {
                List<List<List<Para>>> rows = new ArrayList<>();
                for (XWPFTableRow r : ((XWPFTable) e).getRows()) {
                    List<List<Para>> row = new ArrayList<>();
                    for (XWPFTableCell c : r.getTableCells()) {
                        List<Para> cell = new ArrayList<>();
                        for (XWPFParagraph p : c.getParagraphs()) cell.add(para(d, x, p, body));
                        row.add(cell);
                    }
                    rows.add(row);
                }
                d.blocks.add(rows);
            }
        }
        return d;
    }

    static Para para(Doc d, XWPFDocument x, XWPFParagraph p, float body) {
        Para q = new Para();
        XWPFStyle style = p.getStyleID() == null || x.getStyles() == null ? null : x.getStyles().getStyle(p.getStyleID());
        q.level = level(style != null ? style.getName() : p.getStyleID());
        ParagraphAlignment a = p.getAlignment();
        q.align = a == ParagraphAlignment.CENTER ? 1 : a == ParagraphAlignment.RIGHT || a == ParagraphAlignment.END ? 2 : 0;
        q.indent = Math.max(0, p.getIndentationLeft()) / 20f;
        q.before = Math.max(0, p.getSpacingBefore()) / 20f + (q.level > 0 ? 6 : 0);
        if (p.getSpacingAfter() >= 0) q.after = p.getSpacingAfter() / 20f;
        q.breakBefore = p.isPageBreak();
        for (XWPFRun r : p.getRuns()) {
            Piece t = new Piece();
            Double s = r.getFontSizeAsDouble();
            t.size = s != null ? s.floatValue() : headingSize(q.level, body);
            t.flags = (r.isBold() || q.level > 0 ? 1 : 0) | (r.isItalic() ? 2 : 0);
            t.font = r.getFontFamily() == null ? "" : r.getFontFamily();
            XWPFHyperlink link = r instanceof XWPFHyperlinkRun ? ((XWPFHyperlinkRun) r).getHyperlink(x) : null;
            t.link = link == null ? null : link.getURL();
            String color = r.getColor();
            t.color = color != null && color.matches("[0-9A-Fa-f]{6}") ? 0xFF000000 | Integer.parseInt(color, 16) : t.link != null ? 0xFF0563C1 : 0xFF000000;
            t.under = t.link != null || r.getUnderline() != UnderlinePatterns.NONE;
            t.text = r.text().replace("\t", "    ").replaceAll("[\\r\\n]", " ");
            if (!t.text.isEmpty()) q.pieces.add(t);
            for (XWPFPicture pic : r.getEmbeddedPictures()) {
                Piece i = new Piece();
                i.media = d.media.size();
                d.media.add(pic.getPictureData().getData());
                i.w = (float) pic.getWidth();
                i.h = (float) pic.getDepth();
                if (i.w > 0 && i.h > 0) q.pieces.add(i);
            }
            for (CTBr br : r.getCTR().getBrList()) {
                if (br.getType() == STBrType.PAGE) {
                    Piece b = new Piece();
                    b.pageBreak = true;
                    q.pieces.add(b);
                }
            }
        }
        return q;
    }

    static Doc readDoc(byte[] bytes) throws Exception {
        Doc d = new Doc();
        HWPFDocument h = new HWPFDocument(new ByteArrayInputStream(bytes));
        if (h.getSummaryInformation() != null) d.title = h.getSummaryInformation().getTitle();
        Range range = h.getRange();
        org.apache.poi.hwpf.usermodel.Section s = range.getSection(0);
        d.pageW = s.getPageWidth() / 20f;
        d.pageH = s.getPageHeight() / 20f;
        d.top = s.getMarginTop() / 20f;
        d.bottom = s.getMarginBottom() / 20f;
        d.left = s.getMarginLeft() / 20f;
        d.right = s.getMarginRight() / 20f;
        PicturesTable pictures = h.getPicturesTable();
        String link = null;
        StringBuilder field = null;
        for (int i = 0; i < range.numParagraphs(); i++) {
            org.apache.poi.hwpf.usermodel.Paragraph p = range.getParagraph(i);
            Para q = new Para();
            org.apache.poi.hwpf.model.StyleDescription style = h.getStyleSheet().getStyleDescription(p.getStyleIndex());
            q.level = level(style == null ? null : style.getName());
            q.align = p.getJustification() == 1 ? 1 : p.getJustification() == 2 ? 2 : 0;
            q.indent = Math.max(0, p.getIndentFromLeft()) / 20f;
            q.before = p.getSpacingBefore() / 20f;
            q.after = p.getSpacingAfter() / 20f;
            q.breakBefore = p.pageBreakBefore();
            for (int j = 0; j < p.numCharacterRuns(); j++) {
                CharacterRun c = p.getCharacterRun(j);
                if (pictures.hasPicture(c)) {
                    Picture pic = pictures.extractPicture(c, false);
                    Piece m = new Piece();
                    m.media = d.media.size();
                    d.media.add(pic.getContent());
                    m.w = pic.getDxaGoal() * pic.getHorizontalScalingFactor() / 20000f;
                    m.h = pic.getDyaGoal() * pic.getVerticalScalingFactor() / 20000f;
                    if (m.w > 0 && m.h > 0) q.pieces.add(m);
                    continue;
                }
                Piece t = new Piece();
                t.size = c.getFontSize() / 2f;
                t.flags = (c.isBold() ? 1 : 0) | (c.isItalic() ? 2 : 0);
                t.font = c.getFontName() == null ? "" : c.getFontName();
                int bgr = c.getIco24();
                t.color = bgr == -1 ? 0xFF000000 : 0xFF000000 | (bgr & 0xFF) << 16 | (bgr & 0xFF00) | (bgr >> 16 & 0xFF);
                t.under = c.getUnderlineCode() != 0;
                StringBuilder text = new StringBuilder();
                // Field codes (between 0x13 and 0x14) are hidden; a HYPERLINK field links its result.
                for (char ch : c.text().toCharArray()) {
                    if (ch == 0x13) field = new StringBuilder();
                    else if (ch == 0x14 && field != null) {
                        Matcher m = HYPERLINK.matcher(field);
                        link = m.find() ? m.group(1) : null;
                        field = null;
                    } else if (ch == 0x15) {
                        field = null;
                        link = null;
                    } else if (field != null) field.append(ch);
                    else if (ch == '\f') {
                        Piece b = new Piece();
                        b.pageBreak = true;
                        q.pieces.add(b);
                    } else if (ch == '\t') text.append("    ");
                    else if (ch == 7) text.append(' ');
                    else if (ch >= 32) text.append(ch);
                }
                t.text = text.toString();
                t.link = link;
                if (link != null && bgr == -1) t.color = 0xFF0563C1;
                t.under |= link != null;
                if (t.text.length() > 0) q.pieces.add(t);
            }
            d.blocks.add(q);
        }
        return d;
    }

    static Doc open(byte[] bytes) {
        try {
            Doc d = bytes.length > 1 && bytes[0] == 'P' && bytes[1] == 'K' ? readDocx(bytes) : readDoc(bytes);
            if (d.title == null) d.title = "";
            d.layout();
            return d;
        } catch (Exception e) {
            return null;
        }
    }

    static long handle(Doc d) {
        if (d == null) return 0L;
        long id = ids.incrementAndGet();
        docs.put(id, d);
        return id;
    }

    @Implementation
    protected static long nativeOpenFile(String path) {
        try {
            return handle(open(Files.readAllBytes(Paths.get(path))));
        } catch (Exception e) {
            return 0L;
        }
    }

    @Implementation
    protected static long nativeOpenBytes(byte[] data) {
        return handle(open(data));
    }

    @Implementation
    protected static String nativeGetTitle(long handle) {
        Doc d = docs.get(handle);
        return d == null ? "" : d.title;
    }

    @Implementation
    protected static int nativeGetPageCount(long handle) {
        Doc d = docs.get(handle);
        if (d == null) return 0;
        synchronized (d) {
            return d.pages.size();
        }
    }

    @Implementation
    protected static float[] nativeGetPageSizePt(long handle, int pageIndex) {
        Doc d = docs.get(handle);
        return d == null ? null : new float[]{d.pageW, d.pageH};
    }

    @Implementation
    protected static byte[] nativeRenderPageWdlp(long handle, int pageIndex) {
        Doc d = docs.get(handle);
        if (d == null) return null;
        synchronized (d) {
            return pageIndex < 0 || pageIndex >= d.pages.size() ? null : d.render(pageIndex);
        }
    }

    /** Options bit 0 matches case. */
    @Implementation
    protected static byte[] nativeSearch(long handle, String query, int options) {
        Doc d = docs.get(handle);
        if (d == null || query.isEmpty()) return null;
        Out o = new Out();
        boolean matchCase = (options & 1) != 0;
        String q = matchCase ? query : query.toLowerCase(Locale.ROOT);
        synchronized (d) {
            for (int page = 0; page < d.pages.size(); page++) {
                for (Object[] t : d.pages.get(page).texts) {
                    String text = (String) t[0], hay = matchCase ? text : text.toLowerCase(Locale.ROOT);
                    float x = (Float) t[1], y = (Float) t[2];
                    Piece p = (Piece) t[3];
                    for (int at = hay.indexOf(q); at >= 0; at = hay.indexOf(q, at + q.length())) {
                        o.n++;
                        o.i(page).f(x + d.width(p, text.substring(0, at)), y - 1.05f * p.size,
                                x + d.width(p, text.substring(0, at + q.length())), y + 0.25f * p.size);
                    }
                }
            }
        }
        Out r = new Out().i(o.n);
        r.write(o.toByteArray(), 0, o.size());
        return r.toByteArray();
    }

    @Implementation
    protected static byte[] nativeGetOutline(long handle) {
        Doc d = docs.get(handle);
        if (d == null) return null;
        synchronized (d) {
            Out r = new Out().i(d.outline.n);
            r.write(d.outline.toByteArray(), 0, d.outline.size());
            return r.toByteArray();
        }
    }

    @Implementation
    protected static byte[] nativeGetMediaBytes(long handle, int index) {
        Doc d = docs.get(handle);
        return d == null || index < 0 || index >= d.media.size() ? null : d.media.get(index);
    }

    @Implementation
    protected static void nativeClose(long handle) {
        docs.remove(handle);
    }

    /** Takes the metrics DocxDocument.loadFonts measured and lays the document out again with them. */
    @Implementation
    protected static void nativeRegisterFontMetrics(long handle, byte[] metrics) {
        Doc d = docs.get(handle);
        if (d == null) return;
        ByteBuffer b = ByteBuffer.wrap(metrics).order(ByteOrder.LITTLE_ENDIAN);
        synchronized (d) {
            for (int n = b.getInt(); n > 0 && b.remaining() >= 3; n--) {
                int flags = b.get() & 3;
                byte[] name = new byte[b.getShort() & 0xFFFF];
                b.get(name);
                float[] m = new float[100];
                for (int i = 0; i < 100; i++) m[i] = b.getFloat();
                d.metrics.put(flags + new String(name, StandardCharsets.UTF_8), m);
            }
            d.layout();
        }
    }

    /** An int count; per font a flags byte (bit 0 bold, bit 1 italic), a 2-byte name length and the name. */
    @Implementation
    protected static byte[] nativeGetUsedFonts(long handle) {
        Doc d = docs.get(handle);
        if (d == null) return null;
        Set<String> fonts = new LinkedHashSet<>();
        for (Object b : d.blocks) {
            List<Para> paras = new ArrayList<>();
            if (b instanceof Para) paras.add((Para) b);
            else for (List<List<Para>> row : (List<List<List<Para>>>) b) for (List<Para> cell : row) paras.addAll(cell);
            for (Para p : paras) for (Piece x : p.pieces) if (x.media < 0 && !x.pageBreak) fonts.add((x.flags & 3) + x.font);
        }
        Out o = new Out().i(fonts.size());
        for (String f : fonts) {
            byte[] name = f.substring(1).getBytes(StandardCharsets.UTF_8);
            o.write(f.charAt(0) - '0');
            o.write(name.length);
            o.write(name.length >>> 8);
            o.write(name, 0, name.length);
        }
        return o.toByteArray();
    }
}
