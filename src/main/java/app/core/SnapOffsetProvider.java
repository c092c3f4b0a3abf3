package app.core;

/** Where a pager fling snaps: the offset to move by, and the snap layout information. */
public interface SnapOffsetProvider {
    float calculateOffset(float f, float f2, float f3);

    SnapInfo getInfo();
}
