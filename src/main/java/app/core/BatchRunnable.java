package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 updates a copied list of entries, and kind 1 forwards mode to an ItemHost.
 * A holder's target is its emoji load state.
 */
public final class BatchRunnable implements Runnable {
    public final int kind;
    public final Object items;
    public final int mode;

    public BatchRunnable(ItemHost itemHost, int state) {
        this.kind = 1;
        this.items = itemHost;
        this.mode = state;
    }

    public BatchRunnable(List list, int state, Throwable throwable) {
        this.kind = 0;
        Checks.checkNotNull(list, "initCallbacks cannot be null");
        // Copying means later changes to the caller's list do not change this batch.
        this.items = new ArrayList(list);
        this.mode = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ArrayList items = (ArrayList) this.items;
                int size = items.size();
                int i = 0;
                // Mode 1 sets each entry's state to TRUE and gives its holder a new Marker(true).
                // Any other mode resets every holder to the shared ConstantState.FALSE.
                if (this.mode != 1) {
                    while (i < size) {
                        Entry entry = (Entry) items.get(i);
                        StateValue marker = ConstantState.FALSE;
                        entry.holder.target = marker;
                        i++;
                    }
                    return;
                }
                while (i < size) {
                    Entry entry2 = (Entry) items.get(i);
                    Boolean flag = Boolean.TRUE;
                    entry2.state.setValue(flag);
                    StateValue marker2 = new ConstantState(true);
                    entry2.holder.target = marker2;
                    i++;
                }
                return;
            default:
                ((ItemHost) this.items).i(this.mode);
                return;
        }
    }
}
