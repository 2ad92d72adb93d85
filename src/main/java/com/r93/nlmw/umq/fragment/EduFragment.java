/*
 * Hosts an official-document view in a fragment. It first fits the layout under the status bar
 * through iv_screen, then initialises the view with the host activity, this fragment and an app
 * identifier.
 */
package com.r93.nlmw.umq.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.educationofficialdoc.ui.EducationOfficialDocView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.r93.nlmw.umq.R;

import app.module.education.support.StatusBarHelper;
import app.ui.base.BaseFragment;

public class EduFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.educationOfficialDocView)
    public EducationOfficialDocView educationOfficialDocView;


    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarHelper.fitStatusBar(requireActivity(), iv_screen);
        //入参：1、activity 2、fragment 3、应用标识
        educationOfficialDocView.init(((BFYBaseActivity) requireActivity()),this,"YOUR_APP_KEY");

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edu;
    }
}
