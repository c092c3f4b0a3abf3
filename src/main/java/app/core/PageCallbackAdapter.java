package app.core;

/**
 * A tap on a PDF page outside its links (kinds 0 pager, 1 list), given its x: the outer thirds of
 * the width step a page back or forward through the scroll command, the middle is a centre tap.
 */
public final class PageCallbackAdapter extends AbstractFunction implements Function1 {
    public final Function1 scrollCommand;
    public final AnimatedValue width;

    public PageCallbackAdapter(Function1 scrollCommand, AnimatedValue width, int kind) {
        super(1);
        this.scrollCommand = scrollCommand;
        this.width = width;
    }

    @Override
    public final Object invoke(Object x) {
        float third = width.floatValue() / 3.0F;
        float tapX = (Float) x;
        scrollCommand.invoke(third <= 0.0F || (tapX >= third && tapX <= 2.0F * third) ? x : tapX < third ? -1 : 1);
        return UnitValue.INSTANCE;
    }
}
