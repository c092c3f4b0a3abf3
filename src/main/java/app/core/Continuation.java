package app.core;

/** Resumes a suspended computation with a result (a value, or a CH failure). */
public interface Continuation {
    CoroutineCtx getContext();

    void resumeWith(Object result);
}
