/*
 * Builds Block messages, starting from the shared Block.DEFAULT instance.
 */
package app.core;

/** Builder of Block. */
public final class BlockBuilder extends MessageBuilder {
    public BlockBuilder() {
        super(Block.DEFAULT);
    }
}
