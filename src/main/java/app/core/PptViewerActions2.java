/*
 * One callback class shared by several viewer controls, with the action code fixed at construction
 * selecting what invoke does. Code 0 leaves playback or finishes the activity, and 1 runs the
 * current search query. Codes 2 and 4 turn fullscreen on and off, 3 starts playback, and 5 selects
 * and copies all text on a page view. Any other code clears the selection on both page views.
 * Every branch returns the unit value.
 */
package app.core;

import android.os.Bundle;
import android.os.SystemClock;

import cn.lanmelin.office.PptViewerActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class PptViewerActions2 implements Action2 {
    public final int action;
    public final PptViewerActivity activity;

    public PptViewerActions2(PptViewerActivity pptViewerActivity, int action) {
        this.action = action;
        this.activity = pptViewerActivity;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0: {
                PptViewerActivity pptViewerActivity = activity;
                // While playback is active this only leaves playback, so the activity stays open.
                if (pptViewerActivity.isPlaybackMode()) {
                    pptViewerActivity.stopPlayback();
                } else {
                    pptViewerActivity.finish();
                }
                return UnitValue.INSTANCE;
            }

            case 1: {
                DocumentViewActivity.searchCurrentQuery(activity);
                return UnitValue.INSTANCE;
            }

            case 2: {
                activity.setFullscreen(true);
                return UnitValue.INSTANCE;
            }

            case 3: {
                final PptViewerActivity pptViewerActivity = activity;
                // The slide index is read before preparePlayback runs, and playback later jumps to
                // it through goToSlide.
                int startSlide = pptViewerActivity.currentSlide.intValue();
                Document document = pptViewerActivity.getDocument();
                // Nothing happens when the document is missing or has no slides.
                if (document != null && document.getSlideCount() > 0) {
                    pptViewerActivity.preparePlayback();
                    pptViewerActivity.playbackMode.setValue(true);
                    // The start time comes from the monotonic elapsed-realtime clock, which
                    // wall-clock changes do not affect. The viewed-slide set is emptied for the
                    // new session.
                    pptViewerActivity.playbackStartTime = SystemClock.elapsedRealtime();
                    pptViewerActivity.viewedSlides.clear();
                    int slideCount = document.getSlideCount();
                    Bundle bundle = new Bundle();
                    // The start slide is logged one-based, so index 0 is recorded as 1.
                    bundle.putLong("start_slide", (long)(startSlide + 1));
                    bundle.putLong("slide_count", (long)slideCount);
                    // The event is sent only when analytics is enabled and an analytics instance
                    // exists.
                    if (PrefsHolder.analyticsEnabled) {
                        FirebaseAnalytics firebaseAnalytics = PrefsHolder.analytics;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.a.logEvent(null, "ppt_playback_start", bundle, false);
                        }
                    }
                    pptViewerActivity.goToSlide(startSlide, false);
                }
                return UnitValue.INSTANCE;
            }

            case 4: {
                activity.setFullscreen(false);
                return UnitValue.INSTANCE;
            }
            case 5: {
                PptViewerActivity pptViewerActivity = activity;
                PdfPageView pdfPageView;
                // Acts on the playback view in playback mode and on the preview view otherwise.
                // Nothing happens if that view is null, has no document or has no segments.
                if (pptViewerActivity.isPlaybackMode()) {
                    pdfPageView = pptViewerActivity.playbackPageView;
                } else {
                    pdfPageView = pptViewerActivity.previewPageView;
                }
                if (pdfPageView != null) {
                    Document document = pdfPageView.document;
                    if (document != null && !pdfPageView.segments.isEmpty()) {
                        // The selection runs from the first segment to the one at
                        // ListUtils.lastIndex. The text is then copied and the view invalidated so
                        // it redraws.
                        pdfPageView.selectionStart = 0;
                        pdfPageView.selectionEnd = ListUtils.lastIndex(pdfPageView.segments);
                        pdfPageView.copySelectedText(document);
                        pdfPageView.invalidate();
                        return UnitValue.INSTANCE;
                    }
                    return UnitValue.INSTANCE;
                }
                return UnitValue.INSTANCE;
            }

            default: {
                // Both views are cleared whatever the mode, and either one may be null.
                PptViewerActivity pptViewerActivity = activity;
                PdfPageView pdfPageView2 = pptViewerActivity.previewPageView;
                if (pdfPageView2 != null) {
                    pdfPageView2.clearSelection();
                }

                PdfPageView pdfPageView = pptViewerActivity.playbackPageView;
                if (pdfPageView != null) {
                    pdfPageView.clearSelection();
                }
                return UnitValue.INSTANCE;
            }
        }

    }
}
