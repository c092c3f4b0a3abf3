/*
 * Chooses the shared Renderer once, at class load: Renderer2 when the SDK level is unknown or at
 * least 34, otherwise Renderer3.
 */
package app.core;

public abstract class RenderSupport {
    public static final Helper2 helper = new Helper2();
    public static final Renderer renderer;

    static {
        Integer sdkInt = Build2.sdkInt;
        renderer = (sdkInt == null || sdkInt.intValue() >= 34) ? new Renderer2() : new Renderer3();
    }

    public RenderSupport() {
    }

    public RenderSupport(int i) {
    }
}
