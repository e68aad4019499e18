/*
 * Supplies a new RetryPolicy built from the fixed values 2, 3 and 20 on each call.
 */
package cn.evvitra.ad.inland.support;

public final class RetryPolicyFactory {
    public static final RetryPolicyFactory INSTANCE = new RetryPolicyFactory();

    public static final RetryPolicy defaultRetryPolicy() {
        return new RetryPolicy(2, 3, 20);
    }
}
