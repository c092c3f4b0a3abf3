/*
 * Returns a value chosen by kind each time get() is called. Kind 0 treats payload as a class name,
 * loads it by reflection, requires it to implement Firebase's ComponentRegistrar and builds a
 * fresh instance with its no-argument constructor. Kind 1 returns payload cast to
 * ComponentRegistrar. Any other kind wraps payload, cast to AppInstance, in a new Eo on every
 * call.
 */
package app.core;

import com.google.firebase.components.ComponentRegistrar;

import java.lang.reflect.InvocationTargetException;

import app.core.ValueProvider;
import app.core.Eo;
import app.core.eq;
import app.core.AppInstance;

/**
 * 按 kind 分派的组件提供者。
 */
public final class ComponentFactory implements ValueProvider {
    public final int kind;
    public final Object payload;

    public ComponentFactory(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

	@Override
	public final Object get() {
		switch (kind) {
			case 0:
				String str = (String) payload;
				ComponentRegistrar componentRegistrar = null;
				try {
					Class<?> cls = Class.forName(str);
					if (!ComponentRegistrar.class.isAssignableFrom(cls)) {
						throw new eq("Class " + str + " is not an instance of com.google.firebase.components.ComponentRegistrar");
					}
					// A missing class is not an error: ClassNotFoundException leaves
					// componentRegistrar null, and get() then returns null. The other reflection
					// failures are rethrown as eq carrying the class name.
					componentRegistrar = (ComponentRegistrar) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
				} catch (ClassNotFoundException ignored) {
				} catch (IllegalAccessException e) {
					throw new eq(StringFormat.formatMessage("Could not instantiate ", str, "."), e);
				} catch (InstantiationException e) {
					throw new eq(StringFormat.formatMessage("Could not instantiate ", str, "."), e);
				} catch (NoSuchMethodException e) {
					throw new eq(StringFormat.formatMessage("Could not instantiate ", str), e);
				} catch (InvocationTargetException e) {
					throw new eq(StringFormat.formatMessage("Could not instantiate ", str), e);
				}
				return componentRegistrar;
			case 1:
				return (ComponentRegistrar) payload;
			default:
				return new Eo((AppInstance) payload);
		}
	}
}
