package app.core;

/** The scroll scope of a pager's page animation: page count, visible pages and offsets. */
public interface PageScrollScope {
    int onSelectedIndex();

    int onFirstItemId();

    float onOffsetFor(int index);

    int onMinIndex();

    int onMaxIndex();

    void resetTo(int index);
}
