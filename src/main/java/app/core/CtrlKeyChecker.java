/*
 * Function reference that, given a key event holder, reports whether Ctrl was held on its native
 * event, boxed as a Boolean.
 */
package app.core;

public abstract class CtrlKeyChecker extends ReferenceBase implements Function1 {
    public CtrlKeyChecker(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final Descriptor asCallable() {
        // The registry instance is only touched, so a null instance fails here; the reference then
        // serves as its own callable.
        Registry.instance.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(((KeyEventHolder) obj).nativeEvent.isCtrlPressed());
    }
}
