/*
 * Shows a loading screen whose title comes from the "title" intent extra, and publishes the live
 * instance in a static field for other code to reach. If WaitWindow reports it is closing, the
 * activity finishes at once without building its view.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;

import org.json.JSONObject;

public class LoadingActivity extends HsBaseActivity
{
    /**
     * Set only after the closing check passes, so it never refers to an activity that finished
     * immediately.
     */
    public static LoadingActivity instance;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject act)
    {
        try
        {
            // Finishing before setContentView stops a loading screen from appearing when the wait
            // window is already closing.
            if (WaitWindow.getIsClosing())
            {
                finish();
                return;
            }
            setContentView(R.layout.activity_loading);
            instance = LoadingActivity.this;
            Intent intent = this.getIntent();
            if (null != intent)
            {
                // If the intent carries no extras, the resulting exception is caught below and
                // printed, and the layout's default title is left in place.
                String title = intent.getExtras().getString("title");
                TextView lbTitle = (TextView) findViewById(R.id.title);
                lbTitle.setText(title);
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

}
