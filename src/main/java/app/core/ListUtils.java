/*
 * Static helpers over lists and iterables. Most of them copy into a new ArrayList or LinkedHashSet
 * and leave the input unchanged. listOf wraps its arguments directly, and sortWith and removeAll
 * change the list passed in.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/** Helpers over lists and iterables: building, first/last, copying, sorting and joining. */
public final class ListUtils {
    public static List listOf(Object... items) {
        // Arrays.asList returns a fixed-size list backed by the varargs array: set works, but add
        // and remove throw UnsupportedOperationException.
        return Arrays.asList(items);
    }

    public static List mutableListOf(Object... items) {
        // Copying into a new ArrayList makes the result growable and separate from the argument
        // array.
        return new ArrayList(Arrays.asList(items));
    }

    /** The size of a collection, or 10 for other iterables: a capacity hint. */
    public static int collectionSizeOrDefault(Iterable items) {
        return items instanceof Collection ? ((Collection) items).size() : 10;
    }

    public static int lastIndex(List list) {
        // Gives -1 for an empty list.
        return list.size() - 1;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static Object first(List list) {
        if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
        return list.get(0);
    }

    public static Object last(List list) {
        if (list.isEmpty()) throw new NoSuchElementException("List is empty.");
        return list.get(list.size() - 1);
    }

    public static Object lastOrNull(List list) {
        // Also returns null when the last element is itself null, so a null result does not prove
        // the list is empty.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static <T> T getOrNull(int index, List<T> list) {
        // Both bounds are checked, so index -1 or index == size gives null instead of throwing.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static ArrayList toMutableList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) list.add(item);
        return list;
    }

    public static List toList(Iterable items) {
        return toMutableList(items);
    }

    public static Set toSet(Iterable items) {
        // LinkedHashSet keeps first-seen order and drops later duplicates; for example, [b, a, b]
        // becomes {b, a}.
        Set set = new LinkedHashSet();
        for (Object item : items) set.add(item);
        return set;
    }

    public static List sortedWith(Iterable items, Comparator comparator) {
        // Sorts a copy, so the input keeps its order; List.sort is stable, so equal items keep
        // their relative order.
        ArrayList list = toMutableList(items);
        list.sort(comparator);
        return list;
    }

    public static void sortWith(List list, Comparator comparator) {
        list.sort(comparator);
    }

    public static boolean addAll(Collection target, Iterable items) {
        boolean changed = false;
        // The non-short-circuit |= adds every item even after the first change; the result is true
        // if any add changed the target.
        for (Object item : items) changed |= target.add(item);
        return changed;
    }

    public static boolean removeAll(List list, Function1 predicate) {
        // The predicate must return a Boolean; a null result throws on unboxing.
        return list.removeIf(item -> (Boolean) predicate.invoke(item));
    }

    /** Joins the items' texts; a null separator, prefix, postfix or transform takes its default. */
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        StringBuilder sb = new StringBuilder(prefix == null ? "" : prefix);
        int count = 0;
        for (Object item : items) {
            // The separator goes before every item except the first; for example, [1, 2, 3] with a
            // null separator gives "1, 2, 3".
            if (count++ > 0) sb.append(separator == null ? ", " : separator);
            // A transform must return a CharSequence; without one, String.valueOf prints null
            // items as "null".
            sb.append(transform == null ? String.valueOf(item) : (CharSequence) transform.invoke(item));
        }
        return sb.append(postfix == null ? "" : postfix).toString();
    }

    // Names the callers also use for the same calls.
    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return joinToString(items, separator, prefix, postfix, transform, defaults);
    }
}
