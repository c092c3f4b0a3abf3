/*
 * Serves three roles chosen by kind and payload: a component factory for a dependency container,
 * the file-picker result handler for the main screen, and a remover of a callback from a shared
 * entry list. createComponent returns the payload itself for kind 0 and builds a ComponentImpl
 * from container lookups for any other kind. onPicked casts the payload to MainActivity and
 * removeEntry casts it to a function, so each method needs an instance built with the matching
 * payload.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import cn.lanmelin.office.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class PickerCallback implements ComponentCreator {
    public final int kind;
    public final Object payload;

    public PickerCallback(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    public void removeEntry() {
        AbstractFunction abstractFunction = (AbstractFunction) this.payload;
        // The list is replaced by a new copy under the lock instead of being edited in place, so
        // the old list object is left unchanged.
        synchronized (EntryStore.lock) {
            List list = (List) EntryStore.entries;
            Checks.checkNotNullParameter(list, "<this>");
            ArrayList arrayList = new ArrayList(ListUtils.collectionSizeOrDefault(list));
            Iterator it = list.iterator();
            boolean z = false;
            // Copies every entry except the first one equal to the payload.
            while (it.hasNext()) {
                Object next = it.next();
                // Once z is set, later equal entries are kept. With entries [a, b, a] and payload
                // a, the result is [b, a].
                if (z || !Checks.areEqual(next, abstractFunction)) {
                    arrayList.add(next);
                } else {
                    z = true;
                }
            }
            EntryStore.entries = arrayList;
        }
    }

    public void onPicked(Object obj) {
        Uri uri = (Uri) obj;
        float f = MainActivity.DEFAULT_SCALE;
        // A null uri does nothing, so the loading flag is raised only when there is a file to
        // open.
        if (uri != null) {
            MainActivity mainActivity = (MainActivity) this.payload;
            mainActivity.isLoading.setValue(Boolean.TRUE);
            Executor executor = mainActivity.executor;
            Checks.checkNotNull(executor, "ioExecutor");
            ResultHandler resultHandler = new ResultHandler(mainActivity, 0);
            Context applicationContext = mainActivity.getApplicationContext();
            long jElapsedRealtime = SystemClock.elapsedRealtime();
            // The open task gets the application context, the start time from elapsedRealtime, the
            // source label "picker" and a handler bound to the activity.
            executor.execute(new FileOpenRunnable(applicationContext, uri, jElapsedRealtime, mainActivity, "picker", resultHandler));
        }
    }

    @Override
    public Object createComponent(DependencyResolver container) {
        switch (this.kind) {
            case 0:
                return this.payload;
            default:
                // Here the payload must be a Qualified key naming the Executor to inject.
                return new ComponentImpl((Context) container.get(Context.class), ((AppInstance) container.get(AppInstance.class)).getId(), container.getProvider(Qualified.unqualified(MultiTypeHelper.class)), container.getSet(ComponentConsumer.class), (Executor) container.get((Qualified) this.payload));
        }
    }

    public PickerCallback(EntryCallback entryCallback) {
        this.kind = 3;
        this.payload = (AbstractFunction) entryCallback;
    }
}
