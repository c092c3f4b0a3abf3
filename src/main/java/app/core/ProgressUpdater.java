/*
 * Progress callback that turns the scope's current progress into a stepped integer between
 * rangeStart and rangeEnd. It stores that integer in gestureTracker and passes it to whichever
 * callback callbackState holds at that moment.
 */
package app.core;

public final class ProgressUpdater implements Function2 {
    public final float rangeStart;
    public final float rangeEnd;
    public final int stepCount;
    public final IntState gestureTracker;
    public final MutableState callbackState;

    public ProgressUpdater(float rangeStart, float rangeEnd, int stepCount, IntState gestureTracker, MutableState callbackState) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.stepCount = stepCount;
        this.gestureTracker = gestureTracker;
        this.callbackState = callbackState;
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        // The second argument is not otherwise used; getClass throws if it is null or not a Float.
        ProgressScope progressScope = (ProgressScope) object;
        ((Float) object1).getClass();
        // Refreshes the scope before its progress is read.
        progressScope.update();
        float fraction = Event2.fraction(progressScope.progress);
        float rangeEnd = this.rangeEnd;
        int stepCount = this.stepCount;
        int value = ProgressMath.stepped(this.rangeStart, rangeEnd, fraction, stepCount);
        // Written before the callback is fetched from callbackState, so the newest callback
        // receives the same value the tracker holds.
        this.gestureTracker.setValue(value);
        ((Function1) this.callbackState.getValue()).invoke(value);
        return UnitValue.INSTANCE;
    }
}
