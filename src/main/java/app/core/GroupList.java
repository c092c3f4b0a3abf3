package app.core;

import java.util.AbstractList;
import java.util.regex.Matcher;

/** The texts of a match's groups, group 0 first; a group that matched nothing gives "". */
public final class GroupList extends AbstractList {
    private final Matcher matcher;

    public GroupList(Matcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public Object get(int index) {
        String group = matcher.group(index);
        return group == null ? "" : group;
    }

    @Override
    public int size() {
        return matcher.groupCount() + 1;
    }
}
