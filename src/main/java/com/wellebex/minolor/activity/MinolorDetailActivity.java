/*
 * Shows one specialty's detail screen. It reads the specialty id and name from the launching
 * intent, fetches the detail, shows its summary and keeps a "Y"/"N" subscribe flag that sets the
 * subscribe button label. Tapping subscribe while logged in sends the opposite flag to the server,
 * refreshes the label from the reply and posts a SubscribeChangedEvent on the default EventBus;
 * when logged out it opens login instead. The activity is a user status listener from initEvents
 * until onDestroy: a login closes the screen and a logout reloads the detail.
 */
package com.wellebex.minolor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.minolor.MinolorApi;

import event.SubscribeChangedEvent;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.MinolorActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.minolor.R;
import com.wellebex.minolor.biznet.response.MinolorRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.textview.CustomTextView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 专病专科详情
 */
public class MinolorDetailActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView()
    private Toolbar wellebexToolBar;
    @InjectView()
    private RelativeLayout specialDocRL;
    @InjectView()
    private RelativeLayout specialAskRL;
    @InjectView()
    private CustomTextView specialResumeTV;
    @InjectView()
    private ImageView specialSubscribeImg;
    @InjectView()
    private TextView specialSubscribeTV;
    @InjectView()
    private LinearLayout specialSubscribeLL;
    /**
     * Holds the server's "Y"/"N" value; it stays "N" until a detail or subscribe reply sets it,
     * and it is only ever changed from a server reply.
     */
    private String subscribeStatus = "N";  //是否订阅 Y 订阅 N 未订阅
    private Long specialId;
    private String specialName;

    /**
     * Requests the opposite of the current flag: "Y" sends "N", and any other value, including the
     * initial "N", sends "Y".
     */
    private void toggleSubscribe() {
        String isSubscribe = "N";
        if ("Y".equals(subscribeStatus)) {
            isSubscribe = "N";
        } else {
            isSubscribe = "Y";
        }
        // Both callbacks dismiss this progress indicator, so a failed request does not leave it
        // showing.
        showProgress(this);
        MinolorApi.setSubscribe(this, specialId, isSubscribe, new IHttpRequestListener<MinolorRes>() {

            @Override
            public void onSuccess(MinolorRes responseData, List<MinolorRes> response, String message) {
                dismissProgress();
                if (null != responseData && !StringUtils2.isEmpty(responseData.getIsSubscribe())) {
                    // A null response, or one without a status, keeps the old status, but the
                    // label is still refreshed and the event still posted.
                    subscribeStatus = responseData.getIsSubscribe();
                }
                updateSubscribeText(subscribeStatus);
                EventBus.getDefault().post(new SubscribeChangedEvent());
            }

            @Override
            public void onFail(String code, String message) {
                dismissProgress();

            }
        });
    }

    private void showSpecialSummary(MinolorRes minolorRes) {
        specialResumeTV.setText(minolorRes.getSpecialSummary());
    }

    /**
     * getLongExtra returns the -1 default when the extra is absent, so a missing id gives false;
     * initEvents then skips the title and the detail request.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        specialId = intent.getLongExtra("specialId", -1);
        specialName = intent.getStringExtra("specialName");
        return specialId != -1;
    }

    /**
     * Each call fetches the detail again; onLogout calls it too, so a logout resets the label from
     * the server. A null body leaves the screen unchanged, and a failure only hides the progress.
     */
    private void loadMinolorDetail() {
        showProgress(this);
        MinolorApi.getSpecialDetail(this, specialId, new IHttpRequestListener<MinolorRes>() {
            @Override
            public void onSuccess(MinolorRes responseData, List<MinolorRes> response, String message) {
                dismissProgress();
                if (null != responseData) {
                    showSpecialSummary(responseData);
                    if (!StringUtils2.isEmpty(responseData.getIsSubscribe())){
                        subscribeStatus = responseData.getIsSubscribe();
                    }else {
                        // An empty status counts as not subscribed, unlike the subscribe reply,
                        // which keeps the old value.
                        subscribeStatus = "N";
                    }
                    updateSubscribeText(subscribeStatus);
                }
            }

            @Override
            public void onFail(String code, String message) {
                dismissProgress();
            }
        });
    }

    /**
     * The doctor row and the ask row pass the same specialId under "specialId" to different
     * actions; the subscribe row checks login first.
     */
    private void setupClickListeners() {
        specialDocRL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("specialId", specialId);
                startActivityByActionWithParams(MinolorActionConstants.ACTION_MINOLOR_DOCLIST.val(), paramMap);
            }
        });

        specialAskRL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("specialId", specialId);
                startActivityByActionWithParams(MinolorActionConstants.ACTION_MINOLOR_NEWS_LIST.val(), paramMap);
            }
        });
        specialSubscribeLL.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Login is checked at tap time, so a user who logs in later can subscribe without
                // the screen being rebuilt.
                if (WellebexUserManager.isLoggedIn()) {
                    toggleSubscribe();
                } else {
                    startLoginActivity();
                }
            }
        });
    }

    /**
     * "N" shows the subscribe label and "Y" the unsubscribe label; any other value leaves the
     * current text as it is.
     */
    private void updateSubscribeText(String subscribeStatus) {
        if (subscribeStatus.equals("N")) {
            specialSubscribeTV.setText(getResources().getString(R.string.wellebex_minolor_subscribe));
        } else if (subscribeStatus.equals("Y")) {
            specialSubscribeTV.setText(getResources().getString(R.string.wellebex_minolor_del_subscribe));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_minolor_activity_specialdatail_layout;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Paired with removeStatusListener in onDestroy, so the manager does not keep calling a
        // destroyed activity.
        WellebexUserManager.getInstance().addStatusListener(this);
        if (readIntentExtras()) {
            setTitleText(specialName);
            loadMinolorDetail();
        }
        // Click listeners are set even when no id was read, after the optional load.
        setupClickListeners();
    }

    @Override
    public void onLogin() {
        // After a login started from this screen, the screen is closed rather than reloaded.
        finish();
    }

    @Override
    public void onLogout() {
        loadMinolorDetail();
    }
    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
