package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Kind 0: the about page's contact button; opens a mail to the address shown there. */
public final class ContextAction extends AbstractFunction implements Action2 {
    public final Context context;
    public final int kind;

    public ContextAction(Context context, int kind) {
        super(0);
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return UnitValue.INSTANCE;
    }
}
