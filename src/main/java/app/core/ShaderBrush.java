package app.core;

import android.graphics.Shader;

/** A brush that paints with a shader made for the size painted (gradients). */
public abstract class ShaderBrush extends Brush {
    public abstract Shader createShader(long size);
}
