package app.core;

/** Holds the WorkerState of a registration in a state (null while none was recorded). */
public final class WorkerStateHolder {
    public final MutableState state = StateFactory.mutableStateOf(null, Alignments.structuralPolicy);
}
