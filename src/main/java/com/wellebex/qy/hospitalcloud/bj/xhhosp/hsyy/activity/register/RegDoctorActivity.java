/*
 * Shows one doctor's profile and requests that doctor's schedule. renderContentView builds a
 * DoctorData from the parsed incoming JSON and fills name, title, department, skill text and
 * avatar. It then calls Request, which sends depId and id to the schedule endpoint.
 * getTableAdapter turns a flat list of ScheduleData, two entries per release day, into a
 * three-column table of day, morning and afternoon cells.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.constants.ScheduleConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DoctorData;
import com.wellebex.medclientengine.object.ScheduleData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.TableAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.FlagImageView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.TableFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.medutilities.ImageUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生的挂号信息！
 */
@InjectLayer(R.layout.reg_doctor_activity)
public class RegDoctorActivity extends HsBaseActivity {

    class Views {
        TextView cate_doc_name;
        TextView cate_name;
        FlagImageView avatar;
        TextView hos_name;
        TextView cate_doc_skill;
    }

    @InjectAll
    Views vs;
    /**
     * Set in renderContentView and read by Request for depId and id, so Request has to run after
     * it.
     */
    DoctorData docData;
    protected TableFragment mTable;

    @Override
    public void renderContentView(Bundle bundle, JSONObject ret) {
        JSONObject date = CommonManager.parseToData(ret);
        docData = new DoctorData(date);
        String docName = docData.getName();
        // Each text field is set only when its value is present, so a missing value keeps the
        // layout's default text.
        if (docName != null) {
            vs.cate_name.setText(docName);
        }
        String docTitle = docData.getTitle();
        if (docTitle != null) {
            vs.cate_doc_name.setText(docTitle);
        }
        String docDepName = docData.getDepName();
        if (docDepName != null) {
            vs.hos_name.setText(docDepName);
        }
        String good_At = docData.getGoogAt();
        if (good_At != null) {
            vs.cate_doc_skill.setText("擅长:" + good_At);
        }
        // The avatar's flag is on when getExpert is non-zero, and the image from getImage is then
        // loaded into it.
        if (vs.avatar != null) {
            vs.avatar.setFlag(docData.getExpert() != 0);
            ImageUtils.loadImage(mThis, docData.getImage(), 5, vs.avatar);
        }
        Request();
    }

    /**
     * The adapter reads data directly, so the list must hold two entries per table row. The even
     * index feeds the date and morning cells, and the odd index feeds the afternoon cell.
     */
    TableAdapter getTableAdapter(final List<ScheduleData> data) {
        return new TableAdapter() {

            String[] title = new String[]{"放号日", "上午", "下午"};

            @Override
            public int getColumnHighlight(int column) {
                // Only the first column, the release-day labels, gets the white_bg highlight.
                return column == 0 ? getResources().getColor(R.color.white_bg) : Color.TRANSPARENT;
            }

            @Override
            public int getColumns() {
                return title.length;
            }

            @Override
            public int getRowHighlight(int row) {
                return row == -1 ? getResources().getColor(R.color.white_bg) : Color.TRANSPARENT;
            }

            @Override
            public int getRows() {
                // Integer division drops a trailing unpaired entry: five entries give two rows,
                // and the fifth is never shown.
                return data.size() / 2;
            }

            @Override
            public CharSequence getTitle(int column) {
                return column >= 0 && column < getColumns() ? title[column] : null;
            }

            @Override
            public CharSequence getValue(int row, int column) {
                // Maps a cell to its entry. Columns 0 and 1 use row*2 and column 2 uses row*2+1,
                // so row 3, column 2 reads index 7.
                int location = row * 2 + column / 2;
                ScheduleData d = data.get(location);
                CharSequence ret = null;
                // A null entry yields an empty cell, except in column 0, which falls back to the
                // paired odd entry for the date.
                if (d != null || column == 0) {
                    switch (column) {
                        case 0: {
                            if (d == null) {
                                d = data.get(location + 1);
                            }
                            // substring(5) drops the first five characters of the date, turning a
                            // yyyy-MM-dd string into MM-dd, and the day text follows after a
                            // space.
                            ret = new StringBuilder().append(d.getDate().substring(5))
                                                     .append(' ')
                                                     .append(d.getDay())
                                                     .toString();

                            SpannableString s = new SpannableString(ret);
                            // indexOf(32) finds that space, so only the date part is bold.
                            s.setSpan(new StyleSpan(Typeface.BOLD), 0, ret.toString().indexOf(32), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            ret = s;
                            break;
                        }
                        case 1: {
                            // A cell shows text only when the entry's shift matches its column: 1
                            // for column 1, 2 for column 2. The description is preferred, with the
                            // state's text from ScheduleConstants as the fallback.
                            if (d.getShift() == 1) {
                                ret = d.getDesc();
                                if (TextUtils.isEmpty(ret)) {
                                    ret = ScheduleConstants.getStateDesc(d.getState());
                                }
                            }
                            break;
                        }
                        case 2: {
                            if (d.getShift() == 2) {
                                ret = d.getDesc();
                                if (TextUtils.isEmpty(ret)) {
                                    ret = ScheduleConstants.getStateDesc(d.getState());
                                }
                            }
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(ret)) {
                        SpannableString s = new SpannableString(ret);

                        // Any non-empty cell text is drawn at 0.8 of the normal size.
                        s.setSpan(new RelativeSizeSpan(0.8f), 0, ret.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        ret = s;
                    }
                }
                return ret;
            }

            @Override
            public boolean isCellEnable(int row, int column) {
                ScheduleData sd = data.get(row * 2 + column / 2);
                // A cell is selectable only in column 1 or 2, and only when its entry exists and
                // its state is 1. Column 0 is never enabled.
                return column > 0 && sd != null && sd.getState() == 1;
            }
        };
    }

    /**
     * Sends the doctor's depId and id to the schedule endpoint. The success handler prints the
     * response, and a network failure shows a toast.
     */
    private void Request() {
        String depId = docData.getDepId();
        String docId = docData.getID();

        JSONObject urlParam = new JSONObject();
        try {
            urlParam.put("depId", depId);
            urlParam.put("id", docId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        /**
         * 查询排班信息。
         */
        final String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_DR_SHCEDULE, urlParam);
        CloudUtils.sendGetRequest(reqUrl, true, mThis, new JsonResultHandler() {
            @InjectHttpOk
            private void success(ResponseEntity response) {
                System.out.println(response);
                response.isSuccessResult();
            }

            @InjectHttpErr
            private void fail(ResponseEntity response) {
                Toast.makeText(RegDoctorActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();
            }
        });
    }
}
