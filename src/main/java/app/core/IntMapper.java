/*
 * Four int-to-int mappings, one each for starts, ends, indices and offsets.
 */
package app.core;

public interface IntMapper {
    int mapStart(int start);

    int mapEnd(int end);

    int mapIndex(int i);

    int mapOffset(int offset);
}
