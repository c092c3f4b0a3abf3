package app.core;

import java.util.ArrayList;

/**
 * Runs composable code against a tree of groups kept by its Composition: each group holds its
 * slots (remembered values and change-check values) and child groups, so that remember and changed
 * hold across recompositions. A node group holds a node, which the composition's NodeApplier
 * inserts, moves and removes under its parent node with the group. Groups that are not met again
 * leave with their nodes, and their remembered values are forgotten (effects disposed).
 */
public class Composer {
    /** Kept by groups and slots that want to know when they enter and leave the composition. */
    public interface Observer {
        void onRemembered();

        void onForgotten();
    }

    /** A group: its key, slots, child groups and, for a node group, its node and recompose scope. */
    static final class Group {
        final int key;
        final Object dataKey;
        final ArrayList<Object> slots = new ArrayList<>();
        final ArrayList<Group> children = new ArrayList<>();
        Object node;
        boolean isNode;
        RecomposeScope scope;

        Group(int key, Object dataKey) {
            this.key = key;
            this.dataKey = dataKey;
        }
    }

    /** The position inside one open group. */
    static final class Frame {
        final Frame up;
        final Group group;
        final boolean inserting;
        final int hash;
        int slot, child, nodeIndex;
        Object parentNode;
        ComposeSlot locals;

        Frame(Frame up, Group group, boolean inserting, int hash) {
            this.up = up;
            this.group = group;
            this.inserting = inserting;
            this.hash = hash;
            if (up != null) {
                parentNode = up.parentNode;
                nodeIndex = up.nodeIndex;
                locals = up.locals;
            }
        }
    }

    public final Composition composition;
    public boolean inserting;

    public boolean isInserting() {
        return inserting;
    }
    public int compoundKeyHash;
    Frame frame;
    /** Remember observers to call once the pass is applied: forgotten first, then remembered. */
    final ArrayList<Observer> forgotten = new ArrayList<>(), remembered = new ArrayList<>();
    final ArrayList<Action2> sideEffects = new ArrayList<>();

    public Composer(Composition composition) {
        this.composition = composition;
        Group root = composition.slots;
        frame = new Frame(null, root, root.children.isEmpty() && root.slots.isEmpty(), 0);
        frame.parentNode = composition.root;
        frame.locals = composition.locals;
        inserting = frame.inserting;
    }

    void start(int key, Object dataKey, boolean isNode) {
        Frame f = frame;
        ArrayList<Group> children = f.group.children;
        Group g = null;
        if (!f.inserting) {
            for (int i = f.child; i < children.size(); i++) {
                Group c = children.get(i);
                if (c.key == key && Checks.areEqual(c.dataKey, dataKey)) {
                    g = c;
                    if (i != f.child) {
                        int before = 0;
                        for (int j = f.child; j < i; j++) before += nodeCount(children.get(j));
                        int n = nodeCount(c);
                        if (n > 0 && before > 0)
                            composition.applier.move(f.parentNode, f.nodeIndex + before, f.nodeIndex, n);
                        children.add(f.child, children.remove(i));
                    }
                    break;
                }
            }
        }
        boolean fresh = g == null;
        if (fresh) children.add(f.child, g = new Group(key, dataKey));
        g.isNode = isNode;
        f.child++;
        compoundKeyHash = Integer.rotateLeft(f.hash, 3) ^ (dataKey != null ? dataKey.hashCode() : key);
        frame = new Frame(f, g, f.inserting || fresh, compoundKeyHash);
        inserting = frame.inserting;
    }

    public void endGroup(boolean isNode) {
        Frame f = frame;
        trim(f);
        frame = f.up;
        if (f.group.isNode) frame.nodeIndex++;
        else frame.nodeIndex = f.nodeIndex;
        compoundKeyHash = frame.hash;
        inserting = frame.inserting;
    }

    /** Drops the groups and slots of the frame's group that this pass did not reach. */
    void trim(Frame f) {
        ArrayList<Group> children = f.group.children;
        while (children.size() > f.child) {
            Group c = children.remove(f.child);
            int n = nodeCount(c);
            if (n > 0) composition.applier.remove(f.parentNode, f.nodeIndex, n);
            forget(c);
        }
        ArrayList<Object> slots = f.group.slots;
        while (slots.size() > f.slot) forgetSlot(slots.remove(slots.size() - 1));
    }

