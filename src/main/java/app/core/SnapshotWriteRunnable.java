package app.core;

/** A block run while its state reads are observed; id 6: a canvas node's onDraw on its draw cache. */
public final class SnapshotWriteRunnable implements Action2 {
    public final Object owner;
    public final int id;
    public final Object arg;

    public SnapshotWriteRunnable(Object owner, int id, Object arg) {
        this.owner = owner;
        this.id = id;
        this.arg = arg;
    }

    @Override
    public Object invoke() {
        ((CanvasDrawNode) owner).onDraw.invoke(arg);
        return UnitValue.INSTANCE;
    }
}
