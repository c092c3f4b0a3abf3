package app.core;

/** Message formatting that never throws: each %s takes the next argument, extra arguments follow in brackets. */
public final class TextTools {
    public static String lenientFormat(String template, Object... args) {
        StringBuilder out = new StringBuilder();
        int start = 0, i = 0;
        for (int at; i < args.length && (at = template.indexOf("%s", start)) >= 0; start = at + 2) {
            out.append(template, start, at).append(args[i++]);
        }
        out.append(template.substring(start));
        if (i < args.length) {
            out.append(" [").append(args[i++]);
            while (i < args.length) out.append(", ").append(args[i++]);
            out.append(']');
        }
        return out.toString();
    }

    /** Loaded data as text. */
    public static String wrap(Object data) {
        return String.valueOf(data);
    }
}