    static int nodeCount(Group g) {
        if (g.isNode) return 1;
        int n = 0;
        for (Group c : g.children) n += nodeCount(c);
        return n;
    }

    void forget(Group g) {
        for (int i = g.children.size() - 1; i >= 0; i--) forget(g.children.get(i));
        for (int i = g.slots.size() - 1; i >= 0; i--) forgetSlot(g.slots.get(i));
    }

    void forgetSlot(Object value) {
        if (value instanceof Observer) forgotten.add((Observer) value);
    }

    public void startGroup(int key) {
        start(key, null, false);
    }

    public void startReplaceGroup(int key) {
        start(key, null, false);
    }

    public void startReplaceableGroup(int key) {
        start(key, null, false);
    }

    public void startMovableGroup(int key, Object dataKey) {
        start(key, dataKey, false);
    }

    /**
     * Opens the group of a movable content (ContentFrame): met under another parent than before, its
     * group moves here with its slots and nodes instead of being made again.
     */
    public void startMovableContent(int key, Object host) {
        Frame f = frame;
        Group[] found = new Group[2];
        boolean stay = false;
        for (int i = f.child; i < f.group.children.size(); i++) stay |= f.group.children.get(i).dataKey == host;
        stay = stay || !find(composition.slots, host, found);
        // A group whose parent is still open stays where it is.
        for (Frame up = f; !stay && up != null; up = up.up) stay = up.group == found[1];
        if (stay) {
            start(key, host, false);
            return;
        }
        found[1].children.remove(found[0]);
        ArrayList<LayoutNode> nodes = new ArrayList<>();
        collectNodes(found[0], nodes);
        LayoutNode parent = (LayoutNode) f.parentNode;
        for (int i = 0; i < nodes.size(); i++) {
            LayoutNode node = nodes.get(i);
            node.parent.children.remove(node);
            node.parent.invalidate();
            parent.children.add(f.nodeIndex + i, node);
            node.parent = parent;
        }
        parent.invalidate();
        f.group.children.add(f.child++, found[0]);
        compoundKeyHash = Integer.rotateLeft(f.hash, 3) ^ host.hashCode();
        frame = new Frame(f, found[0], false, compoundKeyHash);
        inserting = false;
    }

    static boolean find(Group g, Object host, Group[] found) {
        for (Group c : g.children) {
            if (c.dataKey == host) {
                found[0] = c;
                found[1] = g;
                return true;
            }
            if (find(c, host, found)) return true;
        }
        return false;
    }

    static void collectNodes(Group g, ArrayList<LayoutNode> nodes) {
        if (g.isNode) nodes.add((LayoutNode) g.node);
        else for (Group c : g.children) collectNodes(c, nodes);
    }

    public void startGroupWithKey(int key, Object dataKey) {
        start(key, dataKey, false);
    }

    public void startDefaults() {
        start(-127, null, false);
    }

    public void end(boolean isNode) {
        endGroup(isNode);
    }

    public void endReplaceableGroup(boolean isNode) {
        endGroup(isNode);
    }

    public void endReplaceGroup() {
        endGroup(false);
    }

    public void endDefaults() {
        endGroup(false);
    }

    public void endNode() {
        endGroup(true);
    }

    public boolean getDefaultsInvalid() {
        return false;
    }

    public boolean isDefaultsInvalid() {
        return false;
    }

    /** Opens a restart group; its recompose scope comes back from endRestartGroup. */
    public Composer startRestartGroup(int key) {
        start(key, null, false);
        if (frame.group.scope == null) frame.group.scope = new RecomposeScope();
        return this;
    }

    public RecomposeScope endRestartGroup() {
        RecomposeScope scope = frame.group.scope;
        endGroup(false);
        return scope;
    }

    /** Always false: every pass runs the whole content again. */
    public boolean getSkipping() {
        return false;
    }

    public boolean isSkipping() {
        return false;
    }

    public boolean skipping() {
        return false;
    }

    /** Keeps the rest of the current group as it is: its slots, child groups and nodes. */
    public void skipToGroupEnd() {
        Frame f = frame;
        for (int i = f.child; i < f.group.children.size(); i++) f.nodeIndex += nodeCount(f.group.children.get(i));
        f.child = f.group.children.size();
        f.slot = f.group.slots.size();
    }

