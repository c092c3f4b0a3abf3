package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A regular expression: finds matches in a text and replaces them. */
public final class FileSizeFormatter {
    public final Pattern pattern;

    public FileSizeFormatter(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /** The first match in the input, or null. */
    public static MatchResult match(FileSizeFormatter regex, CharSequence input) {
        Matcher matcher = regex.pattern.matcher(input);
        return matcher.find() ? new MatchResult(matcher) : null;
    }

    public String replace(CharSequence input, String replacement) {
        return pattern.matcher(input).replaceAll(replacement);
    }
}
