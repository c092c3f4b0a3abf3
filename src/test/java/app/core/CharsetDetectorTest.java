/*
 * Checks CharsetDetector.toUtf8Bytes on one mixed Chinese and English text in three forms. Plain
 * UTF-8 must come back as the identical array. Text behind each of the three byte order marks must
 * return without the mark, re-encoded as UTF-8. Bytes that are not valid UTF-8 must be decoded as
 * GBK.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The text reader's encoding choice: a byte order mark, else strict UTF-8, else the Chinese encoding. */
public class CharsetDetectorTest {
    private static final String TEXT = "第一行 line one\n第二行";

    @Test
    public void utf8WithoutBomIsReturnedAsIs() {
        byte[] bytes = TEXT.getBytes(StandardCharsets.UTF_8);
        // assertSame, not assertArrayEquals: valid UTF-8 without a mark must come back as the same
        // array, not a copy.
        assertSame(bytes, CharsetDetector.toUtf8Bytes(bytes));
    }

    @Test
    public void bomsAreDroppedAndTheTextReencoded() {
        byte[] utf8 = TEXT.getBytes(StandardCharsets.UTF_8);
        // Three extra bytes for the UTF-8 mark; each UTF-16 mark below takes two.
        byte[] withBom = new byte[utf8.length + 3];
        withBom[0] = (byte) 0xEF;
        withBom[1] = (byte) 0xBB;
        withBom[2] = (byte) 0xBF;
        System.arraycopy(utf8, 0, withBom, 3, utf8.length);
        // The expected value is the plain UTF-8 text, so the mark must be gone from the result.
        assertArrayEquals(utf8, CharsetDetector.toUtf8Bytes(withBom));

        byte[] le = TEXT.getBytes(StandardCharsets.UTF_16LE);
        byte[] leBom = new byte[le.length + 2];
        leBom[0] = (byte) 0xFF;
        leBom[1] = (byte) 0xFE;
        System.arraycopy(le, 0, leBom, 2, le.length);
        // UTF-16 input must come back as UTF-8, not just with its mark removed.
        assertArrayEquals(utf8, CharsetDetector.toUtf8Bytes(leBom));

        byte[] be = TEXT.getBytes(StandardCharsets.UTF_16BE);
        byte[] beBom = new byte[be.length + 2];
        beBom[0] = (byte) 0xFE;
        beBom[1] = (byte) 0xFF;
        System.arraycopy(be, 0, beBom, 2, be.length);
        assertArrayEquals(utf8, CharsetDetector.toUtf8Bytes(beBom));
    }

    @Test
    public void invalidUtf8IsReadAsGbk() {
        // Only the Chinese characters make the GBK bytes differ from ASCII. A text of ASCII alone
        // would be the same bytes in both encodings.
        byte[] gbk = TEXT.getBytes(Charset.forName("GBK"));
        assertArrayEquals(TEXT.getBytes(StandardCharsets.UTF_8), CharsetDetector.toUtf8Bytes(gbk));
    }
}
