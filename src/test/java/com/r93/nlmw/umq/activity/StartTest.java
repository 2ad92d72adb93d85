/*
 * Covers start-up and the main screen: the splash consent flow, the optional splash ad, tab
 * switching, exit on a second back press and the permission explanation dialog. Dialog checks read
 * the latest dialog Robolectric tracked, so each check after tap looks at whatever dialog the
 * click left on top. started drains the activity's queue of started intents, so each call sees
 * only screens started since the previous call. Values stored through SPUtils steer several flows,
 * among them the agreement key and the stored privacy policy value.
 */
package com.r93.nlmw.umq.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.fragment.HomeFragment;
import com.r93.nlmw.umq.fragment.SettingFragment;
import com.raldator.zh.bafenyilib.BFYMethod;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.PrivacyDialogs;
import testing.AppTestBase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static void tap(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idles 1100 ms after each click, so that work the click posts with a delay has run before
        // the next check.
        idle(1100);
    }

    /** Simple names of the screens the activity started. */
    private static Set<String> started(android.app.Activity activity) {
        Set<String> names = new HashSet<>();
        // Polling until null empties the queue. Each intent is folded to a short name, for example
        // ".activity.MainActivity" becomes "MainActivity", and the set ignores order and repeats.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(intent.getComponent().getShortClassName().replace(".activity.", ""));
        }
        return names;
    }

    @Test
    public void firstLaunchAsksConsentThenOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogText(R.id.tvContent).contains("《隐私政策》"));
        tap(R.id.tvKnow);
        // Agreeing starts both the main screen and the splash ad, and the splash finishes itself.
        assertEquals(Set.of("MainActivity", "SplashAdActivity"), started(splash));
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.fragments.get(0) instanceof HomeFragment);
        assertTrue(main.fragments.get(0).isVisible());

        // Once consent is stored, a second splash shows no new dialog: the latest tracked dialog
        // is still the first one, and the splash goes straight on to the same two screens.
        Dialog consent = ShadowDialog.getLatestDialog();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertEquals(Set.of("MainActivity", "SplashAdActivity"), started(again));
    }

    @Test
    public void refusingShowsTheWelcomeDialogThatReopensConsentOrQuits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The refusal path loops: refuse, reopen consent, refuse again, then quit. Quitting must
        // start nothing and must leave the agreement key unset.
        tap(R.id.tvRefuse);
        assertEquals("再次查看", dialogText(R.id.tvKnow));
        tap(R.id.tvKnow);
        assertEquals("同意", dialogText(R.id.tvKnow));
        assertTrue(dialogText(R.id.tvContent).contains("《用户协议》"));
        tap(R.id.tvRefuse);
        assertEquals("退出软件", dialogText(R.id.tvRefuse));
        tap(R.id.tvRefuse);
        assertTrue(splash.isFinishing());
        assertEquals(Set.of(), started(splash));
        assertFalse(SPUtils.getInstance().contains(SplashActivity.KEY_AGREED));
    }

    @Test
    public void splashAdOnlyWithAdsOnAndNotInReview() {
        SPUtils.getInstance().put(SplashActivity.KEY_AGREED, true);
        // reviewState is a static flag. While it is on, the splash skips the ad and starts only
        // MainActivity.
        BFYMethod.reviewState = true;
        SplashActivity review = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Set.of("MainActivity"), started(review));

        BFYMethod.reviewState = false;
        // With review off, the ad screen is built directly and is already finishing after 100 ms
        // of idle time.
        SplashAdActivity ad = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        idle(100);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void tabsKeepTheirStateAndTheBadgeFollowsThePolicy() {
        SPUtils.getInstance().put("PrivacyPolicy", "old");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        android.view.View homeView = home.getView();
        // A non-empty stored policy value makes b(1) true here; the end of the test empties that
        // value.
        assertTrue(main.jpTabBar.b(1));

        // Tab clicks hide and show fragments rather than replace them, so the home view object is
        // still the same after a round trip.
        main.jpTabBar.getChildAt(1).performClick();
        idle(10);
        SettingFragment setting = (SettingFragment) main.fragments.get(1);
        assertTrue(setting.isVisible());
        assertTrue(home.isHidden());
        main.jpTabBar.getChildAt(0).performClick();
        idle(10);
        assertSame(homeView, home.getView());
        assertTrue(home.isVisible());
        assertTrue(setting.isHidden());

        SPUtils.getInstance().put("PrivacyPolicy", "");
        // A pause and resume alone turn b(1) false, so the stored value is read again on resume
        // and not only at creation.
        controller.pause().resume();
        assertFalse(main.jpTabBar.b(1));
    }

    @Test
    public void backTwiceWithinASecondExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows a toast; a second press right after it finishes the
        // activity.
        main.onBackPressed();
        assertEquals("再按一次退出", latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void permissionDialogTypesAndTypeOneOnlyOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the anonymous callback record a call, because captured locals
        // must be effectively final.
        boolean[] answered = new boolean[1];
        PrivacyDialogs.DialogCallback callback = new PrivacyDialogs.DialogCallback() {
            @Override
            public void onConfirm() {
                answered[0] = true;
            }

            @Override
            public void onCancel() {
            }
        };
        PrivacyDialogs.showPermissionDialog(main, 0, callback);
        assertTrue(dialogText(R.id.tvContent).startsWith("存储权限"));
        // Confirming calls onConfirm and closes the dialog.
        tap(R.id.tvKnow);
        assertTrue(answered[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        PrivacyDialogs.showPermissionDialog(main, 1, callback);
        Dialog typeOne = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(R.id.tvContent).startsWith("系统设置权限"));
        tap(R.id.tvRefuse);
        // After a type-1 dialog has been refused, asking again shows nothing new: the latest
        // tracked dialog is the same, closed one.
        PrivacyDialogs.showPermissionDialog(main, 1, callback);
        assertSame(typeOne, ShadowDialog.getLatestDialog());
        assertFalse(typeOne.isShowing());
    }
}
