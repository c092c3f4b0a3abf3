package app.core;

/**
 * Every action goes to handleLinkClick with owner and onAction, whatever the value of kind. Both
 * switch branches are identical.
 */
public final class ActionHandler implements UnaryFunction {
    public final int kind;
    public final PdfDocumentController owner;
    public final Effect onAction;

    public ActionHandler(PdfDocumentController owner, Effect onAction, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Action action = (Action) obj;
        switch (i) {
            case 0:
                // A null action fails here, before anything is forwarded.
                Checks.checkParameter(action, "action");
                PdfDocumentController.handleLinkClick(this.owner, action, this.onAction);
                return UnitValue.instance;
            default:
                Checks.checkParameter(action, "action");
                PdfDocumentController.handleLinkClick(this.owner, action, this.onAction);
                return UnitValue.instance;
        }
    }
}
