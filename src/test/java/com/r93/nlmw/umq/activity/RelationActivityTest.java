/*
 * Robolectric tests of RelationActivity, a kinship calculator. Relation buttons append steps to
 * the chain shown in tv_chain, which starts from 我, and btn_equal writes the kinship title into
 * tv_result. A new activity is built before each test. press clicks views in the order given, so
 * one call can enter a whole chain.
 */
package com.r93.nlmw.umq.activity;

import android.widget.TextView;

import com.r93.nlmw.umq.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import testing.AppTestBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RelationActivityTest extends AppTestBase {

    private RelationActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(RelationActivity.class).setup().get();
    }

    private void press(int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fathersMotherIsGrandma() {
        press(R.id.btn_father, R.id.btn_mother);
        assertEquals("我的父的母", text(R.id.tv_chain));
        press(R.id.btn_equal);
        assertEquals("奶奶", text(R.id.tv_result));
        assertEquals("亲戚计算器", text(R.id.tv_title));
        press(R.id.iv_left);
        // The back arrow iv_left finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyChainOfOneAndTwoStepsHasATitle() {
        int[] keys = {R.id.btn_husband, R.id.btn_wife, R.id.btn_father, R.id.btn_mother, R.id.btn_elder_brother,
                R.id.btn_younger_brother, R.id.btn_elder_sister, R.id.btn_younger_sister, R.id.btn_son, R.id.btn_daughter};
        // All 10 one-step and 100 two-step chains must give a non-empty title. btn_clear before
        // each chain keeps steps from piling up, and the chain text is the failure message.
        for (int first : keys) {
            press(R.id.btn_clear, first, R.id.btn_equal);
            assertFalse(text(R.id.tv_chain), text(R.id.tv_result).isEmpty());
            for (int second : keys) {
                press(R.id.btn_clear, first, second, R.id.btn_equal);
                assertFalse(text(R.id.tv_chain), text(R.id.tv_result).isEmpty());
            }
        }
    }

    @Test
    public void deleteAndClearEditTheChain() {
        // btn_delete removes only the last step, 妻, so the chain evaluated is mother's elder
        // brother.
        press(R.id.btn_mother, R.id.btn_elder_brother, R.id.btn_wife, R.id.btn_delete, R.id.btn_equal);
        assertEquals("我的母的兄", text(R.id.tv_chain));
        assertEquals("舅舅", text(R.id.tv_result));
        press(R.id.btn_clear);
        assertEquals("我", text(R.id.tv_chain));
        assertEquals("", text(R.id.tv_result));
        press(R.id.btn_husband, R.id.btn_father, R.id.btn_equal);
        assertEquals("公公", text(R.id.tv_result));
    }

    @Test
    public void aChainWithSeveralAnswersListsThemAll() {
        press(R.id.btn_father, R.id.btn_son, R.id.btn_equal);
        // A father's son can be an elder brother, a younger brother or oneself, so all three are
        // joined with slashes.
        assertEquals("哥哥/弟弟/我", text(R.id.tv_result));
    }

    @Test
    public void threeStepsAreTooDistant() {
        press(R.id.btn_son, R.id.btn_son, R.id.btn_son, R.id.btn_equal);
        assertEquals("我的子的子的子", text(R.id.tv_chain));
        // Three steps give a message containing 太远 instead of a title.
        assertTrue(text(R.id.tv_result).contains("太远"));
    }

    @Test
    public void equalsWithNoChainAsksForOne() {
        press(R.id.btn_equal);
        assertEquals("", text(R.id.tv_result));
        assertEquals("请先输入关系", latestToast());
    }
}
