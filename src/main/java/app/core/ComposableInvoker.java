/*
 * Captures the arguments of a visibility-animation composable call so that the call can be run
 * again with whatever composer this function receives. The second argument is read as a number but
 * its value is not used. Before each call, the stored changed flags get bit 1 set and are then
 * passed through updateChangedFlags.
 */
package app.core;

public final class ComposableInvoker extends AbstractFunction implements Function2 {

    public final boolean visible;
    public final Modifier modifier;
    public final EnterTransition enter;
    public final ExitTransition exit;
    public final String label;
    public final ComposableFunction content;
    public final int changed;

    public ComposableInvoker(boolean z, Modifier modifier, EnterTransition enter, ExitTransition exit, String str, ComposableFunction content, int i) {
        super(2);
        this.visible = z;
        this.modifier = modifier;
        this.enter = enter;
        this.exit = exit;
        this.label = str;
        this.content = content;
        this.changed = i;
    }

    @Override // app.core.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        androidx.compose.animation.a.b(this.visible, this.modifier, this.enter, this.exit, this.label, this.content, composer, FileDetailsPanel.updateChangedFlags(this.changed | 1));
        return UnitValue.INSTANCE;
    }
}
