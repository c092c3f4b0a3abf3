package app.core;

import java.util.ArrayList;

/** The content of a lazy list: runs of items, each composed by its content (item scope, index). */
public class LazyListScope implements LazyItemScope {
    public int count;
    final ArrayList<Integer> ends = new ArrayList<>();
    final ArrayList<Function4> contents = new ArrayList<>();

    /** Adds count items composed by itemContent; key (unused) names them. */
    public static void items(LazyListScope scope, int count, Object key, Function4 itemContent) {
        scope.count += count;
        scope.ends.add(scope.count);
        scope.contents.add(itemContent);
    }

    /** Composes the item at index. */
    void compose(int index, Composer composer) {
        int run = 0;
        while (ends.get(run) <= index) run++;
        contents.get(run).invoke(this, index - (run == 0 ? 0 : ends.get(run - 1)), composer, 0);
    }
}
