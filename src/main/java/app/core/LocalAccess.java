package app.core;

/** Reads a composition local from a modifier node: the value its layout node was composed with, or the local's default. */
public final class LocalAccess {
    public static Object currentValue(BaseModifier node, Object local) {
        ComposeSlot locals = node.layoutNode == null ? null : node.layoutNode.localMap;
        if (locals != null && locals.containsKey(local)) return locals.get(local);
        return ((ProvidableLocal) local).defaultValue();
    }
}
