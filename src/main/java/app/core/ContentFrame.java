package app.core;

/** Composes a ContentHost's content in a group keyed by the host. */
public final class ContentFrame implements Function2 {
    public final int kind;
    public final ContentHost host;

    public ContentFrame(int kind, ContentHost host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        c.startMovableContent(126665345, host);
        host.content.invoke(UnitValue.INSTANCE, c, 0);
        c.endGroup(false);
        return UnitValue.INSTANCE;
    }
}
