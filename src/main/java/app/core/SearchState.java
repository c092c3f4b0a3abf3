package app.core;

import java.util.Objects;

/** The search bar's state as the viewers publish it: the query, the hit label and whether search is open. */
public final class SearchState {
    public final String query;
    public final String status;
    public final boolean active;

    public SearchState(String query, String status, boolean active) {
        this.query = query;
        this.status = status;
        this.active = active;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchState && ((SearchState) o).query.equals(query) && ((SearchState) o).status.equals(status) && ((SearchState) o).active == active;
    }

    @Override
    public int hashCode() {
        return Objects.hash(query, status, active);
    }
}
