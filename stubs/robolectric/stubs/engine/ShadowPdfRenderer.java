/*
 * Reads the whole descriptor into memory and loads it with PDFBox; every page shares the
 * renderer's document and PDFBox renderer, and each page builds its char-and-box index on its
 * first text, search or selection call and then keeps it.
 */
package stubs.engine;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.graphics.pdf.content.PdfPageGotoLinkContent;
import android.graphics.pdf.content.PdfPageLinkContent;
import android.graphics.pdf.content.PdfPageTextContent;
import android.graphics.pdf.models.PageMatchBounds;
import android.graphics.pdf.models.selection.PageSelection;
import android.graphics.pdf.models.selection.SelectionBoundary;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the device's PDF renderer: a Robolectric shadow of android.graphics.pdf.PdfRenderer and
 * (ShadowPage) its Page, backed by Apache PDFBox. It reads the document from the descriptor, gives page
 * sizes in points, renders into the Bitmap (transform and clip honoured), and answers the API 35 text,
 * link, selection and search calls that the PDF reader makes. Coordinates are page points, origin top left.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject PdfRenderer real;
    PDDocument doc;
    PDFRenderer renderer;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel();
        ByteBuffer bytes = ByteBuffer.allocate((int) channel.size());
        while (bytes.hasRemaining() && channel.read(bytes, bytes.position()) > 0) { }
        doc = Loader.loadPDF(bytes.array());
        renderer = new PDFRenderer(doc);
    }

    @Implementation
    protected int getPageCount() {
        return doc.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Only the index is checked. Android also throws IllegalStateException when the renderer
        // is closed or another page is still open, whereas this stub lets any number of pages be
        // open at once.
        if (index < 0 || index >= getPageCount()) throw new IllegalArgumentException("Invalid page index");
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        // Only the PDFBox document is closed. The descriptor is not closed here, unlike Android,
        // where the renderer owns the descriptor and closes it on close.
        doc.close();
    }

    /** A page's text one char a box (null for the separators the stripper adds). */
    public static final class Chars extends PDFTextStripper {
        public final StringBuilder text = new StringBuilder();
        public final List<RectF> boxes = new ArrayList<>();

        public Chars(PDDocument doc, int index) throws IOException {
            setSortByPosition(true);
            setStartPage(index + 1);
            setEndPage(index + 1);
            writeText(doc, Writer.nullWriter());
        }

        @Override
        protected void writeString(String s, List<TextPosition> positions) {
            for (TextPosition p : positions) {
                RectF box = new RectF(p.getXDirAdj(), p.getYDirAdj() - p.getHeightDir(), p.getXDirAdj() + p.getWidthDirAdj(), p.getYDirAdj());
                for (int k = 0; k < p.getUnicode().length(); k++) boxes.add(box);
                text.append(p.getUnicode());
            }
        }

        @Override
        protected void writeWordSeparator() { text.append(' '); boxes.add(null); }

        @Override
        protected void writeLineSeparator() { text.append('\n'); boxes.add(null); }

        /** The chars [from, to) one content a line, each with the union of its boxes. */
        public List<PdfPageTextContent> contents(int from, int to) {
            List<PdfPageTextContent> out = new ArrayList<>();
            StringBuilder line = new StringBuilder();
            RectF bounds = null;
            for (int i = from; i <= to; i++) {
                if (i == to || text.charAt(i) == '\n') {
                    if (bounds != null) out.add(new PdfPageTextContent(line.toString().trim(), List.of(bounds)));
                    line.setLength(0);
                    bounds = null;
                    continue;
                }
                line.append(text.charAt(i));
                RectF box = boxes.get(i);
                if (box != null) {
                    if (bounds == null) bounds = new RectF(box); else bounds.union(box);
                }
            }
            return out;
        }

        /** Every case-blind match of query: the start index and the bounds of its lines. */
        public List<PageMatchBounds> search(String query) {
            List<PageMatchBounds> out = new ArrayList<>();
            String lower = text.toString().toLowerCase();
            for (int i = query.isEmpty() ? -1 : lower.indexOf(query.toLowerCase()); i >= 0; i = lower.indexOf(query.toLowerCase(), i + 1)) {
                List<RectF> bounds = new ArrayList<>();
                for (PdfPageTextContent c : contents(i, i + query.length())) bounds.addAll(c.getBounds());
                out.add(new PageMatchBounds(bounds, i));
            }
            return out;
        }

        /** The char index at a boundary: its index, or the char nearest its point (end: just after it). */
        int at(SelectionBoundary b, boolean end) {
            Point p = b.getPoint();
            if (p == null) return Math.max(0, Math.min(b.getIndex(), text.length()));
            int best = -1;
            float bestDistance = Float.MAX_VALUE;
            for (int i = 0; i < boxes.size(); i++) {
                RectF r = boxes.get(i);
                if (r == null) continue;
                float dx = Math.max(0, Math.max(r.left - p.x, p.x - r.right)), dy = Math.max(0, Math.max(r.top - p.y, p.y - r.bottom));
                if (dx * dx + dy * dy < bestDistance) { bestDistance = dx * dx + dy * dy; best = i; }
            }
            return best < 0 ? 0 : end ? best + 1 : best;
        }
    }

    /** Shadow of PdfRenderer.Page. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        ShadowPdfRenderer owner;
        int index;
        Chars chars;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.owner = Shadow.extract(renderer);
            this.index = index;
        }

        PDPage page() {
            return owner.doc.getPage(index);
        }

        /** The page's size in points, turned with its rotation. */
        float[] size() {
            PDRectangle box = page().getCropBox();
            boolean turned = page().getRotation() % 180 != 0;
            return new float[] {turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight()};
        }

        Chars chars() {
            try {
                return chars != null ? chars : (chars = new Chars(owner.doc, index));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Implementation
        protected int getIndex() { return index; }

        @Implementation
        protected int getWidth() { return (int) size()[0]; }

        @Implementation
        protected int getHeight() { return (int) size()[1]; }

        /** Draws the page over the bitmap's pixels: transform maps points to pixels (null: fit the bitmap). */
        @Implementation
        protected void render(Bitmap dest, Rect clip, Matrix transform, int mode) {
            // The mode argument is never read and the bitmap's config is not checked. Android
            // throws IllegalArgumentException for a mode other than display or print, and for a
            // bitmap that is not ARGB_8888.
            int w = dest.getWidth(), h = dest.getHeight();
            int[] pixels = new int[w * h];
            dest.getPixels(pixels, 0, w, 0, 0, w, h);
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, w, h, pixels, 0, w);
            // the page goes onto a clear layer first (PDFBox clears what it draws on), then over the pixels in clip
            BufferedImage layer = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = layer.createGraphics();
            g.setBackground(new java.awt.Color(0, true));
            float[] m = {w / size()[0], 0, 0, 0, h / size()[1], 0};
            if (transform != null) transform.getValues(m = new float[9]);
            g.transform(new AffineTransform(m[0], m[3], m[1], m[4], m[2], m[5]));
            try {
                owner.renderer.renderPageToGraphics(index, g, 1f);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            g.dispose();
            Graphics2D over = image.createGraphics();
            if (clip != null) over.clipRect(clip.left, clip.top, clip.width(), clip.height());
            over.drawImage(layer, 0, 0, null);
            over.dispose();
            image.getRGB(0, 0, w, h, pixels, 0, w);
            dest.setPixels(pixels, 0, w, 0, 0, w, h);
        }

        @Implementation(minSdk = 35)
        protected List<PdfPageTextContent> getTextContents() {
            return chars().contents(0, chars().text.length());
        }

        @Implementation(minSdk = 35)
        protected List<PageMatchBounds> searchText(String query) {
            return chars().search(query);
        }

        /** Selects the text between two boundaries; two equal points select the word there. */
        @Implementation(minSdk = 35)
        protected PageSelection selectContent(SelectionBoundary start, SelectionBoundary stop) {
            Chars c = chars();
            int from = c.at(start, false), to = c.at(stop, true);
            if (from > to) { int t = from; from = to; to = t; }
            if (to - from <= 1 && start.getPoint() != null) {
                while (from > 0 && !Character.isWhitespace(c.text.charAt(from - 1))) from--;
                while (to < c.text.length() && !Character.isWhitespace(c.text.charAt(to))) to++;
            }
            List<PdfPageTextContent> contents = c.contents(from, to);
            return contents.isEmpty() ? null
                    : new PageSelection(index, new SelectionBoundary(from), new SelectionBoundary(to), contents);
        }

        @Implementation(minSdk = 35)
        protected List<PdfPageLinkContent> getLinkContents() {
            List<PdfPageLinkContent> out = new ArrayList<>();
            for (Object[] link : links()) if (link[1] instanceof String) out.add(new PdfPageLinkContent(List.of((RectF) link[0]), Uri.parse((String) link[1])));
            return out;
        }

        @Implementation(minSdk = 35)
        protected List<PdfPageGotoLinkContent> getGotoLinks() {
            List<PdfPageGotoLinkContent> out = new ArrayList<>();
            for (Object[] link : links()) {
                if (link[1] instanceof Integer) {
                    // The destination's coordinates are always 0, 0 with zoom 1 here, whereas the
                    // platform reports the coordinates and zoom the link itself names.
                    out.add(new PdfPageGotoLinkContent(List.of((RectF) link[0]), new PdfPageGotoLinkContent.Destination((Integer) link[1], 0, 0, 1)));
                }
            }
            return out;
        }

        /** The page's links as {bounds, URI string or target page index}. */
        List<Object[]> links() {
            List<Object[]> out = new ArrayList<>();
            try {
                PDRectangle crop = page().getCropBox();
                for (PDAnnotation annotation : page().getAnnotations()) {
                    if (!(annotation instanceof PDAnnotationLink)) continue;
                    PDAnnotationLink link = (PDAnnotationLink) annotation;
                    PDRectangle r = link.getRectangle();
                    RectF bounds = new RectF(r.getLowerLeftX() - crop.getLowerLeftX(), crop.getUpperRightY() - r.getUpperRightY(),
                            r.getUpperRightX() - crop.getLowerLeftX(), crop.getUpperRightY() - r.getLowerLeftY());
                    PDAction action = link.getAction();
                    PDDestination destination = action instanceof PDActionGoTo ? ((PDActionGoTo) action).getDestination() : link.getDestination();
                    if (destination instanceof PDNamedDestination) {
                        destination = owner.doc.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) destination);
                    }
                    if (action instanceof PDActionURI) out.add(new Object[] {bounds, ((PDActionURI) action).getURI()});
                    else if (destination instanceof PDPageDestination) out.add(new Object[] {bounds, ((PDPageDestination) destination).retrievePageNumber()});
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out;
        }

        /**
         * The body is empty, so a closed page stays usable and does not stop another page from
         * opening; Android marks the page closed and throws IllegalStateException when it is used
         * afterwards.
         */
        @Implementation
        protected void close() { }
    }
}
