/*
 * Drives a Composition over plain ArrayList nodes on Robolectric's main looper. The tests cover
 * remembered values, recomposition after state writes, provided locals, removal of a node along
 * with its effect, and a launched suspend lambda. Each test sets content, which composes at once.
 * It then calls recompose directly, or writes state and idles the main looper so the pending work
 * runs. LISTS applies the node changes to the list that root starts as.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The runtime: remember, state, composition locals, effects and coroutines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ComposerTest {
    /** Keeps the children of each node as a list: nodes are lists here. */
    static final NodeApplier LISTS = new NodeApplier() {
        @SuppressWarnings("unchecked")
        public void insert(Object parent, int index, Object node) {
            ((ArrayList<Object>) parent).add(index, node);
        }

        // Clearing the subList removes count children starting at index in one step.
        public void remove(Object parent, int index, int count) {
            ((ArrayList<?>) parent).subList(index, index + count).clear();
        }

        @SuppressWarnings("unchecked")
        public void move(Object parent, int from, int to, int count) {
            ArrayList<Object> list = (ArrayList<Object>) parent;
            // Example, moving 2 children from 3 to 0 in [a, b, c, d, e]: d goes to 0, then e, now
            // at 4, goes to 1, giving [d, e, a, b, c].
            for (int i = 0; i < count; i++) list.add(to + i, list.remove(from + i));
        }
    };

    final ArrayList<Object> root = new ArrayList<>();
    final Composition composition = new Composition(LISTS, root);

    /**
     * changed(key) runs on every pass, before the slot is read. The calculation runs when the slot
     * is still ComposerEmpty.EMPTY or the key differs, and its result is stored back.
     */
    static Object remember(Composer c, Object key, Action2 calculation) {
        boolean changed = c.changed(key);
        Object value = c.rememberedValue();
        // Trace: key 1 on the first pass finds EMPTY and stores a new object. recompose with key 1
        // returns that object. After key 2 and an idle, changed is true and a new object replaces
        // it.
        if (changed || value == ComposerEmpty.EMPTY) c.updateRememberedValue(value = calculation.invoke());
        return value;
    }

    /**
     * Runs the work queued on the main looper; in these tests that is where recomposition after a
     * state write, and resumed coroutines, take place.
     */
    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rememberedValueSurvivesAndFollowsItsKey() {
        MutableState key = StateFactory.mutableStateOf(1, Alignments.structuralPolicy);
        Object[] seen = new Object[1];
        composition.setContent((c, changed) -> {
            Composer composer = (Composer) c;
            // The remembered slot lives inside group 10, which endGroup closes on each pass.
            composer.startReplaceGroup(10);
            seen[0] = remember(composer, key.getValue(), Object::new);
            composer.endGroup(false);
            return UnitValue.INSTANCE;
        });
        Object first = seen[0];
        composition.recompose();
        assertSame(first, seen[0]);
        key.setValue(2);
        // The write alone does not recompose; the assertion holds only after the looper is idled.
        idle();
        assertNotSame(first, seen[0]);
    }

    @Test
    public void stateWriteRecomposesReaderButEqualValueDoesNot() {
        MutableState open = StateFactory.mutableStateOf(Boolean.TRUE, Alignments.structuralPolicy);
        int[] passes = new int[1];
        composition.setContent((c, changed) -> {
            passes[0]++;
            return open.getValue();
        });
        new StateCallback(open, 10).invoke();
        idle();
        // passes stays 1 after the id-10 callback and reaches 2 only after the id-11 one, so only
        // the second changed what the content read.
        assertEquals(1, passes[0]);
        new StateCallback(open, 11).invoke();
        idle();
        assertEquals(2, passes[0]);
    }

    @Test
    public void providedLocalReachesConsumerAndDefaultOtherwise() {
        ColorSchemeCompat local = new ColorSchemeCompat(() -> "default");
        ArrayList<Object> seen = new ArrayList<>();
        composition.setContent((c, changed) -> {
            Composer composer = (Composer) c;
            // The assertion expects the consume inside the lambda handed to StateFactory.b to read
            // "given", and the one after it to read "default" from the local's default lambda.
            StateFactory.b(local.a("given"), (c2, ch) -> seen.add(((Composer) c2).consume(local)), composer, 0);
            return seen.add(composer.consume(local));
        });
        assertEquals(java.util.Arrays.asList("given", "default"), seen);
    }

    @Test
    public void disposableEffectAndNodeLeaveWithTheirGroup() {
        MutableState shown = StateFactory.mutableStateOf(true, Alignments.structuralPolicy);
        int[] disposed = new int[1];
        composition.setContent((c, changed) -> {
            Composer composer = (Composer) c;
            composer.startReplaceGroup(20);
            if ((Boolean) shown.getValue()) {
                composer.startReusableNode();
                // createNode runs on the first composition, while inserting is true. Later passes
                // reuse the existing node.
                if (composer.inserting) composer.createNode(ArrayList::new);
                else composer.useNode();
                Checks.disposableEffect("k", scope -> (Disposable) () -> disposed[0]++, composer);
                composer.endNode();
            }
            composer.endGroup(false);
            return UnitValue.INSTANCE;
        });
        // The first composition has inserted one ArrayList node into root through LISTS.insert.
        assertEquals(1, root.size());
        composition.recompose();
        // Recomposing while shown is still true keeps the effect and does not dispose it.
        assertEquals(0, disposed[0]);
        new StateCallback(shown, 11).invoke();
        idle();
        assertEquals(1, disposed[0]);
        // Once the group drops the node, the effect is disposed exactly once and LISTS.remove
        // empties root.
        assertTrue(root.isEmpty());
    }

    /** A suspend lambda that counts one tick after each delay of 100 ms, on the main thread. */
    static final class Ticker extends SuspendLambda implements Function2 {
        /**
         * Shared with each copy made by create, so all copies count into one cell.
         */
        final int[] ticks;

        Ticker(int[] ticks, Continuation completion) {
            super(2, completion);
            this.ticks = ticks;
        }

        @Override
        public Continuation create(Object value, Continuation completion) {
            return new Ticker(ticks, completion);
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // Makes a fresh copy for this call and starts its body with UnitValue.
            return ((Ticker) create(scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
        }

        @Override
        public Object invokeSuspend(Object result) {
            // Fails the test if the lambda is resumed with anything other than UnitValue or off
            // the main looper.
            if (result != UnitValue.INSTANCE || Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException();
            ticks[0]++;
            // The body keeps no resume position, so each resume after the delay runs it again: one
            // tick per 100 ms.
            return Job.delay(100, this);
        }
    }

    @Test
    public void launchedSuspendLambdaRunsOnMainResumesAfterDelayAndStopsWhenCancelled() {
        int[] ticks = new int[1];
        composition.setContent((c, changed) -> {
            Checks.launchedEffect("key", (Composer) c, new Ticker(ticks, null));
            return UnitValue.INSTANCE;
        });
        assertEquals(0, ticks[0]);
        idle();
        // setContent alone does not start the lambda; the first idle runs it once.
        assertEquals(1, ticks[0]);
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        // 250 ms covers the delays ending at 100 and 200, giving ticks 2 and 3.
        assertEquals(3, ticks[0]);
        composition.dispose();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // dispose cancels the lambda, so another 500 ms adds no ticks.
        assertEquals(3, ticks[0]);
    }
}
