/*
 * Shows three tabbed pages in a ViewPager, each backed by a fragment of a fixed type that receives
 * its title and the security string as arguments. The constructor looks up the tab labels and
 * pager and wires the tab clicks. init must then run once to store the host, set the security
 * label's visibility, style tab 0, build the fragment list and attach the adapter. Tab clicks and
 * page swipes both end in selectTab, so label styling follows the visible page, and the fragments
 * list is the state shared by the click handlers and the adapter.
 */
package com.raldator.educationofficialdoc.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.module.education.support.BackgroundResources;
import app.module.education.support.BaseLayoutView;
import app.module.education.support.ClassicFragment;
import app.module.education.support.DrawableResources;
import app.module.education.support.HotFragment;
import app.module.education.support.IdResources;
import app.module.education.support.LayoutResources;
import app.module.education.support.NovelFragment;

import java.util.ArrayList;
import java.util.List;

public class EducationOfficialDocView extends BaseLayoutView {
    public TextView tabJd;
    public TextView tabRm;
    public TextView tabXs;
    /**
     * setTextUi reads indices 0 to 2, and initFragments builds one fragment per entry, so the tabs
     * and pages depend on this array's order and length.
     */
    public String[] titles = new String[]{"经典", "热门", "小说"};
    public ViewPager viewPager;
    /**
     * Filled by initFragments in the order ClassicFragment, HotFragment, NovelFragment. The tab
     * handlers cast by index and the adapter reads its count and items from this list, so it stays
     * empty until init runs.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public Context hostContext;

    public EducationOfficialDocView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        // The security label starts visible, and init hides it only when
        // SecurityVerify.securityPackageName returns true for the package name and the given
        // string.
        findViewById(IdResources.tvSecurity).setVisibility(VISIBLE);
        initView();
        // Each handler lets its page's fragment react through onTabClick and then switches the
        // page. The size and null guards skip the callback while the list is still unfilled, and
        // the resulting onPageSelected restyles the tabs.
        tabJd.setOnClickListener(v -> {
            if (fragments.size() > 0 && fragments.get(0) != null) {
                ((ClassicFragment) fragments.get(0)).onTabClick();
            }
            viewPager.setCurrentItem(0);
        });
        tabRm.setOnClickListener(v -> {
            if (fragments.size() > 1 && fragments.get(1) != null) {
                ((HotFragment) fragments.get(1)).onTabClick();
            }
            viewPager.setCurrentItem(1);
        });
        tabXs.setOnClickListener(v -> {
            if (fragments.size() > 2 && fragments.get(2) != null) {
                ((NovelFragment) fragments.get(2)).onTabClick();
            }
            viewPager.setCurrentItem(2);
        });

    }

    private void initView() {
        tabJd = findViewById(IdResources.tv_jd);
        tabRm = findViewById(IdResources.tv_rm);
        tabXs = findViewById(IdResources.tv_xs);
        viewPager = findViewById(IdResources.viewPaper);
    }

    public void initBackButton() {
        findViewById(IdResources.iv_back).setVisibility(VISIBLE);
        // Finishes the hosting context, so that context must be an Activity or the cast throws.
        findViewById(IdResources.iv_back).setOnClickListener(v -> {
            ((Activity) hostContext).finish();
        });

    }

    public final void selectTab(int pos) {
        setTextUi(pos);
    }

    @Override
    public int getLayout() {
        return LayoutResources.view_education_official_doc;
    }

    public BFYBaseActivity activity;
    public Fragment parentFragment;

    /**
     * Order matters here: the fragments must exist before setupViewPager, because the adapter's
     * getCount reads the list. A second call would append three more fragments, since the list is
     * never cleared.
     */
    public void init(BFYBaseActivity activity, Fragment parentFragment, String security) {
        this.activity = activity;
        this.parentFragment = parentFragment;
        findViewById(IdResources.tvSecurity).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), security) ? GONE : VISIBLE);
        selectTab(0);
        initFragments(security);
        setupViewPager();
    }

    public final void initFragments(String security) {
        for (int i = 0; i < titles.length; i++) {
            Fragment fragment;
            if (i == 0) {
                fragment = new ClassicFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", titles[i]);
                bundle.putString("security", security);
                fragment.setArguments(bundle);
            } else if (i == 1) {
                fragment = new HotFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", titles[i]);
                bundle.putString("security", security);
                fragment.setArguments(bundle);
            } else {
                fragment = new NovelFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", titles[i]);
                bundle.putString("security", security);
                fragment.setArguments(bundle);
            }
            fragments.add(fragment);
        }
    }

    public final void setupViewPager() {
        if (parentFragment != null) {
            // A view placed inside a fragment uses that fragment's child manager. The activity
            // passes null here, so the activity's support manager is used instead.
            viewPager.setAdapter(new DocPagerAdapter(parentFragment.getChildFragmentManager()));
        } else {
            viewPager.setAdapter(new DocPagerAdapter(activity.getSupportFragmentManager()));
        }
        viewPager.setCurrentItem(0);
        // With only three pages, a limit of 3 covers every neighbour, so all fragments stay alive
        // once created and keep their state across tab switches.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Position p returns fragments.get(p), so page order is exactly the list order built by
     * initFragments.
     */
    public class DocPagerAdapter extends FragmentPagerAdapter {
        public DocPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Highlights the tab at pos and dims the others. For pos 1, tabRm gets 0xffffffff, size 20 and
     * btn_text_edu, while tabJd and tabXs get 0xb3ffffff (white at lower alpha), size 18 and
     * background_null_edu. A pos outside 0 to 2 dims all three.
     */
    private void setTextUi(int pos) {
        tabJd.setTextColor(pos == 0 ? 0xffffffff : 0xb3ffffff);
        tabRm.setTextColor(pos == 1 ? 0xffffffff : 0xb3ffffff);
        tabXs.setTextColor(pos == 2 ? 0xffffffff : 0xb3ffffff);
        tabJd.setTextSize(pos == 0 ? 20 : 18);
        tabRm.setTextSize(pos == 1 ? 20 : 18);
        tabXs.setTextSize(pos == 2 ? 20 : 18);
        tabJd.setText(titles[0]);
        tabRm.setText(titles[1]);
        tabXs.setText(titles[2]);
        tabJd.setBackgroundResource(pos == 0 ? DrawableResources.btn_text_edu : BackgroundResources.background_null_edu);
        tabRm.setBackgroundResource(pos == 1 ? DrawableResources.btn_text_edu : BackgroundResources.background_null_edu);
        tabXs.setBackgroundResource(pos == 2 ? DrawableResources.btn_text_edu : BackgroundResources.background_null_edu);
    }
}
