package app.core;

/** Base of the references to a method bound to an object: the object is the receiver. */
public abstract class Task {
    public final Object receiver;

    public Task(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        this.receiver = receiver;
    }
}
