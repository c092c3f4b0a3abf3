package app.core;

/** The draw cache of a CanvasDrawNode: its node and the draw result that onDraw sets (result.target: the draw block). */
public final class DrawState {
    public CanvasDrawNode node;
    public ReaderBridge result;
}
