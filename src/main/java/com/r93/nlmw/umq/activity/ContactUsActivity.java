/*
 * Shows a static contact screen whose only behaviour is closing itself when the view with id
 * pop_icon is tapped.
 */
package com.r93.nlmw.umq.activity;

import android.os.Bundle;
import android.view.View;

import com.r93.nlmw.umq.R;

import app.ui.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {

        initCloseButton();
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_contact_us;
    }
    public void initCloseButton() {

        int []idArray = new int[]{R.id.pop_icon};
        setOnClickListeners(idArray, view -> {
            // The listener checks the tapped view's id before finishing, so only pop_icon closes
            // the screen.
            if(view.getId() == R.id.pop_icon) {
                finish();
            }
        });
    }
}
