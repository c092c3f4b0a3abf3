package app.core;

/** Text unit values: a unit type (Sp = 1) in the high 32 bits and the float value in the low 32. */
public final class DimensionKt {
    public static final long SP = 4294967296L;

    public static long pack(float value, long type) {
        return type | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }

    public static long sp(int value) {
        return pack(value, SP);
    }

    public static long toSp(int value) {
        return sp(value);
    }

    /** Kotlin's lazy(initializer), as DocumentReaderActivity reaches it. */
    public static Lazy lazy(Action2 initializer) {
        return new Lazy(initializer);
    }

    /** A continuation that runs block(receiver, completion) when resumed. */
    public static Continuation bindContinuation(Object receiver, Continuation completion, Function2 block) {
        return new Continuation() {
            public CoroutineCtx getContext() { return completion.getContext(); }
            public void resumeWith(Object result) { block.invoke(receiver, completion); }
        };
    }

    /** Canvas: an empty node that onDraw (a Function1 of the DrawScope) draws. */
    public static void Spacer(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        composer.startReusableNode();
        if (composer.inserting) composer.createNode(ComposeLayoutNodes.constructor);
        else composer.useNode();
        ColorUtils.set(modifier.then(new DrawBehindNode(onDraw)), composer, ComposeLayoutNodes.setModifier);
        composer.endNode();
    }

    /** The host view of a focusable node (its hasFocusable() says whether the window has focusable content). */
    public static android.view.View getFocusableNode(FocusableNode node) {
        return node.layoutNode.owner;
    }
}
