package app.core;

/** The reader scaffold's page content: composes the latest content held in the state. */
public final class ContentSlot implements Function2 {
    public final MutableState content;
    public final int kind;

    public ContentSlot(MutableState content, int kind) {
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        if ((((Integer) changed) & 3) == 2 && c.getSkipping()) c.skipToGroupEnd();
        else ((Function2) content.getValue()).invoke(c, 0);
        return UnitValue.INSTANCE;
    }
}
