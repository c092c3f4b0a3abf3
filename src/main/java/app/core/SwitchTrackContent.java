package app.core;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;

/**
 * Draws a toggle: its box filled and bordered in the animated colours, and the check mark drawn to
 * checkDrawFraction of its length, pulled towards a dash by centerGravitationShift.
 */
public final class SwitchTrackContent implements Function1 {
    final StateValue fillColor, borderColor, markColor;
    final FloatTransition checkDrawFraction, centerGravitationShift;

    public SwitchTrackContent(StateValue fillColor, StateValue borderColor, StateValue markColor, FloatTransition checkDrawFraction,
            FloatTransition centerGravitationShift, Object pathHolder, int id) {
        this.fillColor = fillColor;
        this.borderColor = borderColor;
        this.markColor = markColor;
        this.checkDrawFraction = checkDrawFraction;
        this.centerGravitationShift = centerGravitationShift;
    }

    static int argb(StateValue color) {
        return ColorUtils.toArgb(((ColorValue) color.getValue()).value);
    }

    @Override
    public Object invoke(Object scope) {
        DrawScope s = (DrawScope) scope;
        float size = SizeUtils.width(s.getSize()), stroke = 2 * s.getDensity(), radius = s.getDensity() * 2;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(argb(fillColor));
        s.canvas.drawRoundRect(0, 0, size, size, radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(argb(borderColor));
        s.canvas.drawRoundRect(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2, radius, radius, paint);
        float check = checkDrawFraction.floatValue(), shift = centerGravitationShift.floatValue();
        if (check > 0) {
            Path mark = new Path(), part = new Path();
            mark.moveTo(size * 0.2f, size * (0.5f + 0.0f * shift));
            mark.lineTo(size * (0.4f + 0.1f * shift), size * (0.7f - 0.2f * shift));
            mark.lineTo(size * 0.8f, size * (0.3f + 0.2f * shift));
            PathMeasure measure = new PathMeasure(mark, false);
            measure.getSegment(0, measure.getLength() * check, part, true);
            paint.setColor(argb(markColor));
            s.canvas.drawPath(part, paint);
        }
        return UnitValue.INSTANCE;
    }
}
