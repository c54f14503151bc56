/*
 * Shows one doctor's profile and lets the user book with them, ask them for a consultation, or
 * follow and unfollow them. renderContentView parses the incoming JSON into the data field,
 * unwrapping a nested "doc" object when present, and builds mDoctor from it. It passes data to the
 * tab fragment and sets the follow icon and label from mDoctor.usStoreupFlag. clickRightButton
 * branches on mModuleType: 5 goes to booking and 22 goes to the consultation list. onClick sends a
 * DELETE or a POST to the same store-doctor URL and, on success, flips the flag and the icon
 * together. Both back paths finish with RESULT_OK.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DoctorData;
import com.wellebex.medclientengine.object.DoctorNewData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.consulation.ConsultationListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.AbsTabFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ParseJsons;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;
import com.medutilities.PixValue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医生信息
 */
public class DoctorBriefActivity extends RegDoctorBaseActivity {

    /**
     * Icon and label of the follow toggle; renderContentView and the follow callbacks always
     * update them together.
     */
    private ImageView care_image;
    private TextView care_text;
    private Bitmap bm = null;
    /**
     * Incoming payload, reassigned to its inner "doc" object when it has one; openConsultationList
     * reads it later.
     */
    private JSONObject data;
    AbsTabFragment frag;

    private JSONObject mData;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject json) {
        addMainView(R.layout.doc_brief);
        care_image = (ImageView) findViewById(R.id.doc_detail_care_image);
        care_text = (TextView) findViewById(R.id.doc_detail_care_text);
        // The module type decides the right button: 5 labels it for booking and 22 for expert
        // consultation, matching the branches in clickRightButton.
        if (5 == mModuleType) {
            setRightButton(null, "预约挂号");
        } else if (22 == mModuleType) {
            setRightButton(null, "咨询专家");
        }
        // If parsing yields null, the rest of the setup is skipped, so mDoctor and frag stay
        // unset.
        data = CommonManager.parseToData(json);
        setDoctorTitle(data, is_goodAt);
        if (data != null) {
            // The doctor can arrive wrapped in a "doc" key; unwrapping it here means mDoctor, the
            // fragment and later reads all see the doctor object itself.
            if (data.has("doc")) {
                data = JsonUtils.getJson(data, "doc");
            }
            mDoctor = (DoctorNewData) ParseJsons.jsonToBean(data.toString(), DoctorNewData.class);
            setRightButton(null, null);
            // needFavour is overridden below to return true, so this block always runs here.
            if (needFavour()) {
                // The "Y" check ignores case and means the user already follows this doctor; any
                // other value, including null, shows the follow state.
                if ("Y".equalsIgnoreCase(mDoctor.usStoreupFlag)) {
                    bm = BitmapFactory.decodeResource(getResources(), R.drawable.nb_btn_favorite);
                    care_image.setImageBitmap(bm);
                    care_text.setText("取消关注");
                } else {
                    bm = BitmapFactory.decodeResource(getResources(), R.drawable.nb_btn_favorite_no);
                    care_image.setImageBitmap(bm);
                    care_text.setText("关注");
                }
            }
            // The fragment is declared in the layout; setting it up with the unwrapped doctor lets
            // onPostCreate restyle its tabs afterwards.
            frag = (AbsTabFragment) getSupportFragmentManager().findFragmentById(R.id.tab_doc_brief);
            frag.setup(data);
        }
    }

    @Override
    protected void clickRightButton(View view) {
        // Drops rapid repeated taps, so at most one navigation or request starts per burst.
        if (!ToolUtils.isFastDoubleClick()) {
            if (5 == mModuleType) {
                // The request parameters start from the doctor's own fields, plus "id" set to the
                // section id and "docId".
                JSONObject json = mDoctor.toJson();
                JsonUtils.put(json, "id", mDoctor.sectId);
                JsonUtils.put(json, "docId", mDoctor.docId);
                // When the version parameter "doctor_mode" is 1, booking opens straight away with
                // style 2 and the doctor JSON; any other value first fetches the doctor's
                // schedule.
                if (AppConfig.versionParamInteger(this, "doctor_mode") == 1) {
                    openActivity(makeStyle(RegDoctorBaseActivity.class, 2,
                            "预约挂号", "back", "返回", null, null), json.toString());
                } else {
                    // The URL is final so that both callbacks can report it with the error.
                    final String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_DR_SHCEDULE, json);
                    CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {

                        @InjectHttpErr
                        private void fail(ResponseEntity r) {
                            // A network failure shows the generic request-failed text and reports
                            // the URL and message to the server.
                            MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                            //异常上报
                            CommonApiUpsendUtils.sendExceptionToServer(mThis, url, r.getMessage());
                        }

                        @InjectHttpOk
                        private void success(ResponseEntity r) {
                            // On success the schedule response gains the doctor under "doc", so
                            // the next screen receives the schedule and the doctor in one payload;
                            // it opens with the current module type (5).
                            if (r.isSuccessResult()) {
                                JSONObject json = r.getResponse();
                                JsonUtils.put(json, "doc", mDoctor.toJson());
                                openActivity(makeStyle(RegDoctorBaseActivity.class, mModuleType,
                                        "预约挂号", "back", "返回", null, null), json.toString());
                            } else {
                                // A reply that is not a success result shows the server's own
                                // message and is reported the same way as a network failure.
                                MessageUtils.showMessage(mThis, r.getMessage());
                                //异常上报
                                CommonApiUpsendUtils.sendExceptionToServer(mThis, url, r.getMessage());
                            }
                        }
                    });
                }
            } else if (22 == mModuleType) {
                openConsultationList();
            }
        }
    }


    /**
     * Builds the consultation-list payload from the doctor's id, name and avatar. Because data was
     * usually unwrapped already, the "doc" check mostly falls through to data itself; either way
     * mData ends up as the doctor object.
     */
    private void openConsultationList() {
        if (data.has("doc")) {
            mData = JsonUtils.getJson(data, "doc");
        } else {
            mData = data;
        }
        // This local DoctorData hides the mDoctor field and is read only for the three values put
        // below.
        DoctorData mDoctor = new DoctorData(mData);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("doctor_id", mDoctor.getID());
            jsonObject.put("doctor_name", mDoctor.getName());
            jsonObject.put("doctor_avatar_url", mDoctor.getImage());

            openActivity(makeStyle(ConsultationListActivity.class, 0,
                    "专家咨询", "back", "返回", null, null), jsonObject.toString());

        } catch (JSONException e) {
            // openActivity sits inside the try, so a JSON error only logs and nothing opens.
            e.printStackTrace();
        }
    }

    @Override
    protected boolean needFavour() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the follow button is handled, and a user who is not signed in is sent to sign-in
        // instead of starting a request.
        if (v.getId() == R.id.btn_reg_doc) {
            if (!ToolUtils.isFastDoubleClick()) {
                if (UserManager.isSignin(this)) {
                    // Already followed: a DELETE on the store-doctor URL unfollows. Otherwise the
                    // else branch POSTs to the same URL to follow.
                    if ("Y".equalsIgnoreCase(mDoctor.usStoreupFlag)) {
                        JSONObject urlParam = new JSONObject();
                        try {
                            urlParam.put("docId", mDoctor.docId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The wait window opens before the request, and both callbacks close it
                        // first.
                        WaitWindow.open(mThis, "正在加载中...");
                        final String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_STOREDOCTOR, urlParam);
                        CloudUtils.sendDeleteRequest(url, false, mThis, new JsonResultHandler() {

                            @InjectHttpErr
                            private void fail(ResponseEntity r) {
                                WaitWindow.close();
                                MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                                //异常上报
                                CommonApiUpsendUtils.sendExceptionToServer(mThis, url, r.getMessage());
                            }

                            @InjectHttpOk
                            private void success(ResponseEntity r) {
                                WaitWindow.close();
                                if (r.isSuccessResult()) {
                                    MessageUtils.showMessage(mThis, "取消关注成功！");
                                    // The flag, icon and label change only after the server
                                    // confirms, so the next tap picks the opposite request.
                                    mDoctor.usStoreupFlag = "N";
                                    bm = BitmapFactory.decodeResource(getResources(), R.drawable.nb_btn_favorite_no);
                                    care_image.setImageBitmap(bm);
                                    care_text.setText("关注");
                                } else {
                                    // On a rejected unfollow the flag is set back to "Y" and the
                                    // icon is left as it was.
                                    mDoctor.usStoreupFlag = "Y";
                                    MessageUtils.showMessage(mThis, r.getMessage());
                                }
                            }
                        });
                    } else {
                        JSONObject urlParam = new JSONObject();
                        try {
                            urlParam.put("docId", mDoctor.docId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        WaitWindow.open(mThis, "正在加载中...");
                        final String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_STOREDOCTOR, urlParam);
                        CloudUtils.sendPostRequest(url, false, mThis, new JsonResultHandler() {

                            @InjectHttpErr
                            private void fail(ResponseEntity r) {
                                WaitWindow.close();
                                MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                                //异常上报
                                CommonApiUpsendUtils.sendExceptionToServer(mThis, url, r.getMessage());
                            }

                            @InjectHttpOk
                            private void success(ResponseEntity r) {
                                WaitWindow.close();
                                if (r.isSuccessResult()) {
                                    MessageUtils.showMessage(mThis, "添加关注成功！");
                                    mDoctor.usStoreupFlag = "Y";
                                    bm = BitmapFactory.decodeResource(getResources(), R.drawable.nb_btn_favorite);
                                    care_image.setImageBitmap(bm);
                                    care_text.setText("取消关注");
                                } else {
                                    // On a rejected follow the flag is set back to "N" and the
                                    // message from the reply is shown.
                                    mDoctor.usStoreupFlag = "N";
                                    MessageUtils.showMessage(mThis, r.getMessage());
                                }
                            }
                        });
                    }
                } else {
                    CommonManager.gotoSignin(mThis);
                }
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after renderContentView, so frag is set unless the data was null. With fewer than
        // two tabs, the tab bar is restyled and its single tab is retitled as the doctor
        // introduction.
        if (frag != null && frag.getTabCount() < 2) {
            frag.setFillTab(true);
            // The tab height is 30 dp converted to pixels; the other four numbers are passed in
            // pixels.
            frag.setTabHeightAndMargin(((int) PixValue.dip.valueOf(30.0F)), 0, 10, 0, 0);
            frag.setTabTextStyle(Color.BLACK, Color.WHITE);
            frag.setTabBackground(0x33000000);
            frag.resetTab("医生介绍");
        }
    }

    @Override
    protected void clickLeftButton(View mLeftButton) {
        Intent intent = new Intent();
        // Returns RESULT_OK with an empty intent, so a caller that started this screen for a
        // result gets a completion signal.
        setResult(Activity.RESULT_OK, intent);
        mThis.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is consumed (true) after finishing with RESULT_OK; every other key returns false
        // and is left to the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            mThis.finish();
            flag = true;
        }
        return flag;
    }

}
