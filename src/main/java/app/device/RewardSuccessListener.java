package app.device;

/**
 * Called on success, on timeout fallback, and after the ad closes, so one showRewardAd may call it
 * more than once.
 */
public interface RewardSuccessListener {
    void onRewardSuccessShow();
}
