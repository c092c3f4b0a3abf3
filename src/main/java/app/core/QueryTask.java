/*
 * Wraps one database query as a Callable so it can be run later, for example on an executor. Each
 * call first has the owner's service initialize itself, reads its database connection and fails if
 * that is null, then passes key, value and tag to the connection. Kinds 0 and 1 use lookup, all
 * other kinds use select, and the result is returned as is.
 */
package app.core;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {
    public final int kind;
    public final String key;
    public final String value;
    public final String tag;
    public final QueryOwner owner;

    /**
     * selection, selectionArgs and groupBy are stored as key, value and tag in that order, and id
     * picks the query kind.
     */
    public QueryTask(QueryOwner owner, String selection, String selectionArgs,
                                    String groupBy, int id) {
        this.kind = id;
        this.key = selection;
        this.value = selectionArgs;
        this.tag = groupBy;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object groupBy;
        QueryOwner owner = this.owner;
        String key = this.key;
        String value = this.value;
        String tag = this.tag;
        switch (this.kind) {
            case 0: {
                // Initialization must come first because the database field is read right after
                // and checked for null.
                owner.service.ensureInitialized();
                DatabaseConnection db = owner.service.database;
                Checks.checkNotNull(db);
                groupBy = db.lookup(key, value, tag);
                break;
            }
            case 1: {
                owner.service.ensureInitialized();
                DatabaseConnection db = owner.service.database;
                Checks.checkNotNull(db);
                groupBy = db.lookup(key, value, tag);
                break;
            }
            case 2: {
                owner.service.ensureInitialized();
                DatabaseConnection db = owner.service.database;
                Checks.checkNotNull(db);
                groupBy = db.select(key, value, tag);
                break;
            }
            default: {
                owner.service.ensureInitialized();
                DatabaseConnection db = owner.service.database;
                Checks.checkNotNull(db);
                groupBy = db.select(key, value, tag);
                break;
            }
        }
        return groupBy;
    }
}
