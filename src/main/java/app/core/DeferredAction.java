/*
 * Packs five callbacks into one Function2 chosen by kind, and each returns unit except the last.
 * Kinds 0 and 3 draw the document reader or the main screen through the composer. Kind 1 copies a
 * page and a total into an EpubReader. Kind 2 runs AppTheme again with the stored content, and it
 * is the restart block that AppTheme installs. Any other kind searches a character sequence for
 * the next delimiter.
 */
package app.core;

import cn.lanmelin.office.DocumentReaderActivity;
import cn.lanmelin.office.MainActivity;

import app.core.UnitValue;

public final class DeferredAction implements Function2 {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Takes kind as the last argument; flags is accepted but not stored.
     */
    public DeferredAction(Object target, int flags, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.core.Function2
    public final Object invoke(Object first, Object second) {
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int defaultPage = DocumentReaderActivity.DEFAULT_PAGE;
                int pageIndex = FileDetailsPanel.Q(1);
                ((DocumentReaderActivity) target).content(pageIndex, composer);
                return unit;
            }
            case 1: {
                // Both arguments are unboxed, so a null page or total throws NullPointerException
                // before either reader state is written.
                int page = (Integer) first;
                int total = (Integer) second;
                EpubReader reader = (EpubReader) target;
                // localPage is set before totalPages.
                reader.localPage.setInt(page);
                reader.totalPages.setInt(total);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // AppTheme tests the low two bits of these flags to decide whether its body may be
                // skipped.
                int flags = FileDetailsPanel.Q(7);
                ThemeKt.AppTheme((ComposableFunction) target, composer, flags);
                return unit;
            }
            case 3: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                float tiltCos = MainActivity.TILT_COS;
                int pageIndex = FileDetailsPanel.Q(1);
                ((MainActivity) target).mainContent(pageIndex, composer);
                return unit;
            }
            default: {
                CharSequence sequence = (CharSequence) first;
                int startIndex = (Integer) second;
                Checks.w(sequence, "$this$DelimitedRangesSequence");
                // Here target is the delimiter char array, and m0 gets the sequence, those chars,
                // the start index and false.
                int index = StringUtils.m0(sequence, (char[]) target, startIndex, false);
                Pair range;
                // A negative result from m0 gives null. Otherwise the Pair holds that index and a
                // length of 1, because each delimiter is a single char.
                if (index < 0) {
                    range = null;
                } else {
                    Integer start = index;
                    Integer length = 1;
                    range = new Pair(start, length);
                }
                return range;
            }
        }
    }
}
