/*
 * Range callback that finds the range containing a target index. It continues past ranges that end
 * at or before the target and stops at the first range that reaches past it.
 */
package app.core;

public final class TextRangeMatcher implements RangeCallback {
    public final int target;
    public int foundStart;
    public int foundEnd;

    public TextRangeMatcher(int target) {
        this.target = target;
        this.foundStart = -1;
        this.foundEnd = -1;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public boolean handle(CharSequence input, int start, int end, MatchState regexMatchResult) {
        // For target 5: range [0,3) returns true to continue, and [3,7) records 3 and 7, then
        // stops.
        if (start <= this.target && this.target < end) {
            this.foundStart = start;
            this.foundEnd = end;
            return false;
        } else if (end <= this.target) {
            return true;
        } else {
            // A range starting after the target ends the search; foundStart and foundEnd stay -1.
            return false;
        }
    }
}
