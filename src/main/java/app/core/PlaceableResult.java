/*
 * Pairs a layout result with the placeable it belongs to, as a value with field-based equality.
 * isPlaceable reports whether the placeable's node is attached right now, so the answer can change
 * while the pair stays equal.
 */
package app.core;

public final class PlaceableResult implements ValidityScope {
    public final LayoutResult result;
    public final PlaceableNode placeable;

    public PlaceableResult(LayoutResult result, PlaceableNode placeable) {
        this.result = result;
        this.placeable = placeable;
    }

    @Override
    public final boolean isPlaceable() {
        return this.placeable.getNode().isAttached();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceableResult)) {
            return false;
        }
        PlaceableResult placeableResult = (PlaceableResult) obj;
        // Both fields are compared with Checks.areEqual, matching the two fields that hashCode
        // combines.
        if (!Checks.areEqual(this.result, placeableResult.result) || !Checks.areEqual(this.placeable, placeableResult.placeable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 times the result's hash plus the placeable's hash, so equal pairs always
        // hash alike.
        return this.placeable.hashCode() + (this.result.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PlaceableResult(result=" + this.result + ", placeable=" + this.placeable + ")";
    }
}
