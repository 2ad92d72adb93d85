package app.device;

/**
 * Called on timeout fallback or after the ad closes, at most once for one showRewardAd.
 */
public interface RewardSuccessListener {
    void onRewardSuccessShow();
}
