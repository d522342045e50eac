/*
 * Tests two pieces directly. The stack-trace transformers shorten a trace, and ThrowableSnapshot
 * records an exception and its cause through them. RetryPolicy decides from HTTP status codes
 * whether and when the next request may go.
 */
package misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.retry.RetryPolicy;
import app.trace.ChainedStackTraceTransformer;
import app.trace.RepeatRemovingTransformer;
import app.trace.ThrowableSnapshot;

import org.junit.Test;

/** Pieces nothing in the app calls yet: the stack-trace transformers and the retry policy. */
public class TraceAndRetryTest {

    /**
     * Only the method name varies. StackTraceElement.equals compares class, method, file and line,
     * so frames with the same name are equal.
     */
    private static StackTraceElement frame(String method) {
        return new StackTraceElement("C", method, "C.java", 1);
    }

    @Test
    public void repeatsAreCollapsedBeforeTheTraceIsCut() {
        StackTraceElement a = frame("a"), b = frame("b"), c = frame("c");
        StackTraceElement[] trace = {a, b, a, b, a, b, a, b, c};
        ChainedStackTraceTransformer chain = new ChainedStackTraceTransformer(5, new RepeatRemovingTransformer(2));
        // A B A B A B A B C -> A B A B C: the repeat remover alone brings it within 5 frames.
        assertEquals(java.util.Arrays.asList(a, b, a, b, c), java.util.Arrays.asList(chain.transform(trace)));

        // Without repeats the head-and-tail fallback keeps 3 head + 2 tail frames.
        StackTraceElement[] plain = {frame("1"), frame("2"), frame("3"), frame("4"), frame("5"), frame("6"), frame("7")};
        // Seven frames without repeats must drop to five: the head 1, 2, 3 and the tail 6, 7. So
        // index 2 holds "3" and index 3 holds "6".
        StackTraceElement[] cut = chain.transform(plain);
        assertEquals(5, cut.length);
        assertEquals("3", cut[2].getMethodName());
        assertEquals("6", cut[3].getMethodName());

        // The snapshot keeps the exception's class name and, through cause, the nested exception's
        // message.
        ThrowableSnapshot snapshot = ThrowableSnapshot.fromThrowable(
                new IllegalStateException("outer", new RuntimeException("inner")), chain);
        assertEquals("java.lang.IllegalStateException", snapshot.className);
        assertEquals("inner", snapshot.cause.message);
    }

    @Test
    public void retryPolicyBacksOffOnServerErrorsAndResetsOnSuccess() {
        RetryPolicy policy = new RetryPolicy();
        assertTrue(policy.canRequest());
        // A 400 maps to GIVE_UP_DELAY rather than a backoff.
        assertEquals(RetryPolicy.GIVE_UP_DELAY, policy.computeDelay(400));

        // A 503 counts one failure and sets retryAt in the future, so canRequest is false until
        // then.
        policy.recordResult(503);
        assertEquals(1, policy.failures);
        assertFalse(policy.canRequest());
        // retryAt is an absolute time in milliseconds, and the clock is read after recordResult,
        // so the difference can only be smaller than the delay set. The bound is 1002 ms.
        long delay = policy.retryAt - System.currentTimeMillis();
        assertTrue("2 ms plus up to 1 s jitter, got " + delay, delay <= 1002);

        // A success clears the failure count and allows requests again at once.
        policy.recordResult(200);
        assertEquals(0, policy.failures);
        assertTrue(policy.canRequest());
    }
}
