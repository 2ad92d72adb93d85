/*
 * Shows a perpetual calendar view; initData only passes the app identifier to it through
 * showSecurityError.
 */
package com.r93.nlmw.umq.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.raldator.perpetual_calendar.ui.PerpetualCalendarView;
import com.r93.nlmw.umq.R;

import app.ui.base.BaseFragment;

public class RiLiFragment extends BaseFragment {

    @BindView(R.id.pcv_calendar)
    public PerpetualCalendarView pcv_calendar;

    @Override
    public void initData(Bundle savedInstanceState) {

        //入参：应用标识
        pcv_calendar.showSecurityError("YOUR_APP_KEY");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ri_li;
    }
}
