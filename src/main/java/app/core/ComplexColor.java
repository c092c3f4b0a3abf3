package app.core;

import android.content.res.Resources;
import android.graphics.Shader;

/** A colour attribute of a vector drawable: its colour, or the shader of a gradient. */
public final class ComplexColor {
    public final int color;
    public final Shader shader;

    public ComplexColor(int color, Shader shader) {
        this.color = color;
        this.shader = shader;
    }

    /** A colour resource (a colour state list gives its default colour). */
    public static ComplexColor inflate(Resources res, int resId, Resources.Theme theme) throws Exception {
        return new ComplexColor(res.getColorStateList(resId, theme).getDefaultColor(), null);
    }
}