    /** The next slot of the current group, or ComposerEmpty.EMPTY when there is none yet. */
    public Object rememberedValue() {
        Frame f = frame;
        if (f.inserting) return ComposerEmpty.EMPTY;
        return f.slot < f.group.slots.size() ? f.group.slots.get(f.slot++) : slotPast(f);
    }

    private static Object slotPast(Frame f) {
        f.slot++;
        return ComposerEmpty.EMPTY;
    }

    public Object nextSlot() {
        return rememberedValue();
    }

    /** Stores a value in the slot just read (appends while inserting). */
    public void updateRememberedValue(Object value) {
        Frame f = frame;
        ArrayList<Object> slots = f.group.slots;
        if (f.inserting) {
            slots.add(value);
            f.slot = slots.size();
        } else {
            while (slots.size() < f.slot) slots.add(ComposerEmpty.EMPTY);
            Object old = slots.set(f.slot - 1, value);
            if (old == value) return;
            forgetSlot(old);
        }
        if (value instanceof Observer) remembered.add((Observer) value);
    }

    public void updateValue(Object value) {
        updateRememberedValue(value);
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old != ComposerEmpty.EMPTY && Checks.areEqual(old, value)) return false;
        updateRememberedValue(value);
        return true;
    }

    public boolean changedInstance(Object value) {
        if (rememberedValue() == value) return false;
        updateRememberedValue(value);
        return true;
    }

    public boolean changedObject(Object value) {
        return changed(value);
    }

    public boolean changedInt(int value) {
        return changed(value);
    }

    public boolean changedBoolean(boolean value) {
        return changed(value);
    }

    public boolean changedLong(long value) {
        return changed(value);
    }

    public boolean changedFloat(float value) {
        return changed(value);
    }

    /** The value of a composition local here: the provided one, or else the local's default. */
    public Object consume(Object local) {
        ComposeSlot locals = frame.locals;
        if (locals.containsKey(local)) return locals.get(local);
        return ((ProvidableLocal) local).b().readValue((ProvidableLocal) local);
    }

    public ComposeSlot currentCompositionLocalMap() {
        return frame.locals;
    }

    public ComposeSlot currentLocalMap() {
        return frame.locals;
    }

    public ComposeSlot currentLocals() {
        return frame.locals;
    }

    public ComposeSlot currentCompositionLocalScope() {
        return frame.locals;
    }

    public ComposeSlot getCurrentLocalMap() {
        return frame.locals;
    }

    public ComposeSlot getSlot() {
        return frame.locals;
    }

    public ComposeSlot getAppliedStateHost() {
        return frame.locals;
    }

    /** Opens a group whose content sees the given values of composition locals. */
    public void startProviders(CF... values) {
        start(201, null, false);
        ComposeSlot locals = new ComposeSlot();
        locals.putAll(frame.locals);
        for (CF value : values) locals.put(value.local, value.value);
        frame.locals = locals;
    }

    public void endProviders() {
        endGroup(false);
    }

    public void startNode() {
        start(125, null, true);
    }

    public void startReusableNode() {
        start(125, null, true);
    }

    /** Makes the node of a new node group and puts it under the parent node. */
    public void createNode(Action2 factory) {
        Frame f = frame;
        f.group.node = factory.invoke();
        composition.applier.insert(f.up.parentNode, f.up.nodeIndex, f.group.node);
        f.parentNode = f.group.node;
        f.nodeIndex = 0;
    }

    public void useNode() {
        frame.parentNode = frame.group.node;
        frame.nodeIndex = 0;
    }

    /** Calls setter.invoke(node, value) on the node of the current node group. */
    public void apply(Object value, Function2 setter) {
        setter.invoke(frame.group.node, value);
    }

    /** Runs the forgotten, remembered and side effects of the pass, in that order. */
    void applyChanges() {
        for (int i = forgotten.size() - 1; i >= 0; i--) forgotten.get(i).onForgotten();
        for (Observer o : remembered) o.onRemembered();
        for (Action2 a : sideEffects) a.invoke();
        forgotten.clear();
        remembered.clear();
        sideEffects.clear();
    }
}
