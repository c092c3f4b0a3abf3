package app.core;

import cn.lanmelin.office.DocumentReaderActivity;

import java.util.List;

/**
 * An activity's callbacks by kind: 0 steps to the previous or next search hit, 1 turns the
 * reader to a page, 2 shows the rows it receives in the outline dialog; 4 runs its action when
 * posted to the UI thread.
 */
public final class ActivityTask implements Runnable, Function1 {
    public final Object activity;
    public final int kind;
    public final Object action;

    public ActivityTask(Object activity, int kind) {
        this(activity, kind, null);
    }

    public ActivityTask(Object activity, int kind, Object action) {
        this.activity = activity;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        // A background task that posts itself runs its UI half, invoke, here.
        if (action instanceof Action2) ((Action2) action).invoke();
        else ((Runnable) action).run();
    }

    @Override
    public Object invoke(Object value) {
        DocumentReaderActivity reader = (DocumentReaderActivity) activity;
        if (kind == 0) reader.viewModel().findNextMatch((Integer) value, reader::navigateSearch);
        else if (kind == 1) reader.viewModel().goToPage((Integer) value);
        else reader.outlineItems.setValue(value);
        return UnitValue.INSTANCE;
    }

    public void setItems(List rows) {
        invoke(rows);
    }

    public void submit(List rows) {
        invoke(rows);
    }

    public void accept(List rows) {
        invoke(rows);
    }
}
