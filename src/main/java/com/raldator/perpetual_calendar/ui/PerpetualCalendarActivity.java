/*
 * Hosts PerpetualCalendarView. startActivity puts the "security" string into the Intent, and
 * initBaseView styles the window, passes that string to the view's showSecurityError and shows its
 * back buttons. onActivityResult finishes this activity when a returning screen reports 104, the
 * code PerpetualCalendarLunarActivity sets from its back button, so that one back press closes
 * both screens.
 */
package com.raldator.perpetual_calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import module.calendar.core.base.IdRes;
import module.calendar.core.base.LayoutIds;
import app.util.window.WindowStyler;

public class PerpetualCalendarActivity extends BFYBaseActivity {
    @Override
    public void onPrepareCreate() {

    }

    public static void startActivity(Context context,String security) {
        Intent intent = new Intent(context, PerpetualCalendarActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return LayoutIds.activity_perpetual_calendar;
    }

    @Override
    public void initAnylayerShow() {

    }

    public PerpetualCalendarView calendarView;
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        WindowStyler.apply(getWindow());
        calendarView = findViewById(IdRes.pcv_calendar);
        calendarView.showSecurityError(getIntent().getStringExtra("security"));
        calendarView.showBackButtons();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including the plain finish from the lunar screen's next button,
        // leaves this screen open.
        if (resultCode == 104) {
            finish();
        }
    }
}
