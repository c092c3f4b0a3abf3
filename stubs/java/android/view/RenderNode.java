package android.view;

/** Stand-in for the platform's hidden android.view.RenderNode (absent from android-all 15): a display list with shadow colours. */
public final class RenderNode {
    private int ambientShadowColor = 0xFF000000, spotShadowColor = 0xFF000000;

    public void discardDisplayList() {
    }

    public int getAmbientShadowColor() {
        return ambientShadowColor;
    }

    public void setAmbientShadowColor(int color) {
        ambientShadowColor = color;
    }

    public int getSpotShadowColor() {
        return spotShadowColor;
    }

    public void setSpotShadowColor(int color) {
        spotShadowColor = color;
    }
}
