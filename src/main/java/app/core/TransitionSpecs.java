package app.core;

/**
 * The lambdas of the slide preview's animated content, chosen by id: 10 is the transition spec (none
 * here: the content switches at once), 11 the content key, the slide of the (slide, bytes) target.
 */
public final class TransitionSpecs implements Function1 {
    public final int id;

    public TransitionSpecs(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object value) {
        return id == 11 && value != null ? ((Pair) value).first : null;
    }
}
