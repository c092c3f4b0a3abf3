/*
 * A two-argument function that replays one of four composable calls using arguments captured at
 * construction. kind picks the call: 0 is the view-interop factory/update call, 1 is aligned
 * layout, 2 provides a list item, and 3 renders an entry. Each constructor sets kind and gives
 * first, second, third, index and flags its own meaning. invoke takes the Composer as its first
 * argument, reads the second as a Number and discards it, and always returns UnitValue.INSTANCE.
 */
package app.core;

public final class ComposeLambda extends AbstractFunction implements Function2 {
    public final int kind;
    public final Object first;
    /**
     * For kinds 0 and 1 this is the changed-flags value that invoke merges with 1; for kind 2 it
     * is the item index, and for kind 3 it is an int passed straight to renderEntry.
     */
    public final int index;
    public final Object second;
    public final Object third;
    /**
     * Kinds 0 and 1 pass this unchanged as the last argument; kinds 2 and 3 OR it with 1 and merge
     * the result into the changed flags.
     */
    public final int flags;

    public ComposeLambda(ItemProvider itemProvider, Object obj, int i, Object obj2, int i2) {
        super(2);
        this.kind = 2;
        this.first = itemProvider;
        this.second = obj;
        this.index = i;
        this.third = obj2;
        this.flags = i2;
    }

    public ComposeLambda(Object function1Var, int i, ContentParams params, ComposableFunction composableFunction, int i2) {
        super(2);
        this.kind = 3;
        this.first = function1Var;
        this.index = i;
        this.second = params;
        this.third = composableFunction;
        this.flags = i2;
    }

    public ComposeLambda(Function1 factory, Modifier modifier, Function1 update, int j, int k) {
        super(2);
        this.kind = 0;
        this.first = factory;
        this.third = modifier;
        this.second = update;
        this.index = j;
        this.flags = k;
    }

    public ComposeLambda(Modifier modifier, Alignment alignment, ComposableFunction content, int j, int k) {
        super(2);
        this.kind = 1;
        this.third = modifier;
        this.first = alignment;
        this.second = content;
        this.index = j;
        this.flags = k;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is forced on before merging; for example, index 4 is passed to
                // mergeChangedFlags as 5, and 5 stays 5.
                int i = FileDetailsPanel.mergeChangedFlags(this.index | 1);
                Function1 function1Var = (Function1) this.first;
                int i2 = this.flags;
                androidx.compose.ui.viewinterop.a.a(function1Var, (Modifier) this.third, (Function1) this.second, composer, i, i2);
                return UnitValue.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int i3 = FileDetailsPanel.mergeChangedFlags(this.index | 1);
                ComposableFunction composableFunction = (ComposableFunction) this.second;
                Alignment rowColumnMeasurePolicy = (Alignment) this.first;
                int i4 = this.flags;
                MathUtil.alignedLayout((Modifier) this.third, rowColumnMeasurePolicy, composableFunction, composer2, i3, i4);
                return UnitValue.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int i5 = FileDetailsPanel.mergeChangedFlags(this.flags | 1);
                int i6 = this.index;
                Object obj3 = this.third;
                // second is handed over untyped, while first must be an ItemProvider or the cast
                // fails here.
                BinaryReader.provideItem((ItemProvider) this.first, this.second, i6, obj3, composer3, i5);
                return UnitValue.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int i7 = FileDetailsPanel.mergeChangedFlags(this.flags | 1);
                ComposableFunction composableFunction2 = (ComposableFunction) this.third;
                ReaderUtils.renderEntry(this.first, this.index, (ContentParams) this.second, composableFunction2, composer4, i7);
                return UnitValue.INSTANCE;
        }
    }
}
