/*
 * Full-screen host for EducationOfficialDocView. startActivity puts a "security" string into the
 * Intent, and initBaseView reads it back and passes it to the view's init along with this activity
 * and a null parent fragment, so the view's pager uses this activity's fragment manager. The
 * screen is kept on, status-bar spacing is fitted to iv_screen, and the view's back button is
 * shown, which finishes this activity.
 */
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.module.education.support.IdResources;
import app.module.education.support.LayoutResources;
import app.module.education.support.StatusBarHelper;

public class EducationOfficialDocActivity extends BFYBaseActivity {
    @Override
    public void onPrepareCreate() {

    }

    public static void startActivity(Context context, String security) {
        Intent intent = new Intent(context, EducationOfficialDocActivity.class);
        intent.putExtra("security", security);
        context.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return LayoutResources.activity_education_official_doc;
    }

    @Override
    public void initAnylayerShow() {

    }

    public EducationOfficialDocView docView;

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        docView = findViewById(IdResources.educationOfficialDocView);
        docView.init(this, null, getIntent().getStringExtra("security"));
        StatusBarHelper.fitStatusBar(this, findViewById(IdResources.iv_screen));
        docView.initBackButton();
    }

}
