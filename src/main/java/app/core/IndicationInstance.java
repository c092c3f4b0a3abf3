package app.core;

/** An indication that is made as a modifier node (IndicationNodeFactory). */
public interface IndicationInstance extends DefaultResolver {
}
