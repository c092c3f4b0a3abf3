package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A slide's transition and build steps, read from the trailer of its PTDL bytes (offset in header
 * bytes 8-11): transition type (0 none), direction and duration; then per step its effects, each
 * shape id, class (1 entrance, 2 exit), kind (1 appear, 2 fade, 3 fly, 4 zoom, 5 wipe), edge (1 left,
 * 2 right, 3 top, 4 bottom) and duration in ms.
 */
public final class SlideAnimation {
    public final float pageWidth;
    public final float pageHeight;
    public SlideTransitionInfo transition;
    public int stepCount;
    /** Per step, five ints an effect: shape id, class, kind, edge, duration. */
    public int[][] steps = new int[0][];

    public SlideAnimation(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        pageWidth = buffer.getFloat(12);
        pageHeight = buffer.getFloat(16);
        int at = buffer.getInt(8);
        if (at <= 0 || at >= bytes.length) return;
        buffer.position(at);
        int type = buffer.getInt();
        int direction = buffer.getInt();
        int duration = buffer.getInt();
        if (type != 0) transition = new SlideTransitionInfo(type, direction, duration);
        stepCount = buffer.getInt();
        steps = new int[stepCount][];
        for (int s = 0; s < stepCount; s++) {
            int[] effects = steps[s] = new int[buffer.getInt() * 5];
            for (int e = 0; e < effects.length; e += 5) {
                effects[e] = buffer.getInt();
                effects[e + 1] = buffer.get();
                effects[e + 2] = buffer.get();
                effects[e + 3] = buffer.get();
                effects[e + 4] = buffer.getInt();
            }
        }
    }
}
