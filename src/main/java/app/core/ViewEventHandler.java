/*
 * Routes one value to an EpubReader by kind. Kinds 0 and 1 both unbox an Integer and pass it to
 * turnPage. Any other kind treats the value as an EpubWebView, detaches it from the reader and
 * then destroys it.
 */
package app.core;

import app.core.Function1;

public final class ViewEventHandler implements Function1 {
    public final int kind;
    public final EpubReader presenter;

    public ViewEventHandler(EpubReader presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                int i = (Integer) value;
                this.presenter.turnPage(i);
                return UnitValue.INSTANCE;
            case 1:
                int i2 = (Integer) value;
                this.presenter.turnPage(i2);
                return UnitValue.INSTANCE;
            default:
                EpubWebView view = (EpubWebView) value;
                Checks.checkNotNullParameter(view, "view");
                EpubReader reader = this.presenter;
                // The views are compared by reference: only the reader's current view is cleared,
                // but the given view is destroyed either way.
                if (reader.webView == view) {
                    reader.webView = null;
                }
                EpubReader.destroyWebView(view);
                return UnitValue.INSTANCE;
        }
    }
}
