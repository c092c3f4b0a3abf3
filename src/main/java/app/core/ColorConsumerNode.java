package app.core;

/** A modifier node that draws in its style's colour, else in the content or theme colour local (ReaderBridge.resolveColor). */
public class ColorConsumerNode extends BaseModifier implements CompositionLocalConsumerNode {
    /** current holds the style's colour as a ColorValue (unspecified: 16). */
    public final Ref styleRef = new Ref();

    public static final class Ref {
        public Object current = new ColorValue(ColorValue.unspecified);
    }
}
