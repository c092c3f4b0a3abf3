/*
 * Compose host view whose content lambda lives in a mutable state. setContent writes the state,
 * and content() reads and invokes it during composition, so changing the lambda recomposes.
 * setContent also sets the flag read by getShouldCreateCompositionOnAttachedToWindow, and it
 * creates the composition at once when the view is already attached.
 */
package app.core;

import app.core.ComponentActivity;
import app.core.q;

public final class ContentComposeView extends q {
    public final MutableState contentState;
    public boolean shouldCreateComposition;

    public ContentComposeView(ComponentActivity context) {
        super(context);
        this.contentState = StateFactory.mutableStateOf(null, Alignments.structuralPolicy);
    }

    @Override
    public final void content(int i, Composer composer) {
        composer.startRestartGroup(420213850);
        if ((((composer.changed(this) ? 4 : 2) | i) & 3) != 2 || !composer.getSkipping()) {
            Function2 body = (Function2) this.contentState.getValue();
            // A null lambda still opens and closes a group, which keeps group starts and ends
            // paired.
            if (body == null) {
                composer.startGroup(358373017);
            } else {
                composer.startGroup(150107752);
                body.invoke(composer, 0);
            }
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Stores a RestartLambda over this view and i as the scope's update block, used when
            // the scope is recomposed.
            scope.updateBlock = new RestartLambda(this, i, 5);
        }
    }

    public CharSequence getAccessibilityClassName() {
        return ContentComposeView.class.getName();
    }

    public boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    public final void setContent(Function2 content) {
        this.shouldCreateComposition = true;
        this.contentState.setValue(content);
        if (this.isAttachedToWindow()) {
            this.createComposition();
        }
    }
}
