/*
 * Array indexed by LogicOperator ordinal, giving case 1 for AND, 2 for NOT and 3 for OR; any other
 * slot stays 0. Each store sits in its own try, so a missing constant skips only its own slot.
 */
package app.core;

// Maps LogicOperator constants to the case numbers used by switch statements.
public abstract class LogicOpSwitchMap {
    public static final int[] $SwitchMap$app$core$LogicOperator = new int[LogicOperator.values().length];

    static {
        try {
            $SwitchMap$app$core$LogicOperator[LogicOperator.AND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$LogicOperator[LogicOperator.NOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$LogicOperator[LogicOperator.OR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
