/*
 * Text paint that caches Compose-style drawing attributes (brush, draw style, shadow, text
 * decoration and blend mode) and passes each one to the Android paint only when it changes. A
 * shader brush is turned into a derived state keyed on the brush and its size, so the shader is
 * rebuilt only when either of them differs. A lazily created AndroidPaint wrapper around this same
 * paint applies the settings that are not set directly on TextPaint.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

public final class ComposeTextPaint extends TextPaint {

    public Brush brush;
    public StateValue shaderState;
    public AndroidPaint androidPaint;
    public SizeUtils brushSize;
    public DrawStyle drawStyle;
    public TextDecorationValue textDecoration;
    public ShadowValue shadow;
    public int blendMode;

    /**
     * The wrapper is created on first use and then kept. It is built from this paint object, so
     * the settings it applies land on this paint.
     */
    public final AndroidPaint getAndroidPaint() {
        AndroidPaint androidPaint = this.androidPaint;
        if (androidPaint != null) {
            return androidPaint;
        }
        AndroidPaint androidPaint2 = new AndroidPaint(this);
        this.androidPaint = androidPaint2;
        return androidPaint2;
    }

    public ComposeTextPaint(int flags) {
        super(flags);
    }

    public final void setBlendMode(int i) {
        // Compares the new mode with the cached one, so repeated calls with the same mode skip the
        // platform update.
        if (i != this.blendMode) {
            getAndroidPaint().setBlendMode(i);
            this.blendMode = i;
        }
    }

    /**
     * A null brush clears the shader and the cached brush. A solid color brush sets the color with
     * alpha f applied. A shader brush refreshes the cached shader state only when the brush or the
     * size changed and the size is specified.
     */
    public final void applyBrush(Brush reader, long j, float f) {
        if (reader == null) {
            this.shaderState = null;
            this.brush = null;
            this.brushSize = null;
            setShader(null);
        } else if (reader instanceof SolidColorBrush) {
            setColor2(Checks.colorWithAlpha(f, ((SolidColorBrush) reader).color));
        } else if (reader instanceof ShaderBrush) {
            boolean areEqual = Checks.areEqual(this.brush, reader);
            // z means the shader state must be rebuilt. It starts true and becomes false only when
            // both the brush and the stored size match the new ones.
            boolean z = true;
            if (areEqual) {
                SizeUtils sizeUtils = this.brushSize;
                if (sizeUtils != null ? SizeUtils.equalsSize(sizeUtils.value, j) : false) {
                    z = false;
                }
            }
            // 9205357640488583168L marks an unspecified size
            if (z && j != 9205357640488583168L) {
                this.brush = reader;
                this.brushSize = new SizeUtils(j);
                this.shaderState = StateFactory.derivedStateOf(new ShaderProvider(reader, j));
            }
            StateValue shaderState = this.shaderState;
            // When no shader state exists yet, for example on a first call with an unspecified
            // size, the shader is set to null.
            getAndroidPaint().setShader(shaderState != null ? (Shader) shaderState.getValue() : null);
            StateFactory.setAlpha(this, f);
        }
    }

    public final void setColor2(long color) {
        // A color of 16 leaves the paint untouched. Any other color replaces any shader brush that
        // was set.
        if (color != 16) {
            setColor(ColorUtils.toColorInt(color));
            this.shaderState = null;
            this.brush = null;
            this.brushSize = null;
            setShader(null);
        }
    }

    public final void setDrawStyle(DrawStyle drawStyle) {
        if (drawStyle != null && !Checks.areEqual(this.drawStyle, drawStyle)) {
            this.drawStyle = drawStyle;
            // Fill switches the paint to fill style. A stroke sets width, miter, cap and join and
            // removes any path effect. Any other style is recorded in drawStyle but changes
            // nothing on the paint.
            if (drawStyle.equals(DrawStyles.FILL)) {
                setStyle(Paint.Style.FILL);
            } else if (drawStyle instanceof StrokeStyle) {
                getAndroidPaint().setStyleStroke(1);
                getAndroidPaint().setStrokeWidth(((StrokeStyle) drawStyle).width);
                getAndroidPaint().paint.setStrokeMiter(((StrokeStyle) this.drawStyle).miter);
                getAndroidPaint().setStrokeCap(((StrokeStyle) this.drawStyle).cap);
                getAndroidPaint().setStrokeJoin(((StrokeStyle) this.drawStyle).join);
                getAndroidPaint().paint.setPathEffect(null);
            }
        }
    }

    public final void setShadow(ShadowValue shadow) {
        if (shadow != null && !Checks.areEqual(this.shadow, shadow)) {
            this.shadow = shadow;
            if (shadow.equals(ShadowValue.NONE)) {
                clearShadowLayer();
            } else {
                // A zero blur radius is replaced by the smallest positive float, because
                // setShadowLayer removes the shadow when the radius is 0.
                setShadowLayer(this.shadow.blurRadius == 0.0f ? Float.MIN_VALUE : this.shadow.blurRadius, Event2.xOf(this.shadow.offset), Event2.yOf(this.shadow.offset), ColorUtils.toColorInt(this.shadow.color));
            }
        }
    }

    public final void setTextDecoration(TextDecorationValue textDecoration) {
        if (textDecoration != null && !Checks.areEqual(this.textDecoration, textDecoration)) {
            this.textDecoration = textDecoration;
            // Bit 1 of the mask turns on underline and bit 2 turns on strikethrough. For example,
            // mask 3 enables both, and mask 2 enables only strikethrough.
            int i = textDecoration.mask;
            setUnderlineText((i | 1) == i);
            TextDecorationValue textDecorationValue = this.textDecoration;
            int i2 = textDecorationValue.mask;
            setStrikeThruText((i2 | 2) == i2);
        }
    }
}
