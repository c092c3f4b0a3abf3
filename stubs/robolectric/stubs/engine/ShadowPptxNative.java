package stubs.engine;

import com.obrofen.sdk.PptxNative;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.poi.common.usermodel.fonts.FontFacet;
import org.apache.poi.common.usermodel.fonts.FontInfo;
import org.apache.poi.openxml4j.opc.PackagingURIHelper;
import org.apache.poi.sl.draw.DrawPaint;
import org.apache.poi.sl.draw.geom.Context;
import org.apache.poi.sl.draw.geom.CustomGeometry;
import org.apache.poi.sl.draw.geom.PathIf;
import org.apache.poi.sl.usermodel.*;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFFontData;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the office_engine library behind PptxNative (test scope, Robolectric shadow): it reads
 * the real .pptx/.ppt with Apache POI and answers in the engine's layouts: PTDL slide bytes as
 * PdfPageView, ShapeRenderer and TextSelector read them (every shape in a group record 8/9 keyed by its
 * shape id; after the records, at the offset in header bytes 8-11, a trailer: transition type,
 * direction, duration ms, then build steps of effects: shape id, class 1 entrance / 2 exit, kind
 * 1 appear 2 fade 3 fly 4 zoom 5 wipe, edge 1 left 2 right 3 top 4 bottom, duration ms), resources
 * by path, embedded fonts as "family|path|bold|italic", and text search as slide indices.
 */
@Implements(PptxNative.class)
public class ShadowPptxNative {
    static final class Doc { SlideShow<?, ?> show; final Map<String, byte[]> res = new ConcurrentHashMap<>(); }
    static final Map<Long, Doc> docs = new ConcurrentHashMap<>();
    static final AtomicLong ids = new AtomicLong();

    @Implementation
    public static long nativeOpenFile(String path) {
        try { return put(SlideShowFactory.create(new File(path), null, true)); } catch (Exception e) { return 0; }
    }

    @Implementation
    public static long nativeOpenBytes(byte[] data) {
        try { return put(SlideShowFactory.create(new java.io.ByteArrayInputStream(data))); } catch (Exception e) { return 0; }
    }

    static long put(SlideShow<?, ?> show) {
        Doc d = new Doc();
        d.show = show;
        long id = ids.incrementAndGet();
        docs.put(id, d);
        return id;
    }

    static Doc doc(long h) { return docs.get(h); }

    @Implementation
    public static int nativeGetSlideCount(long h) { return doc(h) == null ? 0 : doc(h).show.getSlides().size(); }

    @Implementation
    public static float nativeGetSlideWidthPt(long h) { return doc(h) == null ? 0 : (float) doc(h).show.getPageSize().getWidth(); }

    @Implementation
    public static float nativeGetSlideHeightPt(long h) { return doc(h) == null ? 0 : (float) doc(h).show.getPageSize().getHeight(); }

    @Implementation
    public static void nativeClose(long h) {
        Doc d = docs.remove(h);
        try { if (d != null) d.show.close(); } catch (Exception ignored) { }
    }

    @Implementation
    public static byte[] nativeReadResource(long h, String path) {
        Doc d = doc(h);
        if (d == null) return null;
        byte[] b = d.res.get(path);
        if (b != null || !(d.show instanceof XMLSlideShow)) return b;
        try (InputStream in = ((XMLSlideShow) d.show).getPackage().getPart(PackagingURIHelper.createPartName("/" + path)).getInputStream()) {
            return in.readAllBytes();
        } catch (Exception e) { return null; }
    }

    @Implementation
    public static String[] nativeGetEmbeddedFontSpecs(long h) {
        List<String> out = new ArrayList<>();
        Doc d = doc(h);
        if (d != null) for (FontInfo fi : d.show.getFonts())
            for (FontFacet f : fi.getFacets())
                if (f.getFontData() instanceof XSLFFontData)
                    out.add(fi.getTypeface() + "|" + ((XSLFFontData) f.getFontData()).getPackagePart().getPartName().getName().substring(1)
                            + "|" + (f.getWeight() >= 700 ? 1 : 0) + "|" + (f.isItalic() ? 1 : 0));
        return out.toArray(new String[0]);
    }

