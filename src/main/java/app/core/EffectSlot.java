package app.core;

/**
 * A remembered effect. Once the pass applies, a launched block starts in its own Job on the main
 * dispatcher, or a disposable body runs; when the slot is forgotten (keys changed or the group
 * left) the Job is cancelled, or the body's result is disposed.
 */
final class EffectSlot implements Composer.Observer {
    final Function2 launched;
    final Function1 disposable;
    final Job job = new Job(null, Dispatcher.MAIN);
    Object result;

    EffectSlot(Function2 launched, Function1 disposable) {
        this.launched = launched;
        this.disposable = disposable;
    }

    static void remember(Composer composer, boolean changed, Function2 launched, Function1 disposable) {
        if (composer.rememberedValue() == ComposerEmpty.EMPTY || changed)
            composer.updateRememberedValue(new EffectSlot(launched, disposable));
    }

    @Override
    public void onRemembered() {
        if (launched != null) Job.launch(job, launched);
        else result = disposable.invoke(DisposableScope.INSTANCE);
    }

    @Override
    public void onForgotten() {
        job.cancel();
        if (result instanceof Disposable) ((Disposable) result).onDispose();
    }
}
