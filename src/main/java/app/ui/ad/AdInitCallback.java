/*
 * Implements the ad library's init callback with a constructor that ignores its screen and empty
 * success and failure handlers.
 */
package app.ui.ad;

import com.bfy.adlibrary.impl.TTInitCallBack;
import com.r93.nlmw.umq.activity.SplashActivity;

public class AdInitCallback implements TTInitCallBack {
    public AdInitCallback(SplashActivity splashActivity) {
    }

    @Override
    public void success() {

    }

    @Override
    public void fail(int code, String msg) {

    }
}
