/*
 * Composable callback that forwards a stored painter, message, modifier and color to
 * IconButtonHelper.icon. The changed flags that arrive as the second argument are converted but
 * not used. Instead, the stored changedFlags with the lowest bit set go through
 * FileDetailsPanel.Q. It returns UnitValue.INSTANCE.
 */
package o;

import app.core.AbstractFunction;
import app.core.Function2;
import app.core.UnitValue;
import app.core.Composer;
import app.core.Modifier;
import app.core.FileDetailsPanel;
import app.core.IconButtonHelper;
import app.core.PainterRef;

public final class Co extends AbstractFunction implements Function2
{
    public final PainterRef state;
    public final Modifier modifier;
    public final long color;
    public final int changedFlags;
    public final String message;
    
    public Co(final PainterRef state, final String message, final Modifier modifier, final long color, final int changedFlags) {
        super(2);
        this.state = state;
        this.message = message;
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Number)o2).intValue();
        IconButtonHelper.icon(this.state, this.message, this.modifier, this.color, (Composer)o, FileDetailsPanel.Q(this.changedFlags | 0x1));
        return UnitValue.INSTANCE;
    }
}
