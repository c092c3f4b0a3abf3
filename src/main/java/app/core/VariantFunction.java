package app.core;

import java.util.List;

/**
 * Function whose result depends on [variant]: zero, a fixed value, or the function itself.
 */
public final class VariantFunction extends FunctionBase {

    public final int variant;

    public VariantFunction(String name, int variant) {
        super(name);
        this.variant = variant;
    }

    @Override
    public final ScriptValue evaluate(ScriptContext evalContext, List list) {
        // Variants 2 and 3 return this function itself. Variant 1 and unknown variants return
        // ScriptValue.UNDEFINED. The argument list is never read.
        switch (this.variant) {
            case 0:
                return new NumberValue(0.0d);
            case 1:
                return ScriptValue.UNDEFINED;
            case 2:
            case 3:
                return this;
            default:
                return ScriptValue.UNDEFINED;
        }
    }
}