    /** A .pptx keeps its fonts as EOT: the TrueType data is the tail, unless MTX-compressed (flag 4); flag 0x10000000 XORs it with 0x50. */
    @Implementation
    public static byte[] nativeLoadEmbeddedFontBytes(long h, String fileName) {
        byte[] b = nativeReadResource(h, fileName);
        java.nio.ByteBuffer bb = b == null || b.length < 16 ? null : java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        if (bb == null || bb.getInt(0) != b.length || bb.getInt(4) <= 0 || bb.getInt(4) > b.length || (bb.getInt(12) & 4) != 0) return b;
        byte[] ttf = java.util.Arrays.copyOfRange(b, b.length - bb.getInt(4), b.length);
        if ((bb.getInt(12) & 0x10000000) != 0) for (int i = 0; i < ttf.length; i++) ttf[i] ^= 0x50;
        return ttf;
    }

    @Implementation
    public static int[] nativeSearchText(long h, String query) {
        Doc d = doc(h);
        if (d == null || query.isEmpty()) return new int[0];
        List<? extends Slide<?, ?>> slides = d.show.getSlides();
        return java.util.stream.IntStream.range(0, slides.size()).filter(i -> {
            StringBuilder sb = new StringBuilder();
            text(slides.get(i).getShapes(), sb);
            return sb.toString().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
        }).toArray();
    }

    static void text(List<? extends Shape<?, ?>> shapes, StringBuilder sb) {
        for (Shape<?, ?> s : shapes) {
            if (s instanceof GroupShape) text(((GroupShape<?, ?>) s).getShapes(), sb);
            else if (s instanceof TextShape) sb.append(((TextShape<?, ?>) s).getText()).append('\n');
        }
    }

    @Implementation
    public static byte[] nativeRenderSlideBinary(long h, int index) {
        Doc d = doc(h);
        if (d == null || index < 0 || index >= d.show.getSlides().size()) return null;
        Slide<?, ?> slide = d.show.getSlides().get(index);
        Out o = new Out();
        o.b('P'); o.b('T'); o.b('D'); o.b('L');
        o.s16(5); o.s16(0); o.i(0);
        o.f((float) d.show.getPageSize().getWidth()); o.f((float) d.show.getPageSize().getHeight());
        o.i(0);
        Background<?, ?> bg = slide.getBackground();
        o.n++;
        o.b(3); o.rect(new Rectangle2D.Double(0, 0, d.show.getPageSize().getWidth(), d.show.getPageSize().getHeight())); o.f(0);
        if (!fill(o, d, bg == null ? null : bg.getFillStyle().getPaint(), "bg/" + index)) { o.b(1); o.i(-1); }
        o.b(0); o.b(0);
        for (Shape<?, ?> s : slide.getShapes()) shape(o, d, s);
        byte[] out = o.bytes();
        if (slide instanceof XSLFSlide) {
            byte[] tail = timing((XSLFSlide) slide);
            if (tail != null) {
                java.nio.ByteBuffer.wrap(out).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(8, out.length);
                byte[] all = java.util.Arrays.copyOf(out, out.length + tail.length);
                System.arraycopy(tail, 0, all, out.length, tail.length);
                out = all;
            }
        }
        java.nio.ByteBuffer.wrap(out).order(java.nio.ByteOrder.LITTLE_ENDIAN).putInt(20, o.n);
        return out;
    }

