package app.core;

import java.util.Random;

/** The default random source of activity-result request codes: each call draws a code from 0x10000 up. */
public final class IdSequence extends AbstractFunction implements Action2 {
    public static final IdSequence randomSeed = new IdSequence();
    public final Random random = new Random();

    public IdSequence() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return this.random.nextInt(Integer.MAX_VALUE - 0xFFFF) + 0x10000;
    }
}
