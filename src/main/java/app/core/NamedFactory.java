/*
 * Wraps a component spec's factory so that each creation appears as a section, named by name, in
 * Android system traces. The tag is stored but never read here.
 */
package app.core;

import android.os.Trace;

/** Runs a named component's factory inside a trace section with its name. */
public final class NamedFactory implements ComponentCreator {
    public final String name;
    public final int tag;
    public final ComponentSpec component;

    public NamedFactory(String name, int tag, ComponentSpec component) {
        this.name = name;
        this.tag = tag;
        this.component = component;
    }

    @Override
    public Object createComponent(DependencyResolver container) {
        // The finally ends the section even when the factory throws, so begin and end stay paired.
        Trace.beginSection(name);
        try {
            return component.factory.createComponent(container);
        } finally {
            Trace.endSection();
        }
    }
}
