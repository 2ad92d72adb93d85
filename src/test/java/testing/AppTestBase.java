package testing;

import android.os.Looper;
import android.widget.TextView;

import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.raldator.zh.bafenyilib.BFYMethod;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import app.device.RewardAdHelper;
import app.ui.base.BaseFragment;
import app.ui.data.AdStatus;

import static org.robolectric.Shadows.shadowOf;

/**
 * Puts the process-wide state back before each test: blankj's application and preference store,
 * the ad and review states, the reward-ad fallback status and the shared click throttle.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetAppState() {
        // blankj's helpers, SPUtils among them, need the application set first.
        Utils.init(RuntimeEnvironment.getApplication());
        // Clears preferences left by an earlier test, such as choose_day or the saved almanac.
        SPUtils.getInstance().clear();
        BFYMethod.showAdState = true;
        BFYMethod.reviewState = false;
        BFYAdMethod.rewardAdAvailable = true;
        AdStatus.status = 0;
        RewardAdHelper.countDownTimer = null;
        BaseFragment.lastClickTime = 0;
        // ButterKnife's click debounce is switched back on by a task on the main looper, which a
        // finished test may leave unrun.
        try {
            // The field is private and static, so it is opened by reflection and set with a null
            // target.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field fails every test at once, instead of letting debounced clicks be
            // dropped without notice.
            throw new AssertionError(e);
        }
    }

    /** Text of the latest toast, blankj's own view included; null when none was shown. */
    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        // Toasts with a custom view have no shadow text, so the message is read from the view's
        // android.R.id.message.
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Lets the main looper run what is due within the given time (ad callbacks, animations). */
    public static void idle(long millis) {
        // Moves the looper's fake clock forward by the given time and runs every task that falls
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
