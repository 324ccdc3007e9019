package app.softtoken;

/**
 * A one-time password's countdown: when the password expires and the clock it is measured
 * against, both in milliseconds (app.coroutine.BranchingSuspendLambda kind 6 ticks the seconds
 * left once a second).
 */
public interface OtpCountdown {
    long expiresAtMillis();

    long clock();
}
