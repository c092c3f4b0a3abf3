package app.core;

/** Default holder that reads the local's own default. */
public final class Rc implements zT {
    @Override
    public Object readValue(ProvidableLocal local) {
        return local.defaultValue();
    }
}
