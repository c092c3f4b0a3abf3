/*
 * Lets a component registry look up the app: getComponents returns one component keyed by the
 * unqualified AppInstance class.
 */
package app.core;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;

/** Registers a Firebase app itself as the AppInstance component. */
public final class Eo implements ComponentRegistrar {
    public final AppInstance app;

    public Eo(AppInstance app) {
        this.app = app;
    }

    @Override
    public List getComponents() {
        // The factory ignores the container and returns the app passed to the constructor.
        return Collections.singletonList(new ComponentSpec(null, Collections.singleton(Qualified.unqualified(AppInstance.class)),
                Collections.emptySet(), 0, 0, container -> app, Collections.emptySet()));
    }
}
