package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Result parcel of the measurement service's bundle query; carries no fields here. */
public final class QueryResult extends AbstractParcelable {
    public static final Parcelable.Creator<QueryResult> CREATOR = new Parcelable.Creator<QueryResult>() {
        @Override
        public QueryResult createFromParcel(Parcel source) {
            return new QueryResult();
        }

        @Override
        public QueryResult[] newArray(int size) {
            return new QueryResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
