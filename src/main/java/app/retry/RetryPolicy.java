package app.retry;

import java.util.concurrent.TimeUnit;

import util.Clock;

public class RetryPolicy {

    /** Delay returned for status codes that are not worth retrying soon. */
    public static final long GIVE_UP_DELAY = TimeUnit.HOURS.toMillis(24);

    /** Upper bound of the backoff delay. */
    public static final long MAX_BACKOFF = TimeUnit.MINUTES.toMillis(30);

    public final Clock clock = Clock.getInstance();

    public int failures;
    public long retryAt;

    /**
     * Returns the delay (in millis) to schedule for retry, given a failed attempt.
     */
    public final synchronized long computeDelay(int responseCode) {
        if (!isRetryableStatus(responseCode)) {
            return GIVE_UP_DELAY;
        }
        // The base is 2^failures milliseconds plus the clock's random delay, capped at
        // MAX_BACKOFF. For example, 3 failures give 8 ms plus the random part, and any sum above
        // 1,800,000 ms is cut to 30 minutes.
        return (long) Math.min(
                Math.pow(2, failures) + clock.randomDelayMillis(),
                MAX_BACKOFF
        );
    }

    /**
     * Returns true if we're allowed to issue another request right now.
     */
    public synchronized boolean canRequest() {
        // With no failures recorded, retryAt is ignored. Otherwise a request is allowed only once
        // the clock has passed retryAt.
        return failures == 0 || clock.currentTimeMillis() > retryAt;
    }

    public final synchronized void reset() {
        failures = 0;
    }

    /**
     * Call after each request completes.
     *
     * @param responseCode HTTP status code
     */
    public synchronized void recordResult(int responseCode) {
        // A terminal status clears failures but leaves retryAt; canRequest then ignores retryAt.
        if (isTerminalStatus(responseCode)) {
            reset();
            return;
        }
        // Incremented before computeDelay, so the first failure already uses 2^1.
        failures++;
        long backoff = computeDelay(responseCode);
        retryAt = clock.currentTimeMillis() + backoff;
    }

    /**
     * 429 (throttled) and 5xx are retryable. 4xx (other than 429) are not.
     */
    public static boolean isRetryableStatus(int statusCode) {
        return statusCode == 429 || statusCode >= 500 && statusCode < 600;
    }

    /**
     * 2xx, 401 and 404 reset the failure count.
     */
    public static boolean isTerminalStatus(int statusCode) {
        return statusCode >= 200 && statusCode < 300
                || statusCode == 401
                || statusCode == 404;
    }
}
