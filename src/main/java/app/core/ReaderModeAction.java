package app.core;

import android.content.Context;

/** The reader settings sheet's page-turn choice: tag 1 picks scroll, tag 2 horizontal. */
public final class ReaderModeAction implements Action2 {
    public final Context context;
    public final int tag;

    public ReaderModeAction(Context context, int tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        new PreferenceWriter(context, 5).invoke(tag == 1 ? ReaderEvent.SCROLL : ReaderEvent.HORIZONTAL);
        return UnitValue.INSTANCE;
    }
}
