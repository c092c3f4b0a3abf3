package app.core;

/** Shows a selected search hit in its viewer (ids 0 and 1 act alike). */
public final class SearchHitCallback implements Function2 {
    public final DocumentViewActivity owner;
    public final int id;

    public SearchHitCallback(DocumentViewActivity owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public Object invoke(Object index, Object hit) {
        owner.handleMessage((Integer) index, hit);
        return UnitValue.INSTANCE;
    }
}