    static void shape(Out o, Doc d, Shape<?, ?> s) {
        Rectangle2D a = s.getAnchor();
        if (a == null) return;
        o.n += 2;
        o.b(8); o.i(s.getShapeId()); o.rect(a);
        double rot = s instanceof PlaceableShape ? ((PlaceableShape<?, ?>) s).getRotation() : 0;
        if (rot != 0) transform(o, AffineTransform.getRotateInstance(Math.toRadians(rot), a.getCenterX(), a.getCenterY()));
        if (s instanceof GroupShape) {
            Rectangle2D in = ((GroupShape<?, ?>) s).getInteriorAnchor();
            double sx = in.getWidth() == 0 ? 1 : a.getWidth() / in.getWidth(), sy = in.getHeight() == 0 ? 1 : a.getHeight() / in.getHeight();
            transform(o, new AffineTransform(sx, 0, 0, sy, a.getX() - in.getX() * sx, a.getY() - in.getY() * sy));
            for (Shape<?, ?> c : ((GroupShape<?, ?>) s).getShapes()) shape(o, d, c);
            o.n++; o.b(2);
        } else if (s instanceof PictureShape) {
            PictureData pd = ((PictureShape<?, ?>) s).getPictureData();
            if (pd != null) {
                String key = pd instanceof XSLFPictureData ? ((XSLFPictureData) pd).getPackagePart().getPartName().getName().substring(1)
                        : "pictures/" + d.show.getPictureData().indexOf(pd);
                d.res.put(key, pd.getData());
                o.n++; o.b(6); o.rect(a); o.str(key); o.f(0); o.f(0); o.f(0); o.f(0); o.f(1); o.b(0); o.f(0);
            }
        } else if (s instanceof SimpleShape) {
            SimpleShape<?, ?> ss = (SimpleShape<?, ?>) s;
            ShapeType t = ss.getShapeType();
            Out f = new Out();
            boolean filled = fill(f, d, ss.getFillStyle() == null ? null : ss.getFillStyle().getPaint(), "fill/" + s.getShapeId());
            if (!filled) f.b(0);
            StrokeStyle st = ss.getStrokeStyle();
            Color lc = st == null ? null : color(st.getPaint());
            if (lc == null || st.getLineWidth() <= 0 && !(s instanceof ConnectorShape)) f.b(0);
            else { f.b(1); f.i(lc.getRGB()); f.f((float) Math.max(0.75, st.getLineWidth())); f.b(dash(st.getLineDash())); }
            f.b(0);
            if (filled || lc != null) {
                o.n++;
                if (t == ShapeType.RECT || t == ShapeType.ROUND_RECT || t == null && ss.getGeometry() == null) {
                    o.b(3); o.rect(a); o.f(t == ShapeType.ROUND_RECT ? (float) (Math.min(a.getWidth(), a.getHeight()) / 6) : 0);
                } else if (t == ShapeType.ELLIPSE) {
                    o.b(4); o.rect(a);
                } else path(o, ss, a);
                o.raw(f.bytes());
            }
            if (s instanceof TextShape) text(o, (TextShape<?, ?>) s, a);
        }
        if (rot != 0) { o.n++; o.b(2); }
        o.b(9);
    }

    static void transform(Out o, AffineTransform t) {
        o.n++;
        o.b(1); o.f((float) t.getScaleX()); o.f((float) t.getShearY()); o.f((float) t.getShearX()); o.f((float) t.getScaleY());
        o.f((float) t.getTranslateX()); o.f((float) t.getTranslateY()); o.f(1); o.b(0);
    }

    static void path(Out o, SimpleShape<?, ?> s, Rectangle2D a) {
        Path2D.Double all = new Path2D.Double();
        CustomGeometry g = s.getGeometry();
        if (g != null) for (PathIf p : g) {
            Path2D.Double raw = p.getPath(new Context(g, new Rectangle2D.Double(0, 0, a.getWidth(), a.getHeight()), s));
            AffineTransform at = AffineTransform.getTranslateInstance(a.getX(), a.getY());
            at.scale(p.getW() > 0 ? a.getWidth() / p.getW() : 1, p.getH() > 0 ? a.getHeight() / p.getH() : 1);
            all.append(at.createTransformedShape(raw), false);
        }
        List<float[]> cmds = new ArrayList<>();
        float[] c = new float[6];
        for (PathIterator it = all.getPathIterator(null); !it.isDone(); it.next()) {
            int type = it.currentSegment(c);
            cmds.add(java.util.Arrays.copyOf(new float[]{type, c[0], c[1], c[2], c[3], c[4], c[5]}, 1 + 2 * (type == 4 ? 0 : type == 3 ? 3 : type == 2 ? 2 : 1)));
        }
        o.b(5); o.b(0); o.i(cmds.size());
        for (float[] cmd : cmds) { o.b((int) cmd[0]); for (int i = 1; i < cmd.length; i++) o.f(cmd[i]); }
    }

