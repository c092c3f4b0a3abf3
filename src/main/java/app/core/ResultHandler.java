package app.core;

import cn.lanmelin.office.MainActivity;

/** Ends the home screen's loading state once a picked document was imported (or failed). */
public final class ResultHandler implements Function1 {
    public final MainActivity activity;
    public final int tag;

    public ResultHandler(MainActivity activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object entry) {
        activity.isLoading.setValue(Boolean.FALSE);
        return UnitValue.INSTANCE;
    }
}
