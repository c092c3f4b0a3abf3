package app.core;

/**
 * Every action goes to handleLink with owner and onAction, whatever the value of kind. Both
 * switch branches are identical.
 */
public final class ActionHandler implements Function1 {
    public final int kind;
    public final Controller owner;
    public final Function2 onAction;

    public ActionHandler(Controller owner, Function2 onAction, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        LinkTarget action = (LinkTarget) obj;
        switch (i) {
            case 0:
                // A null action fails here, before anything is forwarded.
                Checks.checkParameter(action, "action");
                Controller.handleLink(this.owner, action, this.onAction);
                return UnitValue.INSTANCE;
            default:
                Checks.checkParameter(action, "action");
                Controller.handleLink(this.owner, action, this.onAction);
                return UnitValue.INSTANCE;
        }
    }
}