    static boolean fill(Out o, Doc d, PaintStyle p, String key) {
        if (p instanceof PaintStyle.GradientPaint) {
            PaintStyle.GradientPaint g = (PaintStyle.GradientPaint) p;
            o.b(2); o.f((float) g.getGradientAngle()); o.s16(g.getGradientColors().length);
            for (int i = 0; i < g.getGradientColors().length; i++) {
                Color c = g.getGradientColors()[i] == null ? Color.WHITE : DrawPaint.applyColorTransform(g.getGradientColors()[i]);
                o.f(g.getGradientFractions()[i]); o.i(c.getRGB());
            }
            return true;
        }
        if (p instanceof PaintStyle.TexturePaint) {
            try (InputStream in = ((PaintStyle.TexturePaint) p).getImageData()) {
                d.res.put(key, in.readAllBytes());
                o.b(3); o.str(key); o.f(0); o.f(0); o.f(0); o.f(0); o.b(1);
                return true;
            } catch (Exception e) { return false; }
        }
        Color c = color(p);
        if (c == null || c.getAlpha() == 0) return false;
        o.b(1); o.i(c.getRGB());
        return true;
    }

    static Color color(PaintStyle p) {
        return p instanceof PaintStyle.SolidPaint ? DrawPaint.applyColorTransform(((PaintStyle.SolidPaint) p).getSolidColor()) : null;
    }

    static int dash(StrokeStyle.LineDash d) {
        String n = d == null ? "" : d.name();
        return n.contains("DASH_DOT") ? 3 : n.startsWith("LG_DASH") ? 4 : n.contains("DASH") ? 1 : n.contains("DOT") ? 2 : 0;
    }

    static void text(Out o, TextShape<?, ?> t, Rectangle2D a) {
        List<? extends TextParagraph<?, ?, ?>> paras = t.getTextParagraphs();
        if (t.getText() == null || t.getText().trim().isEmpty()) return;
        Insets2D in = t.getInsets();
        o.n++;
        o.b(7); o.rect(a); o.f((float) in.left); o.f((float) in.top); o.f((float) in.right); o.f((float) in.bottom);
        VerticalAlignment va = t.getVerticalAlignment();
        o.b(va == VerticalAlignment.MIDDLE ? 1 : va == VerticalAlignment.BOTTOM ? 2 : 0);
        o.b(t.getWordWrap() ? 1 : 0);
        o.i(paras.size());
        for (TextParagraph<?, ?, ?> p : paras) {
            List<? extends TextRun> runs = p.getTextRuns();
            double size = runs.isEmpty() || runs.get(0).getFontSize() == null ? 18 : runs.get(0).getFontSize();
            TextParagraph.TextAlign al = p.getTextAlign();
            o.b(al == TextParagraph.TextAlign.CENTER ? 1 : al == TextParagraph.TextAlign.RIGHT ? 2 : 0);
            o.f(space(p.getSpaceBefore(), size)); o.f(space(p.getSpaceAfter(), size));
            Double ls = p.getLineSpacing();
            o.f(ls == null ? 1 : ls >= 0 ? (float) (ls / 100) : (float) (-ls / size / 1.2));
            o.f(p.getLeftMargin() == null ? 0 : p.getLeftMargin().floatValue()); o.f(p.getRightMargin() == null ? 0 : p.getRightMargin().floatValue());
            TextParagraph.BulletStyle bs = p.getBulletStyle();
            boolean hasText = runs.stream().anyMatch(r -> r.getRawText() != null && !r.getRawText().isEmpty());
            o.str(bs != null && hasText && bs.getBulletCharacter() != null ? bs.getBulletCharacter() : "");
            o.i(runs.size());
            for (TextRun r : runs) {
                o.str(r.getRawText() == null ? "" : r.getRawText().replace('\u000b', '\n'));
                o.str(r.getFontFamily() == null ? "" : r.getFontFamily());
                o.f(r.getFontSize() == null ? (float) size : r.getFontSize().floatValue());
                o.b((r.isBold() ? 1 : 0) | (r.isItalic() ? 2 : 0) | (r.isUnderlined() ? 4 : 0) | (r.isStrikethrough() ? 8 : 0));
                Color c = color(r.getFontColor());
                o.i(c == null ? 0xFF000000 : c.getRGB());
            }
        }
    }

