package app.core;

import java.io.Serializable;

/** Base of the function classes: holds the number of arguments. */
public abstract class AbstractFunction implements Serializable {
    public final int arity;

    public AbstractFunction(int arity) {
        this.arity = arity;
    }
}
