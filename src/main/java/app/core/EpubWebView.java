package app.core;

import android.animation.Animator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

/**
 * The EPUB reader's WebView. Paginated (CSS columns one screen wide) it turns pages sideways,
 * otherwise it scrolls. Once scrolling settles, pageListener gets the 1-based page and the page
 * count; scrollListener gets each scroll position. Taps go to touchListener first.
 */
public final class EpubWebView extends WebView {
    public boolean destroyed;
    public Animator fadeAnimator;
    public Runnable pendingRunnable;
    public final Runnable scrollRunnable = this::reportPage;
    public Function2 pageListener;
    public Function1 scrollListener;
    public View.OnTouchListener touchListener;
    public boolean paginated;
    public Action2 dismissCallback;
    public Function1 pageStepCallback;

    public EpubWebView(Context context) {
        super(context);
    }

    private int pageSize() {
        return Math.max(1, paginated ? getWidth() : getHeight());
    }

    /** Shows the page; animate is not used (the page is shown at once). */
    public void goToPage(int page, boolean animate) {
        int offset = page * pageSize();
        scrollTo(paginated ? offset : 0, paginated ? 0 : offset);
        reportPage();
    }

    void reportPage() {
        Function2 listener = pageListener;
        if (listener != null && !destroyed) {
            int range = paginated ? computeHorizontalScrollRange() : computeVerticalScrollRange();
            int size = pageSize();
            listener.invoke((paginated ? getScrollX() : getScrollY()) / size + 1, Math.max(1, (range + size - 1) / size));
        }
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        Function1 listener = scrollListener;
        if (listener != null) listener.invoke(top);
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, 120);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View.OnTouchListener listener = touchListener;
        return listener != null && listener.onTouch(this, event) || super.onTouchEvent(event);
    }
}
