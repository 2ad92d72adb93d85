/*
 * Base activity that maps the library's layout and view hooks onto two abstract methods:
 * getLayoutId supplies the layout and initView fills it. It also offers bulk click wiring,
 * forwards message events to a pluggable handler and leaves the event bus on destroy.
 */
package app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import org.greenrobot.eventbus.EventBus;
import app.ui.event.MessageEvent;
import app.util.window.WindowStyler;

import java.util.Properties;

/**
 * Base screen. Subclasses give the layout and initView. Swipe-back is turned off and the window
 * styled before initView runs.
 */
public abstract class BaseActivity extends BFYBaseActivity {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        WindowStyler.apply(getWindow());
        initView(savedInstanceState);
    }

    @Override
    public void initAnylayerShow() {

    }

    /**
     * Each id must resolve to a view in the current layout. Every listener forwards the clicked
     * view to the same handler, so the handler tells the sources apart by id.
     */
    public void setOnClickListeners(@IdRes int[] ids, ClickHandler clickHandler) {
        for (int id : ids) findViewById(id).setOnClickListener(v -> clickHandler.onClick(v));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered guard lets subclasses that never subscribed to the default bus reach
        // this point without unregistering.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    //region Message Handler

    public EventHandler messageHandler;

    /**
     * Delegates every event to messageHandler, which must be assigned before any event is
     * delivered here.
     */
    public void onMessageEvent(MessageEvent message) {
        messageHandler.handleEvent(message);
    }

    public void reportEvent(String message) {
        Properties properties = new Properties();
        properties.setProperty("name", message);
    }

    //region Handler Interfaces
    public interface EventHandler {
        void handleEvent(MessageEvent message);
    }

    public interface ClickHandler {
        void onClick(View v);
    }
    //endregion

    //endregion

}
