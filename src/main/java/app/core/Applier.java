package app.core;

/** Makes the node of a new node group (Composer.createNode calls it). */
public interface Applier extends Action2 {
    /** Makes the default indication (the default of IndicationKt.defaultIndication). */
    Applier DEFAULT = () -> InteractionKt.RIPPLE;
}
