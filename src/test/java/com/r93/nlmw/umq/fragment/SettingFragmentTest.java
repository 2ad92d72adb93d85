/*
 * Checks the settings fragment and the pages and dialogs it leads to, with the fragment added to a
 * ContactUsActivity through commitNow. start keeps the ActivityController so tests can pause and
 * resume the host, and view looks up ids inside the fragment's own view. Clicks go through click,
 * which returns the intent the click started, so each entry is checked by its intent. The update
 * dialog is shown directly through RewardAdHelper to test both its forced and normal modes.
 */
package com.r93.nlmw.umq.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.r93.nlmw.umq.R;
import com.r93.nlmw.umq.activity.AttentionActivity;
import com.r93.nlmw.umq.activity.ContactUsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.device.RewardAdHelper;
import app.ui.base.BaseFragment;
import testing.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingFragmentTest extends AppTestBase {

    private ActivityController<ContactUsActivity> host;
    private SettingFragment fragment;

    private void start() {
        // The controller is kept, not just the activity, so that pause and resume can be driven
        // later.
        host = Robolectric.buildActivity(ContactUsActivity.class).setup();
        fragment = new SettingFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * Clicks past the fragment's throttle (on the wall clock); idling after it lets ButterKnife's
     * debounce (static, so shared by all tests) take clicks again. Answers the page started.
     */
    private Intent click(int id) {
        BaseFragment.lastClickTime = 0;
        view(id).performClick();
        idle(0);
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void showsTheAppNameAndVersionLine() {
        start();
        assertEquals("计算器", ((TextView) view(R.id.text_view_app_name)).getText().toString());
        assertEquals("Version 1.0.0/2.7.7", ((TextView) view(R.id.tvVersionCode)).getText().toString());
    }

    @Test
    public void updateCheckWithNoUpdateSaysLatest() {
        start();
        click(R.id.push_update);
        // With no update available, the check only shows a toast.
        assertEquals("已是最新版本", latestToast());
    }

    @Test
    public void eachEntryStartsItsPage() {
        start();
        Intent contact = click(R.id.push_contact);
        assertEquals(ContactUsActivity.class.getName(), contact.getComponent().getClassName());
        Intent terms = click(R.id.push_termsofuse);
        // Terms and privacy both open as ACTION_VIEW intents on a page address, told apart by the
        // file name at its end.
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertTrue(terms.getDataString().endsWith("user_agreement.html"));
        Intent privacy = click(R.id.push_privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().endsWith("privacy.html"));
        Intent attention = click(R.id.push_attention);
        assertEquals(AttentionActivity.class.getName(), attention.getComponent().getClassName());

        // The intents just captured are used to build the two pages, and each page closes itself
        // from its own back icon.
        ContactUsActivity contactUs = Robolectric.buildActivity(ContactUsActivity.class, contact).setup().get();
        contactUs.findViewById(R.id.pop_icon).performClick();
        assertTrue(contactUs.isFinishing());
        AttentionActivity page = Robolectric.buildActivity(AttentionActivity.class, attention).setup().get();
        assertEquals("关注我们", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.findViewById(R.id.iv_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void redDotShowsUntilThePrivacyPolicyIsOpened() {
        // With an older policy value stored, the red dot shows at start.
        SPUtils.getInstance().put("PrivacyPolicy", "an older policy");
        start();
        assertEquals(View.VISIBLE, view(R.id.iv_red).getVisibility());
        click(R.id.push_privacy);
        // Pause and resume refresh the dot. Having opened the privacy page leaves it INVISIBLE,
        // not GONE.
        host.pause().resume();
        assertEquals(View.INVISIBLE, view(R.id.iv_red).getVisibility());
    }

    @Test
    public void forcedUpdateDialogCannotBeClosed() {
        start();
        RewardAdHelper.showUpdateDialog(host.get(), true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View close = dialog.findViewById(R.id.iv_cancle);
        // In forced mode the close icon is invisible, and neither clicking it, the update button
        // nor back closes the dialog.
        assertEquals(View.INVISIBLE, close.getVisibility());
        close.performClick();
        dialog.findViewById(R.id.btn_update).performClick();
        dialog.onBackPressed();
        idle(1100);
        assertTrue(dialog.isShowing());
        // The update button still starts an app-store details intent while the dialog stays up.
        assertTrue(shadowOf(host.get()).getNextStartedActivity().getDataString().startsWith("market://details?id="));
    }

    @Test
    public void updateDialogNotForcedCloses() {
        start();
        RewardAdHelper.showUpdateDialog(host.get(), false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_cancle).getVisibility());
        // When not forced, the update button starts the store intent and closes the dialog.
        dialog.findViewById(R.id.btn_update).performClick();
        idle(1100);
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(host.get()).getNextStartedActivity().getDataString().startsWith("market://"));

        RewardAdHelper.showUpdateDialog(host.get(), false);
        Dialog again = ShadowDialog.getLatestDialog();
        // A second dialog closes from its close icon as well.
        again.findViewById(R.id.iv_cancle).performClick();
        idle(1100);
        assertFalse(again.isShowing());
    }
}
