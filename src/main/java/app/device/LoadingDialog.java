/*
 * Shows a modal that back presses and outside taps can't cancel, with a message and a spinning
 * frame animation inflated from view_progress in the constructor. initView sets the context field,
 * which getDisplayMetrics and isLargeScreen read, so it must run before either. onCreate narrows
 * the window to 360 dp on large screens. Every focus change, gained or lost, calls start on the
 * spinner's drawable.
 */
package app.device;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.r93.nlmw.umq.R;

public class LoadingDialog extends Dialog {

    public TextView messageView;
    public Context context;
    /**
     * Static cache: the first dialog that calls isLargeScreen fixes the answer for every later
     * instance in the process, even if the configuration changes.
     */
    public static Boolean largeScreen;

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public float dpToPixels(float dps) {
        float density = getDisplayMetrics().densityDpi;
        // For example, densityDpi 480 turns 360 dp into 360 × 3 = 1080 px.
        return dps * (density / DisplayMetrics.DENSITY_DEFAULT); // DENSITY_DEFAULT = 160
    }

    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics;
    }

    @SuppressLint("InflateParams")
    public final void initView(Context context) {
        setCancelable(false); // 点击或返回都不会导致窗口取消。也就是说只能调用dismiss方法才能关闭窗口。
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_progress, null);
        messageView = view.findViewById(R.id.waiting_tv);
        this.context = context;
        setContentView(view);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public float getScreenWidth() {
        DisplayMetrics metrics = getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * 是否大屏
     *
     * @return Boolean
     */
    public final boolean isLargeScreen() {
        if (largeScreen == null) {
            // 屏幕尺寸为 LARGE 及以上时视为大屏
            largeScreen = (context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        }

        return largeScreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isLargeScreen()) {
            int width = (int) dpToPixels(360);
            // Narrows the window only when 360 dp is less than the screen width; otherwise the
            // theme's own width stays.
            if (width < getScreenWidth()) {

                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = width;
                getWindow().setAttributes(params);
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // 启动加载动画
        ImageView spinnerImageView = findViewById(R.id.spinnerImageView);
        // The cast requires the spinner's background to be an AnimationDrawable; any other
        // drawable type throws ClassCastException.
        AnimationDrawable spinnerAnimation = (AnimationDrawable) spinnerImageView.getBackground();
        spinnerAnimation.start();
    }

}
