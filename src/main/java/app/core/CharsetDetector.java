package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.Arrays;
import java.util.regex.Pattern;

import app.core.CH;
import app.core.aa;

public abstract class CharsetDetector {
    private static final Pattern JSON_NUMBER = Pattern.compile("^-?(?:0|[1-9][0-9]*)(?:\\.[0-9]+)?$");
    private static final Pattern SHEET_NAME_INVALID = Pattern.compile("[\\\\/?*\\[\\]:]");

    // detects the character set of a text file's bytes: via a byte order mark, failing which decoding as utf-8, failing which a chinese encoding, decoding to proper utf-8
    public static byte[] toUtf8Bytes(byte[] bytes) {

        byte[] sample;
        ByteOrderMarkResult encoding;

        // Empty input is returned as the same array, without detection.
        if (bytes.length == 0) return bytes;

        // probe at most 64 kb bytes to determine encoding
        if (bytes.length <= 65536) {
            // Input of up to 65536 bytes is probed whole. Larger input is probed only over its
            // first 65536 bytes.
            sample = bytes;
        } else {
            byte[] copyOf = Arrays.copyOf(bytes, 65536);
            Checks.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            sample = copyOf;
        }

        // byte order marks of utf-8, utf-16le and utf-16be
        if (sample.length >= 3 && sample[0] == -17 && sample[1] == -69 && sample[2] == -65) {
            encoding = new ByteOrderMarkResult(aa.a, 3);
        } else if (sample.length >= 2 && sample[0] == -1 && sample[1] == -2) {
            encoding = new ByteOrderMarkResult(aa.c, 2);
        } else if (sample.length >= 2 && sample[0] == -2 && sample[1] == -1) {
            encoding = new ByteOrderMarkResult(aa.b, 2);
        } else {
            boolean strictUtf8 = true;

            if (sample.length != 0) {
                int end = sample.length;

                // if it's sampled, respect character boundaries by trimming truncated utf-8 character sequences off the end
                if (sample.length >= 65536) {

                    // For example, a sample ending E4 B8 (a three-byte sequence cut short) loses
                    // B8 as a continuation byte and then E4 as its lead byte. A complete final
                    // sequence can also be dropped this way, which only shortens the probe.
                    int backSkip = 0;

                    // maximum length of utf-8 encoding is 4, meaning maximum trimmed backSkip is 3
                    // trim backSkip bytes that are “10xxxxxx”
                    while (backSkip < 3 && end > 0 && (sample[end - 1] & 0xC0) == 0x80) {
                        end--;
                        backSkip++;
                    }

                    // before these continuation bytes, there should be a byte matching “110xxxxx” “1110xxxx” or “11110xxx”
                    if (end > 0 && (sample[end - 1] & 0x80) != 0) end--;
                }

                // test whether the sample decodes as valid utf-8
                Object test1;
                try {
                    CharsetDecoder decoder = aa.a.newDecoder();
                    CodingErrorAction reportError = CodingErrorAction.REPORT;
                    ByteBuffer buffer = ByteBuffer.wrap(sample, 0, end);
                    decoder.onMalformedInput(reportError).onUnmappableCharacter(reportError).decode(buffer);
                    test1 = Boolean.TRUE;
                } catch (Throwable error) {
                    test1 = ResultUtils.createFailure(error);
                }
                // Any throw while decoding, including malformed or unmappable input, makes
                // strictUtf8 false.
                strictUtf8 = (Boolean) (test1 instanceof CH ? Boolean.FALSE : test1);
            }

            if (strictUtf8) {
                // The choice rests on the sample alone, so bytes past 65536 are never validated as
                // utf-8.
                encoding = new ByteOrderMarkResult(aa.a, 0);
            } else {
                // not valid as utf-8: use gb18030
                Charset charset;
                Object test2;
                try {
                    test2 = Charset.forName("GB18030");
                } catch (Throwable error) {
                    test2 = ResultUtils.createFailure(error);
                }
                charset = (Charset) (test2 instanceof CH ? null : test2);
                if (charset == null) {
                    // fallback to GBK if GB18030 is unavailable
                    Object test3;
                    try {
                        test3 = Charset.forName("GBK");
                    } catch (Throwable error) {
                        test3 = ResultUtils.createFailure(error);
                    }
                    charset = (Charset) (test3 instanceof CH ? null : test3);
                    // If neither charset is available, the bytes are treated as utf-8.
                    if (charset == null) charset = aa.a;
                }
                encoding = new ByteOrderMarkResult(charset, 0);
            }
        }

        // decode bom-trimmed bytes using detected encoding, then re-encode the chars as new utf-8 bytes
        Charset utf8 = aa.a;
        Charset src = encoding.charset;
        int bomLength = encoding.bomLength;
        if (Checks.areEqual(src, utf8)) {
            if (bomLength == 0) {
                // Utf-8 without a byte order mark returns the input array itself, not a copy.
                return bytes;
            }
            int end = bytes.length;
            BaseLayerView.checkPositionIndex(end, bytes.length);
            byte[] trimmed = Arrays.copyOfRange(bytes, bomLength, end);
            Checks.checkNotNullExpressionValue(trimmed, "copyOfRange(...)");
            return trimmed;
        } else {
            // new String replaces malformed input instead of throwing, so this branch always
            // yields bytes.
            byte[] converted = new String(bytes, bomLength, bytes.length - bomLength, src).getBytes(utf8);
            Checks.checkNotNullExpressionValue(converted, "getBytes(...)");
            return converted;
        }
    }
}
