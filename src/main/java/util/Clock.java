/*
 * A shared singleton reads the system clock and draws retry jitter from one Random; nextInt(1000)
 * yields 0 to 999 ms.
 */
package util;

import java.util.Random;

/** Time source for app.retry.RetryPolicy: the system clock and a random jitter of up to one second. */
public class Clock {
    private static final Clock INSTANCE = new Clock();
    private final Random random = new Random();

    public static Clock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long randomDelayMillis() {
        return random.nextInt(1000);
    }
}
