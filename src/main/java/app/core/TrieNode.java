package app.core;

/** A node of a persistent hash-map trie: its keys and values side by side in buffer. */
public final class TrieNode {
    public static final TrieNode EMPTY = new TrieNode(new Object[0]);
    public final Object[] buffer;

    public TrieNode(Object[] buffer) {
        this.buffer = buffer;
    }
}
