/*
 * Shows the result of a voice guide query: the recognised text, the spoken reply, a description,
 * and a list of guide details parsed from a JSON array string in the launching intent. initEvents
 * registers the activity as a user-status listener and fills each view from the intent extras,
 * hiding any view whose value is empty. It also remembers the description of the detail entry
 * named 推荐科室, which the register button passes to the registration screen. onDestroy removes the
 * status listener, and a login event closes the screen.
 */
package com.wellebex.search.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.search.R;
import com.wellebex.search.adapter.GuideDetailAdapter;
import com.wellebex.search.netbiz.response.SearchGuideDetailRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音问诊结果
 *
 */
public class VoiceGuideResultActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar        wellebexToolBar; // 标题栏

    @InjectView
    private TextView       textViewTV, titleTV, descriptionTV, expandTV; // 界面信息

    @InjectView
    private ImageView      interLocutionIV; // 图

    @InjectView
    private ListView       guideInfoLV;

    @InjectView
    private TextView       goRegisterTV;

    /**
     * All of these are null until readIntentExtras runs, and any extra missing from the intent
     * stays null. sectName is set only while the detail JSON is parsed.
     */
    private String         ttsText, text, title, description, detailJson, sectName; // 传入信息

    private GuideDetailAdapter guideAdapter;

    /**
     * 读取传入参数数据
     */
    private boolean readIntentExtras() {
        // Returns false only when there is no intent. Missing extras still return true and leave
        // their fields null, and the isEmpty checks in initEvents then hide those views.
        Intent intent = getIntent();
        if (intent != null) {
            ttsText = intent.getStringExtra("tts"); // 传入信息
            text = intent.getStringExtra("text");
            title = intent.getStringExtra("title");
            description = intent.getStringExtra("description");
            detailJson = intent.getStringExtra("detail");
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_voiceguide_result;
    }

    @Override
    protected void initEvents() {
        // Registered before anything else so that onLogin can close this screen; onDestroy removes
        // it again.
        WellebexUserManager.getInstance().addStatusListener(this);
        setupToolbarBack(wellebexToolBar);
        showStateWithDefaultHeight(R.id.interLocutionLayout, null, 0, true);
        if (readIntentExtras()) {// 存在传入信息
            // 识别文本
            if (StringUtils2.isEmpty(text)) {
                textViewTV.setVisibility(View.GONE);
            } else {
                textViewTV.setVisibility(View.VISIBLE);
                textViewTV.setText(text);
            }

            // 语音答复
            if (StringUtils2.isEmpty(ttsText)) {
                titleTV.setVisibility(View.GONE);
            } else {
                titleTV.setVisibility(View.VISIBLE);
                // The title view shows the spoken reply from the tts extra, not the title extra.
                titleTV.setText(ttsText);
            }
            // 描述
            if (StringUtils2.isEmpty(description)) {
                descriptionTV.setVisibility(View.GONE);
            } else {
                descriptionTV.setVisibility(View.VISIBLE);
                descriptionTV.setText(description);
            }
            // 导诊详情
            if(StringUtils2.isEmpty(detailJson)){
                guideInfoLV.setVisibility(View.GONE);
            }else{
                guideInfoLV.setVisibility(View.VISIBLE);
                List<SearchGuideDetailRes> list = new ArrayList<>();
                try {
                    // Each element must be an object with name and description keys, because
                    // getString throws when a key is missing. A bad element at index k ends the
                    // loop with the k earlier entries kept, and that partial list still goes to
                    // the adapter.
                    JSONArray array = new JSONArray(detailJson);
                    for(int i = 0; i<array.length();i++){
                        SearchGuideDetailRes res = new SearchGuideDetailRes();
                        JSONObject obj = array.getJSONObject(i);
                        String name = obj.getString("name");
                        String desc = obj.getString("description");
                        res.setName(name);
                        res.setDescription(desc);
                        list.add(res);
                        // If several entries carry this name, the last one wins; if none does,
                        // sectName stays null and is sent as null. For example, an array holding
                        // one object with name 推荐科室 and description X sets sectName to X.
                        if("推荐科室".equals(name)){
                            sectName = desc;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                guideAdapter = new GuideDetailAdapter(this, list);
                guideInfoLV.setAdapter(guideAdapter);
            }

            // Attached only when an intent exists. sectName is read at click time, so it holds
            // whatever the parsing left, while the other three parameters are fixed.
            goRegisterTV.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    ParamMap param = new ParamMap();
                    param.put("sectName", sectName);
                    param.put("voiceSearchFlag", true);
                    param.put("regType", 0);
                    param.put("intermedicaltype", "0");
                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_NOTICE.val(), param);
                }
            });
        }

    }

    /**
     * 登录
     *
     */
    @Override
    public void onLogin() {
        // Any login reported by the user manager closes this result screen.
        finish();
    }

    /**
     * 注销
     *
     */
    @Override
    public void onLogout() {
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
