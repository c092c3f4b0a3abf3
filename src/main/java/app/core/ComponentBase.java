/*
 * Abstract base that joins Base with Flow and Listener2, passing null to Base.
 */
package app.core;

public abstract class ComponentBase extends Base implements Flow, Listener2 {
    public SignInListener store;

    protected ComponentBase() {
        super(null);
    }
}
