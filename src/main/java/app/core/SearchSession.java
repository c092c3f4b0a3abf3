package app.core;

import java.util.List;

/** A viewer's search bookkeeping: the query, its hits, the selected one and the generation that outdates older results. */
public final class SearchSession {
    public String query;
    public String label;
    public List hits;
    public int position;
    public String lastQuery;
    public boolean active;
    public int generation;

    /** Selects hit [index], labels it "n/total" and has the callback show it. */
    public void selectHit(int index, SearchHitCallback callback) {
        position = index;
        label = (index + 1) + "/" + hits.size();
        callback.invoke(index, hits.get(index));
    }
}
