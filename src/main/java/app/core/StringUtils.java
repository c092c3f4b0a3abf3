package app.core;

import java.util.ArrayList;
import java.util.List;

/** Text helpers: blank checks, trimming, searching, splitting and cutting strings. */
public final class StringUtils {
    static boolean isWhitespace(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) if (!isWhitespace(text.charAt(i))) return false;
        return true;
    }

    public static CharSequence trim(CharSequence text) {
        int start = 0, end = text.length();
        while (start < end && isWhitespace(text.charAt(start))) start++;
        while (end > start && isWhitespace(text.charAt(end - 1))) end--;
        return text.subSequence(start, end);
    }

    public static int lastIndex(CharSequence text) {
        return text.length() - 1;
    }

    public static int indexOf(CharSequence text, String part, int from, boolean ignoreCase) {
        String s = text.toString();
        if (!ignoreCase) return s.indexOf(part, from);
        for (int i = Math.max(from, 0); i <= s.length() - part.length(); i++) {
            if (s.regionMatches(true, i, part, 0, part.length())) return i;
        }
        return -1;
    }

    public static int indexOf(CharSequence text, char ch, int from, boolean ignoreCase) {
        return indexOfAny(text, new char[] {ch}, from, ignoreCase);
    }

    public static int indexOfAny(CharSequence text, char[] chars, int from, boolean ignoreCase) {
        for (int i = Math.max(from, 0); i < text.length(); i++) {
            char c = text.charAt(i);
            for (char wanted : chars) {
                if (c == wanted || ignoreCase && (Character.toUpperCase(c) == Character.toUpperCase(wanted)
                        || Character.toLowerCase(c) == Character.toLowerCase(wanted))) return i;
            }
        }
        return -1;
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return indexOf(text, part.toString(), 0, ignoreCase) >= 0;
    }

    public static boolean containsChar(CharSequence text, char ch) {
        return indexOf(text, ch, 0, false) >= 0;
    }

    public static String substringAfterLast(String text, char delimiter, String missing) {
        int i = text.lastIndexOf(delimiter);
        return i < 0 ? missing : text.substring(i + 1);
    }

    public static String substringBefore(String text, char delimiter) {
        int i = text.indexOf(delimiter);
        return i < 0 ? text : text.substring(0, i);
    }

    /** The part of a path before its last '/', or "" when it has none. */
    public static String parentPath(String path) {
        int i = path.lastIndexOf('/');
        return i < 0 ? "" : path.substring(0, i);
    }

    /** Splits at each of the delimiters, keeping empty parts. */
    public static List<String> split(CharSequence text, char[] delimiters) {
        List<String> parts = new ArrayList<>();
        int start = 0, next;
        while ((next = indexOfAny(text, delimiters, start, false)) >= 0) {
            parts.add(text.subSequence(start, next).toString());
            start = next + 1;
        }
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }

    public static String take(CharSequence text, int count) {
        if (count < 0) throw new IllegalArgumentException("Requested character count " + count + " is less than zero.");
        return text.subSequence(0, Math.min(count, text.length())).toString();
    }

    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    // Names the callers also use for the same calls.
    public static String basePath(String path) {
        return parentPath(path);
    }

    public static boolean isBlankString(CharSequence text) {
        return isBlank(text);
    }

    public static int m0(CharSequence text, char[] chars, int from, boolean ignoreCase) {
        return indexOfAny(text, chars, from, ignoreCase);
    }
}
