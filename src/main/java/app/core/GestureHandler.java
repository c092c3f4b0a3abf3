package app.core;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

/** The PDF pages' pointer-input block: a sideways swipe moves on (scrollCommand(1)) or back (scrollCommand(-1)). */
public final class GestureHandler implements Function2 {
    public final Function1 scrollCommand;

    public GestureHandler(Function1 scrollCommand, Continuation continuation) {
        this.scrollCommand = scrollCommand;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        int step = ((SuspendPointerInputElement) scope).swipe();
        if (step != 0) scrollCommand.invoke(step);
        return UnitValue.INSTANCE;
    }
}