    static float space(Double v, double size) { return v == null ? 0 : v >= 0 ? (float) (v / 100 * size) : (float) -v; }

    /** Transition and build steps from the slide's p:transition and p:timing, or null when it has neither. */
    static byte[] timing(XSLFSlide slide) {
        Element root = (Element) slide.getXmlObject().getDomNode();
        String ns = "http://schemas.openxmlformats.org/presentationml/2006/main";
        Out o = new Out();
        NodeList tr = root.getElementsByTagNameNS(ns, "transition");
        Element t = tr.getLength() > 0 ? (Element) tr.item(0) : null, kind = null;
        if (t != null) for (Node c = t.getFirstChild(); c != null && kind == null; c = c.getNextSibling()) if (c instanceof Element) kind = (Element) c;
        String dir = kind == null ? "" : kind.getAttribute("dir"), spd = t == null ? "" : t.getAttribute("spd");
        String dur = t == null ? "" : t.getAttributeNS("http://schemas.microsoft.com/office/powerpoint/2010/main", "dur");
        o.i(t == null ? 0 : kind != null && "push".equals(kind.getLocalName()) ? 2 : 1);
        o.i("r".equals(dir) ? 1 : "u".equals(dir) ? 2 : "d".equals(dir) ? 3 : 0);
        o.i(!dur.isEmpty() ? parse(dur) : "slow".equals(spd) ? 1000 : "fast".equals(spd) ? 500 : 750);
        List<Out> steps = new ArrayList<>();
        NodeList ctns = root.getElementsByTagNameNS(ns, "cTn");
        for (int i = 0; i < ctns.getLength(); i++) {
            Element c = (Element) ctns.item(i);
            String cls = c.getAttribute("presetClass");
            if (cls.isEmpty()) continue;
            if (steps.isEmpty() || "clickEffect".equals(c.getAttribute("nodeType"))) steps.add(new Out());
            if (!cls.equals("entr") && !cls.equals("exit")) continue;
            NodeList tg = c.getElementsByTagNameNS(ns, "spTgt");
            if (tg.getLength() == 0) continue;
            int ms = 0;
            NodeList inner = c.getElementsByTagNameNS(ns, "cTn");
            for (int j = 0; j < inner.getLength(); j++) {
                String v = ((Element) inner.item(j)).getAttribute("dur");
                if (v.matches("\\d+")) ms = Math.max(ms, Integer.parseInt(v));
            }
            int id = parse(c.getAttribute("presetID")), sub = parse(c.getAttribute("presetSubtype"));
            Out s = steps.get(steps.size() - 1);
            s.n++;
            s.i(parse(((Element) tg.item(0)).getAttribute("spid"))); s.b(cls.equals("entr") ? 1 : 2);
            s.b(id == 1 ? 1 : id == 2 ? 3 : id == 53 || id == 23 ? 4 : id == 22 ? 5 : 2);
            s.b(sub == 8 ? 1 : sub == 2 ? 2 : sub == 1 ? 3 : 4);
            s.i(ms);
        }
        if (t == null && steps.isEmpty()) return null;
        o.i(steps.size());
        for (Out s : steps) { o.i(s.n); o.raw(s.bytes()); }
        return o.bytes();
    }

    static int parse(String s) { try { return Integer.parseInt(s); } catch (Exception e) { return 0; } }

    /** Little-endian writer; n counts records (or effects). */
    static final class Out extends ByteArrayOutputStream {
        int n;
        void b(int v) { write(v); }
        void s16(int v) { write(v); write(v >> 8); }
        void i(int v) { s16(v); s16(v >> 16); }
        void f(float v) { i(Float.floatToIntBits(v)); }
        void rect(Rectangle2D r) { f((float) r.getX()); f((float) r.getY()); f((float) r.getWidth()); f((float) r.getHeight()); }
        void str(String s) { byte[] b = s.getBytes(java.nio.charset.StandardCharsets.UTF_8); i(b.length); raw(b); }
        void raw(byte[] b) { write(b, 0, b.length); }
        byte[] bytes() { return toByteArray(); }
    }
}
