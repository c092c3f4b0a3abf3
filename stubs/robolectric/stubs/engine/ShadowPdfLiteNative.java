package stubs.engine;

import android.graphics.RectF;
import android.graphics.pdf.models.PageMatchBounds;

import cn.lanmelin.office.PdfLiteNative;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.form.PDFormXObject;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.util.Matrix;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for office_engine's PDF part: a Robolectric shadow of cn.lanmelin.office.PdfLiteNative backed
 * by Apache PDFBox. The ints are file descriptors, reached through /proc/self/fd. Answers are little-endian:
 * search: int hits, then per hit int page, float pageWidth, float pageHeight, int rects, rects x 4 floats
 * (left, top, right, bottom in points from the top left); outline: int entries, then per entry int level,
 * int page (0-based, -1 none), int title length, title UTF-8.
 */
@Implements(PdfLiteNative.class)
public class ShadowPdfLiteNative {
    static PDDocument open(int fd) throws IOException {
        return Loader.loadPDF(new File("/proc/self/fd/" + fd));
    }

    /** Writes a copy of pfd into outFd with form fields and annotation appearances drawn into the pages. */
    @Implementation
    protected static boolean nativeFlattenAnnotationsFd(int pfd, int outFd) {
        try (PDDocument doc = open(pfd)) {
            PDAcroForm form = doc.getDocumentCatalog().getAcroForm();
            if (form != null) form.flatten();
            for (PDPage page : doc.getPages()) {
                List<PDAnnotation> kept = new ArrayList<>();
                try (PDPageContentStream out = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                    for (PDAnnotation a : page.getAnnotations()) {
                        PDAppearanceStream ap = a.getNormalAppearanceStream();
                        if (a instanceof PDAnnotationLink || ap == null || ap.getBBox() == null || a.isHidden() || a.isNoView()) {
                            kept.add(a);
                            continue;
                        }
                        // maps the appearance box, after its own matrix, onto the annotation's rectangle
                        PDRectangle r = a.getRectangle();
                        Rectangle2D box = ap.getBBox().transform(ap.getMatrix()).getBounds2D();
                        AffineTransform at = AffineTransform.getTranslateInstance(r.getLowerLeftX(), r.getLowerLeftY());
                        at.scale(r.getWidth() / Math.max(box.getWidth(), 1e-6), r.getHeight() / Math.max(box.getHeight(), 1e-6));
                        at.translate(-box.getX(), -box.getY());
                        out.saveGraphicsState();
                        out.transform(new Matrix(at));
                        out.drawForm(new PDFormXObject(ap.getCOSObject()));
                        out.restoreGraphicsState();
                    }
                }
                page.setAnnotations(kept);
            }
            try (OutputStream out = new FileOutputStream("/proc/self/fd/" + outFd)) {
                doc.save(out);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected static byte[] nativeSearchFd(int pfd, String query, int options) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (PDDocument doc = open(pfd)) {
            ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
            List<byte[]> hits = new ArrayList<>();
            for (int i = 0; i < doc.getNumberOfPages(); i++) {
                PDRectangle crop = doc.getPage(i).getCropBox();
                for (PageMatchBounds match : new ShadowPdfRenderer.Chars(doc, i).search(query)) {
                    ByteBuffer hit = ByteBuffer.allocate(16 + 16 * match.getBounds().size()).order(ByteOrder.LITTLE_ENDIAN);
                    hit.putInt(i).putFloat(crop.getWidth()).putFloat(crop.getHeight()).putInt(match.getBounds().size());
                    for (RectF r : match.getBounds()) hit.putFloat(r.left).putFloat(r.top).putFloat(r.right).putFloat(r.bottom);
                    hits.add(hit.array());
                }
            }
            bytes.write(buffer.putInt(hits.size()).array());
            for (byte[] hit : hits) bytes.write(hit);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    @Implementation
    protected static byte[] nativeExtractOutlineFd(int pfd) {
        try (PDDocument doc = open(pfd)) {
            List<byte[]> entries = new ArrayList<>();
            if (doc.getDocumentCatalog().getDocumentOutline() != null) outline(doc, doc.getDocumentCatalog().getDocumentOutline(), 0, entries);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bytes.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(entries.size()).array());
            for (byte[] entry : entries) bytes.write(entry);
            return bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    static void outline(PDDocument doc, PDOutlineNode node, int level, List<byte[]> out) throws IOException {
        for (PDOutlineItem item : node.children()) {
            PDPage page = item.findDestinationPage(doc);
            byte[] title = String.valueOf(item.getTitle()).getBytes(StandardCharsets.UTF_8);
            out.add(ByteBuffer.allocate(12 + title.length).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(level).putInt(page == null ? -1 : doc.getPages().indexOf(page)).putInt(title.length).put(title).array());
            outline(doc, item, level + 1, out);
        }
    }
}
