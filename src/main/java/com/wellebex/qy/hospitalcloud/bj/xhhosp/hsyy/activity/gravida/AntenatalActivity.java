/*
 * Lets the user set two linked dates, a last period date and an expected date 280 days later, and
 * saves them with a reminder value. renderContentView starts both at today and today plus 280
 * days, then overrides each with the lmp and expect strings parsed from the JSON text under the
 * data key. Picking either date in a DatePickerDialog recomputes the other so they stay 280 days
 * apart. The right title button posts lmp, expect and the unchanged remind value, and on success
 * sets result code 1 and closes.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.gravida;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_antenatal, parent = R.id.layout_main)
public class AntenatalActivity extends HsBaseActivity {

    public Calendar date1;
    public Calendar date2;
    /**
     * One yyyy-MM-dd pattern formats the shown text, parses loaded dates and formats posted
     * values, so all three agree.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Read from the loaded data and posted back unchanged; nothing here edits it. It stays 0 when
     * the data key is empty.
     */
    private int remind;

    @InjectAll
    Views vs;

    public void click(View v) {
        switch (v.getId()) {
            case R.id.antenatal_date1_layout:
                // Opens the picker on date1's current value; DatePickerDialog months are
                // zero-based like Calendar's.
                new DatePickerDialog(AntenatalActivity.this, dateListener1, date1.get(Calendar.YEAR),
                        date1.get(Calendar.MONTH), date1.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.antenatal_date2_layout:
                new DatePickerDialog(AntenatalActivity.this, dateListener2, date2.get(Calendar.YEAR),
                        date2.get(Calendar.MONTH), date2.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener dateListener1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            date1.set(year, monthOfYear, dayOfMonth);
            vs.antenatal_date1_text.setText(formatter.format(date1.getTime()));

            // date2 is reset from the picked day rather than its old value, so the offset is
            // exactly 280 days.
            date2.set(year, monthOfYear, dayOfMonth);
            // Adding days rolls over month and year as needed, so a day late in one year gives an
            // expected date in the next.
            date2.add(Calendar.DAY_OF_YEAR, 280);
            vs.antenatal_date2_text.setText(formatter.format(date2.getTime()));
        }
    };

    private DatePickerDialog.OnDateSetListener dateListener2 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            date2.set(year, monthOfYear, dayOfMonth);
            vs.antenatal_date2_text.setText(formatter.format(date2.getTime()));

            date1.set(year, monthOfYear, dayOfMonth);
            // Subtracting 280 days keeps the pair linked when the later date is picked.
            date1.add(Calendar.DAY_OF_YEAR, -280);
            vs.antenatal_date1_text.setText(formatter.format(date1.getTime()));
        }
    };

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject data) {
        date1 = Calendar.getInstance(Locale.CHINA);
        vs.antenatal_date1_text.setText(formatter.format(date1.getTime()));
        // Cloned so adding days to date2 does not move date1.
        date2 = (Calendar) date1.clone();
        date2.add(Calendar.DAY_OF_YEAR, 280);
        vs.antenatal_date2_text.setText(formatter.format(date2.getTime()));
        try {
            // The record arrives as JSON text under the data key and is parsed a second time here.
            String data1 = JsonUtils.getStr(data, "data");
            if (data1 != null && data1.length() > 0) {
                JSONObject data2 = new JSONObject(data1);
                String d1 = JsonUtils.getStr(data2, "lmp");
                String d2 = JsonUtils.getStr(data2, "expect");
                remind = JsonUtils.getInt(data2, "remind");
                // Each loaded date is applied on its own, so a loaded pair is not forced to be 280
                // days apart. An empty string keeps the default.
                if (d1 != null && d1.length() > 0) {
                    vs.antenatal_date1_text.setText(d1);
                    // The text is set before parsing, so if parsing fails the label shows d1 while
                    // date1 keeps its default. The catch then skips reading expect.
                    date1.setTime(formatter.parse(d1));
                }
                if (d2 != null && d2.length() > 0) {
                    vs.antenatal_date2_text.setText(d2);
                    date2.setTime(formatter.parse(d2));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickRightButton(View v) {
        try {
            // The values come from the Calendars rather than the text views, in the same format as
            // the display.
            String d1 = formatter.format(date1.getTime());
            String d2 = formatter.format(date2.getTime());
            JSONObject pata = new JSONObject();
            pata.put("lmp", d1);
            pata.put("expect", d2);
            pata.put("remind", remind);
            int requestId = RequestConstants.REQUEST_MY_PREGNANCY_POST;
            String url = UrlConfig.getRequestUrl(mThis, requestId, new JSONObject());
            CloudUtils.sendPostRequest(url, pata, true, mThis, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    System.out.println(entity);
                    if (entity.isSuccessResult()) {
                        Intent resultData = new Intent();
                        // Result code 1 is the value the starting screen checks before reloading
                        // the record.
                        setResult(1, resultData);
                        finish();
                    } else {
                        Toast.makeText(mThis, entity.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity info) {
                    Toast.makeText(mThis, "网络请求失败", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two layouts send their clicks to click through InjectBinder; the text views only show
     * dates.
     */
    class Views {
        @InjectBinder(listeners = OnClick.class, method = "click")
        public RelativeLayout antenatal_date1_layout;
        public TextView antenatal_date1_text;
        @InjectBinder(listeners = OnClick.class, method = "click")
        public RelativeLayout antenatal_date2_layout;
        public TextView antenatal_date2_text;
    }

}
