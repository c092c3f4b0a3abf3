package app.core;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.compose.foundation.layout.c;

import cn.lanmelin.office.PptViewerActivity;

/** The slides top bar's actions (kind 1): a play button that starts the slideshow at the current slide, in playback a fullscreen button. */
public final class ComposableBlock implements DragCallback {
    public final int kind;
    public final PptViewerActivity owner;

    public ComposableBlock(int kind, PptViewerActivity owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        Composer cmp = (Composer) composer;
        long color = ((AppColors) cmp.consume(ThemeKt.defaultTheme)).textPrimary;
        Function2 icon = (c2, ch) -> {
            DimensionKt.canvas(c.k(ModifierCompanion.INSTANCE, 18), scope -> {
                DrawScope s = (DrawScope) scope;
                float w = SizeUtils.width(s.getSize()), h = SizeUtils.height(s.getSize());
                Path triangle = new Path();
                triangle.moveTo(w * 0.2f, 0f);
                triangle.lineTo(w, h / 2);
                triangle.lineTo(w * 0.2f, h);
                triangle.close();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(ColorUtils.toArgb(color));
                s.canvas.drawPath(triangle, paint);
                return UnitValue.INSTANCE;
            }, (Composer) c2, 0);
            return UnitValue.INSTANCE;
        };
        // In playback the button turns fullscreen on instead (a frame).
        Function2 frame = (c2, ch) -> {
            DimensionKt.canvas(c.k(ModifierCompanion.INSTANCE, 18), scope -> {
                DrawScope s = (DrawScope) scope;
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(ColorUtils.toArgb(color));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(SizeUtils.width(s.getSize()) / 9);
                s.canvas.drawRect(0f, 0f, SizeUtils.width(s.getSize()), SizeUtils.height(s.getSize()), paint);
                return UnitValue.INSTANCE;
            }, (Composer) c2, 0);
            return UnitValue.INSTANCE;
        };
        boolean playing = owner.isPlaybackMode();
        IconButtons.iconButton(new PptViewerActions2(owner, playing ? 2 : 3), c.k(ModifierCompanion.INSTANCE, 48), true, null, playing ? frame : icon, cmp, 0, 0);
        return UnitValue.INSTANCE;
    }
}
