package app.core;

/** Makes the shader of a shader brush for a size (a derived-state calculation). */
public final class ShaderProvider implements Action2 {
    public final Brush brush;
    public final long size;

    public ShaderProvider(Brush brush, long size) {
        this.brush = brush;
        this.size = size;
    }

    @Override
    public Object invoke() {
        return ((ShaderBrush) brush).createShader(size);
    }
}
