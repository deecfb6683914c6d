/*
 * Process-wide reward flag; because it is volatile, a write from one thread is seen by reads on
 * other threads.
 */
package unnamed;

/**
 * 互动广告网页回调“领取奖励”后置位
 */
public final class RewardState {

    public static volatile boolean rewarded;

    private RewardState() {
    }
}
