/*
 * Tests RecentDocs and StorageProvider under Robolectric with a plain Application in place of the
 * app's own. Files are written into the app's files directory; type detection is checked by name,
 * by MIME type and by content through FileStreamTask, and the recents list through addRecentDoc
 * and loadRecentDocs. The update check starts with StorageProvider.initialize and is observed
 * through the callback it is given.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.UpdateServer;

/** The home screen's model: import and type detection, the recents store, and an update check that finds no newer version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentDocsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the update check and polls for up to waits rounds of a 50 ms sleep plus a main-looper
     * idle, so 20 waits give about one second; returns what the callback offered, or null if
     * nothing came.
     */
    private FileInfo checkForUpdate(int waits) throws InterruptedException {
        FileInfo[] offered = new FileInfo[1];
        // The callback stores into a one-element array because a lambda can only capture
        // effectively final locals.
        StorageProvider.initialize(app, info -> offered[0] = (FileInfo) info);
        for (int i = 0; i < waits && offered[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return offered[0];
    }

    @Test
    public void sameVersionOrNoServerOffersNothing() throws Exception {
        // The stub server runs only inside this try; the second call checks again after the server
        // has closed.
        try (UpdateServer server = new UpdateServer(1, new byte[1], null)) {
            assertNull(checkForUpdate(20));
        }
        assertNull(checkForUpdate(20));
    }

    private File write(String name, byte[] bytes) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * Builds an in-memory zip with one named entry holding a single byte, so the type checks below
     * can only go by the entry's name.
     */
    private static byte[] zipWith(String entry) throws Exception {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(1);
        }
        return bytes.toByteArray();
    }

    @Test
    public void fileUriIsTypedByItsContentAndKeptInPlace() throws Exception {
        // The file has no extension, so its type can only come from its content, which starts with
        // %PDF-.
        File file = write("notes", "%PDF-1.4 test".getBytes(StandardCharsets.US_ASCII));
        FileEntry entry = RecentDocs.importDocument(app, Uri.fromFile(file));
        assertEquals(DocFormat.PDF, entry.type);
        assertEquals("PDF", entry.ext);
        // The name gains a .pdf extension, while path stays the file's own absolute path, since
        // the file is kept where it is.
        assertEquals("notes.pdf", entry.name);
        assertEquals(file.getAbsolutePath(), entry.path);
        // The id is hashPathId of the canonical path, which can differ from the absolute path when
        // links are involved.
        assertEquals(RecentDocs.hashPathId(file.getCanonicalPath()), entry.id);
        assertEquals(entry.path, ((FileEntry) RecentDocs.loadRecentDocs(app).get(0)).path);
    }

    @Test
    public void typeComesFromTheExtensionThenTheMimeTypeThenTheContent() throws Exception {
        // The extension wins over the MIME type, and its case does not matter: a .DOCX name with a
        // PDF MIME type is WORD.
        assertEquals(DocFormat.WORD, RecentDocs.detectDocType("a.DOCX", "application/pdf").first);
        // With no name, the MIME type decides, matched regardless of case.
        assertEquals("txt", RecentDocs.detectDocType(null, "Text/Plain").second);
        // An unknown extension together with a MIME type carrying a charset parameter gives null.
        assertNull(RecentDocs.detectDocType("a.bin", "text/plain; charset=utf-8"));
        // EPUB is recognised by a META-INF/container.xml entry, and pptx by ppt/presentation.xml.
        assertEquals(DocFormat.EPUB, RecentDocs.detectTypeFromStream(new FileStreamTask(1, write("b", zipWith("META-INF/container.xml")))).first);
        assertEquals("pptx", RecentDocs.detectTypeFromStream(new FileStreamTask(1, write("c", zipWith("ppt/presentation.xml")))).second);
        // A 600-byte file with the eight-byte header at offset 0 and the ASCII name Workbook at
        // offset 512 must be typed as xls.
        byte[] ole = new byte[600];
        System.arraycopy(new byte[] {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1}, 0, ole, 0, 8);
        System.arraycopy("Workbook".getBytes(StandardCharsets.US_ASCII), 0, ole, 512, 8);
        assertEquals("xls", RecentDocs.detectTypeFromStream(new FileStreamTask(1, write("d", ole))).second);
    }

    @Test
    public void recentsAreNewestFirstAtMostFiftyAndDropMissingFiles() throws Exception {
        // 52 adds go two past the limit of 50; the 2 ms sleep keeps consecutive adds apart in
        // time.
        for (int i = 0; i < 52; i++) {
            File file = write("doc" + i + ".txt", ("text " + i).getBytes(StandardCharsets.UTF_8));
            RecentDocs.addRecentDoc(app, new FileEntry("id" + i, file.getName(), file.getAbsolutePath(), "TXT", DocFormat.TXT, file.length(), 0L));
            Thread.sleep(2);
        }
        List docs = RecentDocs.loadRecentDocs(app);
        assertEquals(50, docs.size());
        assertEquals("doc51.txt", ((FileEntry) docs.get(0)).name);
        // Newest first: doc51 leads, doc0 and doc1 fell off, so doc2 is last.
        assertEquals("doc2.txt", ((FileEntry) docs.get(49)).name);
        // Deleting the newest file makes loadRecentDocs skip its entry, which leaves doc50 first.
        new File(app.getFilesDir(), "doc51.txt").delete();
        assertEquals("doc50.txt", ((FileEntry) RecentDocs.loadRecentDocs(app).get(0)).name);
    }

    @Test
    public void timesAreShownRelativeToNow() {
        long now = System.currentTimeMillis();
        assertEquals("just now", RecentDocs.formatRelativeTime(app, now - 1000));
        // 150000 ms is 2.5 minutes and shows as 2 minutes; 7200000 ms is 2 hours; three days back
        // shows a yyyy-MM-dd date instead.
        assertEquals("2 minutes ago", RecentDocs.formatRelativeTime(app, now - 150000));
        assertEquals("2 hours ago", RecentDocs.formatRelativeTime(app, now - 7200000));
        assertTrue(RecentDocs.formatRelativeTime(app, now - 3 * 86400000L).matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}
