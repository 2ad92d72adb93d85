/*
 * Base fragment that maps the library's layout and init hooks onto getLayoutId and initData. It
 * adds a process-wide double-click guard and leaves the event bus when its view is destroyed.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

import org.greenrobot.eventbus.EventBus;
import app.ui.event.MessageEvent;

import java.util.Properties;

public abstract class BaseFragment extends BFYBaseFragment {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Static, so one timestamp is shared by every fragment and screen that calls isRapidClick.
     */
    public static long lastClickTime;

    // Treats a click within 500 ms of the previous one as a repeated click.
    public synchronized static boolean isRapidClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }

        // Only accepted clicks move the timestamp. Taps at 0, 400 and 800 ms are accepted,
        // rejected and accepted, because 800 is measured from 0.
        lastClickTime = time;
        return false;
    }

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view goes away, not when the fragment itself is destroyed.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    //region Message Handler

    public FragmentEventHandler messageHandler;

    /**
     * Precondition: messageHandler must be set before any event arrives.
     */
    public void onMessageEvent(MessageEvent message) {
        messageHandler.handleEvent(message);
    }

    public void reportEvent(String message) {
        Properties properties = new Properties();
        properties.setProperty("name", message);
    }

    //region Handler Interfaces
    public interface FragmentEventHandler {
        void handleEvent(MessageEvent message);
    }
    //endregion

    //endregion


}
