/*
 * Holds the arguments of one categoryRow call so the composer can run that call again later with a
 * fresh composer.
 */
package app.core;

import cn.lanmelin.office.MainActivity;

/** Restart lambda of MainActivity.categoryRow: composes the label canvas again with (composer, changed | 1). */
public final class CategoryRowUpdater extends AbstractFunction implements Function2 {
    public final MainActivity owner;
    public final FileFilter fileFilter;
    public final boolean hasQuery;
    public final int changed;

    public CategoryRowUpdater(MainActivity owner, FileFilter fileFilter, boolean hasQuery, int changed) {
        super(2);
        this.owner = owner;
        this.fileFilter = fileFilter;
        this.hasQuery = hasQuery;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument given here is ignored; the saved bits are reused with bit 0 set, so
        // saved 6 becomes 7.
        owner.categoryRow(fileFilter, hasQuery, (Composer) composer, this.changed | 1);
        return UnitValue.INSTANCE;
    }
}
