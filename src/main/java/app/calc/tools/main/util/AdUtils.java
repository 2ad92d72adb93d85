package app.calc.tools.main.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bfy.adlibrary.BFYAdMethod;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;

/**
 * Both ads show only while the ad state is on and the review state is off.
 */
public class AdUtils {

    private static boolean isAdShown() {
        return BFYMethod.isShowAdState() && !BFYMethod.isReviewState();
    }

    /**
     * With ads on, the splash ad plays in the container and the listener is told when it ends;
     * otherwise the listener is told at once.
     */
    public static void showSplashAd(Activity activity, FrameLayout container, boolean isShow, SkipListener listener) {
        // On this path the listener is called at once, so the caller moves on even though no ad
        // plays.
        if (!isShow || !isAdShown()) {
            listener.skipNextPager();
            return;
        }
        BFYAdMethod.showSplashAd(activity, container, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""), listener::skipNextPager);
    }

    /**
     * With ads on, the banner goes into the frame and the close button hides it; otherwise both
     * are hidden.
     */
    public static void showBanner(Activity activity, FrameLayout container, ImageView close, String adId) {
        if (!isAdShown()) {
            container.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        close.setVisibility(View.VISIBLE);
        // Closing hides the frame only until the next showBanner call shows it again.
        close.setOnClickListener(v -> {
            container.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        });
        BFYAdMethod.showBannerAd(activity, true, BFYConfig.getAdServer(),
                BFYConfig.getOtherParamsForKey("adJson", ""), container);
    }
}
