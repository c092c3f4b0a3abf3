package app.core;

/** The pointer-input block of ReaderUtils.LoadedContentBox: it handles no gesture of its own. */
public final class ContentGestures implements Function2 {
    public final ContentLoader loader;

    public ContentGestures(ContentLoader loader, Continuation continuation) {
        this.loader = loader;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return UnitValue.INSTANCE;
    }
}
