package app.core;

import java.util.regex.Matcher;

/** One match of a regular expression. */
public final class MatchResult {
    public final Matcher matcher;

    public MatchResult(Matcher matcher) {
        this.matcher = matcher;
    }

    public GroupList getGroupValues() {
        return new GroupList(matcher);
    }
}
