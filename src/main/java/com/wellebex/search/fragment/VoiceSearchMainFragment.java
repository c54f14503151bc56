/*
 * Drives a hold-to-talk voice search screen. At start it fills a guide list from a dynamic config
 * value and asks for the record-audio and phone-state permissions. Only when those are granted
 * does it build the cloud recognizer and the offline engine and attach the touch listener to the
 * input area. Result events parse the engine's JSON into shared fields such as docName, sectName,
 * department, posJson and diagnosisJson. Progress event 1119 then reads those fields to open a
 * doctor search, a registration notice or a guide result screen. Most handlers switch the same six
 * views between an idle layout and a result layout.
 */
package com.wellebex.search.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.config3.SysConfigCache;
import app.error.AsrResultListener;
import app.error.CloudEngine;
import app.error.EngineErrorListener;
import app.error.OfflineEngine;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.permission.PermissionHelper;
import com.wellebex.base.permission.PermissionHelper2;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedTouchListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.search.R;
import com.wellebex.search.adapter.VoiceGuideAdapter;
import com.wellebex.search.netbiz.response.SearchVoiceGuideRes;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.MainRefreshVoiceRes;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音搜索主页
 */
public class VoiceSearchMainFragment extends WellebexBaseFragment implements IUserStatusListener, TextWatcher {

    /**
     * Created only when the config hint is non-empty, so it stays null when no guide entries are
     * configured.
     */
    private VoiceGuideAdapter guideAdapter;

    /**
     * Visible in the idle layout and hidden in the result layout; also hidden while a press is
     * recording.
     */
    @InjectView
    private ListView voiceGuideLv;

    /**
     * 输入提示
     */
    @InjectView
    private LinearLayout voiceInputLL;

    /**
     * 音频波动效果
     */
    @InjectView
    private ImageView voiceInputImg;

    /**
     * Shows the recognized sentence. It is cleared on each new press and when the close icon is
     * tapped.
     */
    @InjectView
    private TextView voiceSearchTv;

    /**
     * 关闭语音输入提示
     */
    @InjectView
    private ImageView voiceCloseImg;

    /**
     * 语音输入提示
     */
    @InjectView
    private TextView voiceSearchTipTv;

    /**
     * Page title, visible in the idle layout and hidden while recording or showing a result.
     */
    @InjectView
    private TextView voiceSearchTitleTv;

    /**
     * Filled from a doctor-search result. It is reset to an empty string on every new press. When
     * non-empty at progress event 1119 it takes priority over every other field and triggers the
     * doctor search.
     */
    private String docName;
    /**
     * Filled from a section-search result and also reset on every new press. At event 1119 it is
     * checked only after docName is found empty, and it is sent to both the doctor list and the
     * registration notice.
     */
    private String sectName;
    /**
     * Set only in the navigation branch of the engine listener, and not cleared when a new press
     * starts. It is one of the three conditions for opening a guide result screen.
     */
    private String department;
    /**
     * Spoken-reply text taken from the embedded JSON of a navigation result; it is passed as "tts"
     * to the guide result screen.
     */
    private String tts;
    /**
     * Serialized "pos" object of a navigation result. When non-empty at event 1119 it selects the
     * interactive result screen over the guide result screen, so the Diagnosis branches set it to
     * an empty string.
     */
    private String posJson;
    /**
     * Serialized "Diagnosis" object. It is kept only to test for emptiness at event 1119; the
     * screen itself receives title, description and detail.
     */
    private String diagnosisJson;
    /**
     * The Diagnosis "detail" array as JSON text, forwarded to the guide result screen under the
     * key "detail".
     */
    private String detailJson;
    private String title;
    private String description;
    private String picUrl;
    /**
     * Text of a navigation result, read in the engine listener; it is forwarded to both result
     * screens under the key "text".
     */
    private String recognizedText;
    /**
     * Starts idle, becomes recognizing on progress 1102 and returns to idle on 1119 or after a
     * cancel. The touch listener reads it to decide whether a press starts, stops or cancels.
     */
    private AsrStatus asrStatus = AsrStatus.idle;

    /**
     * Stays null until permissions are granted and startRecognition runs. For this reason the
     * close handler and onStop check for null before stopping it.
     */
    private CloudEngine asrEngine;
    /**
     * Receives the trimmed full recognition text through parseText. Its own status and error
     * callbacks do nothing.
     */
    private OfflineEngine nluEngine;

    /**
     * 识别引擎语言
     */
    private static String[] languageCodes = new String[] { "cn", "en", "co" };
    /**
     * 采样率
     */
    private static int[] sampleRates = new int[] { 100, 16000, 8000 };
    /**
     * Static, so the chosen index is shared by every instance of this fragment. With 0 it selects
     * the first entry of sampleRates.
     */
    private static int sampleRateIndex = 0;
    /**
     * Static like sampleRateIndex; 0 selects "cn" from languageCodes.
     */
    private static int languageIndex = 0;

    /**
     * 识别结果
     */
    private StringBuffer resultBuffer;

    /**
     * Set to 3 by the navigation branches. Event 1119 requires it to equal 3 before opening a
     * guide result. It is reset to 0 after each 1119 branch and by any progress type the switch
     * does not list.
     */
    private int intentType = 0;

    /**
     * 录音识别状态
     */
    enum AsrStatus {
            idle, // 未开始录音
            recording, // 录音时间
            recognizing // 已录音，音频识别中
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_voicesearch_main;
    }

    @Override
    public void onLogin() {
        // Closes the hosting activity as soon as a user logs in.
        activity.finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void initViews() {
        // Both registrations are undone in onDestroy. The EventBus registration is what lets
        // MainRefreshVoiceRes events reach onEventMainThread.
        WellebexUserManager.getInstance().addStatusListener(this);
        EventBus.getDefault().register(this);

        // 语音搜索页面底部文字引导
        String voiceGuide = SysConfigCache.getConfigValue(DynamicConfigEnum.REGISTER_VOICE_SEARCHINPUT_HINT);
        // The value is expected to be an object holding a "list" array of {title, content}
        // entries. For {"list":[{"title":"A","content":"B"}]} the list ends up with one entry
        // whose title is A and whose content is B.
        if (!StringUtils2.isEmpty(voiceGuide)) {
            List<SearchVoiceGuideRes> voiceGuideList = new ArrayList<SearchVoiceGuideRes>();
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;
            try {
                jsonObject = new JSONObject(voiceGuide);
                jsonArray = jsonObject.getJSONArray("list");
                // If an entry is malformed, the JSONException ends the loop. Entries parsed before
                // it stay in voiceGuideList, and later ones are dropped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    SearchVoiceGuideRes searchVoiceGuide = new SearchVoiceGuideRes();
                    JSONObject guide = jsonArray.getJSONObject(i);
                    String title = guide.getString("title");
                    String content = guide.getString("content");
                    searchVoiceGuide.setTitle(title);
                    searchVoiceGuide.setContent(content);
                    voiceGuideList.add(searchVoiceGuide);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The list is made visible whenever the config value is non-empty, even when parsing
            // produced no entries.
            voiceGuideLv.setVisibility(View.VISIBLE);
            guideAdapter = new VoiceGuideAdapter(activity, voiceGuideList);
            voiceGuideLv.setAdapter(guideAdapter);
        }

        // Recognition setup waits for the permission result. Until the request is granted no
        // engine exists and the input area has no touch listener.
        requestPermissions();

        voiceCloseImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Restores the idle layout but keeps the tip hidden, then clears the shown text.
                // Both engines are checked for null because they exist only after permissions were
                // granted.
                voiceSearchTitleTv.setVisibility(View.VISIBLE);
                voiceSearchTipTv.setVisibility(View.GONE);
                voiceGuideLv.setVisibility(View.VISIBLE);
                voiceInputLL.setVisibility(View.VISIBLE);
                voiceCloseImg.setVisibility(View.GONE);
                voiceSearchTv.setVisibility(View.GONE);
                voiceSearchTv.setText("");

                if (asrEngine != null) {
                    asrEngine.stop();
                }
                if (nluEngine != null) {
                    nluEngine.stop();
                }
            }
        });
    }

    /**
     * 按住语音
     */
    public DebouncedTouchListener voiceTouchListener = new DebouncedTouchListener() {

        // Handles the whole press gesture on the input area. A press while idle starts recording,
        // a release or cancel stops it, and other actions only restore the idle layout.
        @Override
        public boolean onDebouncedTouch(View v, MotionEvent event) {
            // A fresh press clears docName and sectName so that a previous search cannot trigger
            // navigation at the next 1119 event. resultBuffer is never null here, because this
            // listener is attached only after startRecognition created it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (asrStatus == AsrStatus.idle) {
                    voiceSearchTv.setText("");
                    docName = "";
                    sectName = "";
                    voiceSearchTitleTv.setVisibility(View.GONE);
                    voiceSearchTipTv.setVisibility(View.GONE);
                    voiceGuideLv.setVisibility(View.GONE);
                    voiceCloseImg.setVisibility(View.VISIBLE);
                    voiceInputLL.setVisibility(View.VISIBLE);
                    voiceSearchTv.setVisibility(View.VISIBLE);
                    resultBuffer.delete(0, resultBuffer.length());
                    // Options 1044, 1008 and 1004 are reapplied before every start. With both
                    // indexes at 0, option 1044 receives sampleRates[0] and option 1004 receives
                    // "cn".
                    asrEngine.setOption(1044, sampleRates[sampleRateIndex]);
                    asrEngine.setOption(1008, "patientGuide");
                    asrEngine.setOption(1004, languageCodes[languageIndex]);
                    asrEngine.start();
                    voiceInputImg.setVisibility(View.VISIBLE);
                } else {
                    // A press that arrives while not idle either ends an ongoing recording or, in
                    // the recognizing state set by progress 1102, abandons the recognition in
                    // progress.
                    if (asrStatus == AsrStatus.recording) {
                        stopListening();
                        voiceSearchTitleTv.setVisibility(View.VISIBLE);
                        voiceSearchTipTv.setVisibility(View.VISIBLE);
                        voiceGuideLv.setVisibility(View.VISIBLE);
                        voiceCloseImg.setVisibility(View.GONE);
                        voiceInputLL.setVisibility(View.VISIBLE);
                        voiceSearchTv.setVisibility(View.GONE);
                        voiceInputImg.setVisibility(View.GONE);
                    } else {
                        // Cancelling and forcing the state back to idle lets the next press start
                        // a new recording right away, without waiting for event 1119.
                        asrEngine.cancel();
                        asrStatus = AsrStatus.idle;
                        voiceSearchTitleTv.setVisibility(View.VISIBLE);
                        voiceSearchTipTv.setVisibility(View.VISIBLE);
                        voiceGuideLv.setVisibility(View.VISIBLE);
                        voiceInputLL.setVisibility(View.VISIBLE);
                        voiceCloseImg.setVisibility(View.GONE);
                        voiceSearchTv.setVisibility(View.GONE);
                        voiceInputImg.setVisibility(View.GONE);
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Releasing the finger stops the recording, and the result arrives later through
                // the engine listener. Until then the idle layout is shown.
                stopListening();
                voiceSearchTitleTv.setVisibility(View.VISIBLE);
                voiceSearchTipTv.setVisibility(View.VISIBLE);
                voiceGuideLv.setVisibility(View.VISIBLE);
                voiceInputLL.setVisibility(View.VISIBLE);
                voiceCloseImg.setVisibility(View.GONE);
                voiceSearchTv.setVisibility(View.GONE);
                voiceInputImg.setVisibility(View.GONE);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Finger motion while holding keeps the recording going.
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture, such as the system taking over the touch, is treated the
                // same as a release.
                stopListening();
                voiceSearchTitleTv.setVisibility(View.VISIBLE);
                voiceSearchTipTv.setVisibility(View.VISIBLE);
                voiceGuideLv.setVisibility(View.VISIBLE);
                voiceInputLL.setVisibility(View.VISIBLE);
                voiceCloseImg.setVisibility(View.GONE);
                voiceSearchTv.setVisibility(View.GONE);
                voiceInputImg.setVisibility(View.GONE);
            } else {
                // Any other action restores the idle layout without stopping the engine.
                voiceSearchTitleTv.setVisibility(View.VISIBLE);
                voiceSearchTipTv.setVisibility(View.VISIBLE);
                voiceGuideLv.setVisibility(View.VISIBLE);
                voiceInputLL.setVisibility(View.VISIBLE);
                voiceCloseImg.setVisibility(View.GONE);
                voiceSearchTv.setVisibility(View.GONE);
                voiceInputImg.setVisibility(View.GONE);
            }

            // Every action is reported as consumed.
            return true;
        }
    };

    /**
     * Reacts only to request id 1104. A grant starts recognition, and a non-empty denial list
     * opens the permission settings dialog.
     */
    private PermissionUtils.PermissionResultListener permissionCallback = new PermissionUtils.PermissionResultListener() {

        @Override
        public void onPermissionIsNull(int requestId) {

        }

        @Override
        public void onPermissionGranted(int requestId, boolean isAllGranted) {
            if (requestId == 1104) {
                startRecognition();
            }
        }

        @Override
        public void onPermissionDenied(int requestId, List<String> deniedList) {
            // An empty or missing denial list is ignored, so no dialog appears.
            if (ListUtils.isEmpty(deniedList)) {
                return;
            }
            if (requestId == 1104) {
                DataMaskUtil.showPermissionSettingDialog(activity, 1104, "", "请开通语音相关权限", "", "确定");
            }
        }

    };

    /**
     * 解析识别结果
     * 
     * @param result
     */
    private void parseAsrResult(String result) {
        // Handles results that lack net_asr or net_nlu. It reads the first entry of the "net_asr"
        // array and takes its "history" value as the domain. If the message has no net_asr array,
        // getJSONArray throws and the catch below ends the method with nothing changed.
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        JSONObject asr = null;
        try {
            jsonObject = new JSONObject(result);
            jsonArray = jsonObject.getJSONArray("net_asr");
            asr = jsonArray.getJSONObject(0);
            String domain = asr.getString("history");

            // Doctor and section domains both read docName and then sectName from
            // semantic.intent.properties. If sectName is missing, docName is already set when
            // getString throws, and the layout changes below are skipped.
            if (domain.equals("com.unisound.xiehe.doctorsearch") || domain.equals("com.unisound.xiehe.sectschsearch")) {
                String docNameText = asr.getString("text");
                voiceSearchTv.setText(docNameText);
                JSONObject semantic = asr.getJSONObject("semantic");
                JSONObject intent = semantic.getJSONObject("intent");
                JSONObject properties = intent.getJSONObject("properties");
                docName = properties.getString("docName");
                sectName = properties.getString("sectName");

                voiceSearchTitleTv.setVisibility(View.GONE);
                voiceSearchTipTv.setVisibility(View.GONE);
                voiceGuideLv.setVisibility(View.GONE);
                voiceCloseImg.setVisibility(View.VISIBLE);
                voiceInputLL.setVisibility(View.GONE);
                voiceSearchTv.setVisibility(View.VISIBLE);
            } else if (domain.equals("cn.yunzhisheng.medical.navi")) {
                // Unlike the navigation branch in the engine listener, this branch sets neither
                // department nor recognizedText. Event 1119 therefore uses whatever values those
                // fields already hold.
                intentType = 3;
                String naviText = asr.getString("text");
                voiceSearchTv.setText(naviText);

                JSONObject semantic = asr.getJSONObject("semantic");
                JSONObject intent = semantic.getJSONObject("intent");
                String httpinput = intent.toString();
                int endIndex = httpinput.indexOf("}\"");
                // This cuts an embedded JSON string out of the intent's text. The cut runs from
                // the first "{ to just before the first }", drops every backslash, then closes it
                // with }. Example: {"x":"{\"tts\":\"hi\"}"} becomes {"tts":"hi" and then
                // {"tts":"hi"}. If either marker is absent, substring throws
                // StringIndexOutOfBoundsException, which the catch of this method absorbs,
                // skipping the rest of this result.
                StringBuffer json = new StringBuffer(httpinput.substring(httpinput.indexOf("\"{") + 1, endIndex).replaceAll("\\\\", ""));
                json.append("}");

                // Both branch tests are substring checks on the extracted text, so "pos": anywhere
                // in it, even nested, selects this branch. Because pos is tested first, text
                // containing both keys is handled as pos.
                if (json.toString().contains("pos\":")) {
                    JSONObject eventsJson = new JSONObject(json.toString());
                    // getString and getJSONObject throw when a key is absent. Fields assigned
                    // before the throw keep their new values, and the layout is left unchanged.
                    tts = eventsJson.getString("tts");
                    JSONObject posJsonObject = eventsJson.getJSONObject("pos");
                    posJson = posJsonObject.toString();
                    title = posJsonObject.getString("title");
                    description = posJsonObject.getString("description");
                    picUrl = posJsonObject.getString("picurl");
                    voiceSearchTitleTv.setVisibility(View.GONE);
                    voiceSearchTipTv.setVisibility(View.GONE);
                    voiceGuideLv.setVisibility(View.GONE);
                    voiceCloseImg.setVisibility(View.VISIBLE);
                    voiceInputLL.setVisibility(View.GONE);
                } else if (json.toString().contains("Diagnosis\":")) {
                    JSONObject eventsJson = new JSONObject(json.toString());
                    tts = eventsJson.getString("tts");
                    JSONObject diagnosisJsonObject = eventsJson.getJSONObject("Diagnosis");
                    diagnosisJson = diagnosisJsonObject.toString();
                    // Clearing posJson makes event 1119 choose the guide result screen instead of
                    // the interactive one.
                    posJson = "";
                    title = diagnosisJsonObject.getString("title");
                    description = diagnosisJsonObject.getString("description");
                    JSONArray detailsJsonArray = diagnosisJsonObject.getJSONArray("detail");
                    detailJson = detailsJsonArray.toString();
                    voiceSearchTitleTv.setVisibility(View.GONE);
                    voiceSearchTipTv.setVisibility(View.GONE);
                    voiceGuideLv.setVisibility(View.GONE);
                    voiceCloseImg.setVisibility(View.VISIBLE);
                    voiceInputLL.setVisibility(View.GONE);
                } else {
                    // When neither key is present, the result fields are cleared and the idle
                    // layout is shown. intentType stays 3, but with posJson and diagnosisJson
                    // empty the guide condition at 1119 still fails.
                    recognizedText = "";
                    posJson = "";
                    diagnosisJson = "";
                    detailJson = "";
                    tts = "";
                    title = "";
                    description = "";
                    picUrl = "";
                    voiceSearchTitleTv.setVisibility(View.VISIBLE);
                    voiceSearchTipTv.setVisibility(View.VISIBLE);
                    voiceGuideLv.setVisibility(View.VISIBLE);
                    voiceInputLL.setVisibility(View.VISIBLE);
                    voiceCloseImg.setVisibility(View.GONE);
                    voiceSearchTv.setVisibility(View.GONE);
                }

            } else if (domain.equals("cn.yunzhisheng.error")) {
                // The error domain clears the listed fields and returns to the idle layout.
                // diagnosisJson and detailJson are not touched here.
                recognizedText = "";
                posJson = "";
                tts = "";
                title = "";
                description = "";
                picUrl = "";
                voiceSearchTitleTv.setVisibility(View.VISIBLE);
                voiceSearchTipTv.setVisibility(View.VISIBLE);
                voiceGuideLv.setVisibility(View.VISIBLE);
                voiceInputLL.setVisibility(View.VISIBLE);
                voiceCloseImg.setVisibility(View.GONE);
                voiceSearchTv.setVisibility(View.GONE);
            }
        } catch (JSONException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    /**
     * 搜索医生
     */
    private void searchDoctor() {
        // 搜索医生
        SystemSetRequest.getMyDoctorList(activity, docName, sectName, new IHttpRequestListener<MyDortorRes>() {
            // The list is the set of doctors matching docName and sectName.
            @Override
            public void onSuccess(MyDortorRes result, List<MyDortorRes> list, String msg) {
                // No match restores the idle layout with the tip visible, so the user can speak
                // again.
                if (ListUtils.isEmpty(list)) {
                    voiceSearchTitleTv.setVisibility(View.VISIBLE);
                    voiceSearchTipTv.setVisibility(View.VISIBLE);
                    voiceGuideLv.setVisibility(View.VISIBLE);
                    voiceInputLL.setVisibility(View.VISIBLE);
                    voiceCloseImg.setVisibility(View.GONE);
                    voiceSearchTv.setVisibility(View.GONE);
                } else {
                    // These parameters are built for both outcomes but are used only when more
                    // than one doctor matches.
                    ParamMap params = new ParamMap();
                    params.put("docName", docName);
                    params.put("sectName", sectName);
                    params.put("voiceSearchFlag", true);
                    // With exactly one match the doctor detail opens directly under request code
                    // 1009, using that entry's id, name and hospital id. With, for example, three
                    // matches the voice-search doctor list opens instead under request code 1008
                    // with the search terms.
                    if (list.size() == 1) {
                        ParamMap bundle = new ParamMap();
                        bundle.put("doc32Id", list.get(0).getDocId());
                        bundle.put("docName", list.get(0).getName());
                        bundle.putLong("hosId", list.get(0).getHosId());
                        activity.startActivityForResultByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), 1009, bundle);
                    } else {
                        activity.startActivityForResultByActionWithParams(SearchActionConstants.ACTION_VOICESEARCH_DOCTORLIST.val(), 1008, params);
                    }
                }
            }

            @Override
            public void onFail(String errorId, String message) {
                // A request failure shows the same idle layout as an empty result.
                voiceSearchTitleTv.setVisibility(View.VISIBLE);
                voiceSearchTipTv.setVisibility(View.VISIBLE);
                voiceGuideLv.setVisibility(View.VISIBLE);
                voiceInputLL.setVisibility(View.VISIBLE);
                voiceCloseImg.setVisibility(View.GONE);
                voiceSearchTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 挂号须知界面
     */
    private void openRegisterNotice() {
        // Only sectName is forwarded. This path runs only when docName is empty, because event
        // 1119 checks docName first. regType is passed as the number 0, and intermedicaltype as
        // the string "0".
        ParamMap params = new ParamMap();
        params.put("sectName", sectName);
        params.put("voiceSearchFlag", true);
        params.put("regType", 0);
        params.put("intermedicaltype", "0");
        activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_NOTICE.val(), params);
    }

    /**
     * 开始识别
     * 
     */
    private void startRecognition() {
        // Runs once per permission grant and replaces any earlier engine instances. The buffer is
        // created before the touch listener is attached, because ACTION_DOWN clears it.
        voiceSearchTipTv.setVisibility(View.GONE);
        resultBuffer = new StringBuffer();
        voiceInputLL.setOnTouchListener(voiceTouchListener);

        String appKey = getString(R.string.wellebex_app_yunhe_appkey);
        String secrect = getString(R.string.wellebex_app_yunhe_appsecret);

        // Both engines are built with the app key and secret read from string resources.
        asrEngine = new CloudEngine(activity, appKey, secrect);
        // Options 1076 on the recognizer and 2020 on the offline engine are set once per engine,
        // before its listener is attached and before init.
        asrEngine.setOption(1076, Boolean.TRUE);

        nluEngine = new OfflineEngine(activity, appKey, secrect);
        nluEngine.setOption(2020, 2);

        // Status and error callbacks of the offline engine are ignored, so its failures do not
        // change the screen.
        nluEngine.setListener(new EngineErrorListener() {

            @Override
            public void onStatus(int type) {

            }

            @Override
            public void onError(int type, String message) {

            }
        });
        // init is called after the listener is set. The recognizer follows the same order at the
        // end of this method.
        nluEngine.init("");

        asrEngine.setListener(new AsrResultListener() {

            @Override
            public void onError(int error, String message) {

            }

            @Override
            public void onResult(int type, String message) {
                // Only type 1201 is handled; after it, control falls into the default case, which
                // just breaks.
                switch (type) {
                case 1201:
                    // The wave image is hidden as soon as any result arrives, including a null
                    // one.
                    voiceInputImg.setVisibility(View.GONE);
                    if (message != null) {
                        // Messages that hold both keys are parsed here from the first "net_nlu"
                        // entry. All other messages go to parseAsrResult, which reads "net_asr"
                        // instead.
                        if (message.contains("net_asr") && message.contains("net_nlu")) {
                            String netNlu;
                            JSONObject jsonObject = null;
                            JSONObject objectResult = null;
                            JSONArray arrayResult = null;
                            try {
                                jsonObject = new JSONObject(message);
                                arrayResult = jsonObject.getJSONArray("net_nlu");
                                objectResult = arrayResult.getJSONObject(0);
                                netNlu = objectResult.getString("history");
                                // The "docName" test runs on the whole serialized entry. A match
                                // anywhere, even inside the text, leads to the nested lookup,
                                // which throws into the catch if the path is absent.
                                if (netNlu.equals("com.unisound.xiehe.doctorsearch")) {
                                    intentType = 0;
                                    voiceSearchTv.setVisibility(View.VISIBLE);
                                    String docNameText = objectResult.getString("text");
                                    voiceSearchTv.setText(docNameText);

                                    String httpinput = objectResult.toString();
                                    if (httpinput.contains("docName")) {
                                        JSONObject semantic = objectResult.getJSONObject("semantic");
                                        JSONObject intent = semantic.getJSONObject("intent");
                                        JSONObject properties = intent.getJSONObject("properties");
                                        docName = properties.getString("docName");
                                    } else {
                                        docName = "";
                                    }

                                    voiceSearchTitleTv.setVisibility(View.GONE);
                                    voiceSearchTipTv.setVisibility(View.GONE);
                                    voiceGuideLv.setVisibility(View.GONE);
                                    voiceCloseImg.setVisibility(View.VISIBLE);
                                    voiceInputLL.setVisibility(View.GONE);
                                } else if (netNlu.equals("com.unisound.xiehe.sectschsearch")) {
                                    intentType = 0;
                                    voiceSearchTv.setVisibility(View.VISIBLE);
                                    String sectNameText = objectResult.getString("text");
                                    voiceSearchTv.setText(sectNameText);

                                    String httpinput = objectResult.toString();
                                    if (httpinput.contains("sectName")) {
                                        JSONObject semantic = objectResult.getJSONObject("semantic");
                                        JSONObject intent = semantic.getJSONObject("intent");
                                        JSONObject properties = intent.getJSONObject("properties");
                                        sectName = properties.getString("sectName");
                                    } else {
                                        sectName = "";
                                    }

                                    voiceSearchTitleTv.setVisibility(View.GONE);
                                    voiceSearchTipTv.setVisibility(View.GONE);
                                    voiceGuideLv.setVisibility(View.GONE);
                                    voiceCloseImg.setVisibility(View.VISIBLE);
                                    voiceInputLL.setVisibility(View.GONE);
                                } else if (netNlu.equals("cn.yunzhisheng.medical.navi")) {
                                    // getString("department") throws when the key is missing. That
                                    // skips the rest of this branch and the full-result check
                                    // below.
                                    intentType = 3;
                                    voiceSearchTv.setVisibility(View.VISIBLE);
                                    recognizedText = objectResult.getString("text");
                                    voiceSearchTv.setText(recognizedText);

                                    JSONObject semantic = objectResult.getJSONObject("semantic");
                                    JSONObject intent = semantic.getJSONObject("intent");
                                    department = intent.getString("department");
                                    String httpinput = intent.toString();
                                    int endIndex = httpinput.indexOf("}\"");
                                    // This uses the same cut-out of the embedded JSON string as
                                    // parseAsrResult, with the same failure when a marker is
                                    // missing.
                                    StringBuffer json = new StringBuffer(httpinput.substring(httpinput.indexOf("\"{") + 1, endIndex).replaceAll("\\\\", ""));
                                    json.append("}");
                                    // Branch choice and field handling match parseAsrResult. Here,
                                    // though, department and recognizedText were already set
                                    // above.
                                    if (json.toString().contains("pos\":")) {
                                        JSONObject eventsJson = new JSONObject(json.toString());
                                        tts = eventsJson.getString("tts");
                                        JSONObject posJsonObject = eventsJson.getJSONObject("pos");
                                        posJson = posJsonObject.toString();
                                        title = posJsonObject.getString("title");
                                        description = posJsonObject.getString("description");
                                        picUrl = posJsonObject.getString("picurl");
                                        voiceSearchTitleTv.setVisibility(View.GONE);
                                        voiceSearchTipTv.setVisibility(View.GONE);
                                        voiceGuideLv.setVisibility(View.GONE);
                                        voiceCloseImg.setVisibility(View.VISIBLE);
                                        voiceInputLL.setVisibility(View.GONE);
                                    } else if (json.toString().contains("Diagnosis\":")) {
                                        JSONObject eventsJson = new JSONObject(json.toString());
                                        tts = eventsJson.getString("tts");
                                        JSONObject diagnosisJsonObject = eventsJson.getJSONObject("Diagnosis");
                                        diagnosisJson = diagnosisJsonObject.toString();
                                        posJson = "";
                                        title = diagnosisJsonObject.getString("title");
                                        description = diagnosisJsonObject.getString("description");
                                        JSONArray detailsJsonArray = diagnosisJsonObject.getJSONArray("detail");
                                        detailJson = detailsJsonArray.toString();
                                        voiceSearchTitleTv.setVisibility(View.GONE);
                                        voiceSearchTipTv.setVisibility(View.GONE);
                                        voiceGuideLv.setVisibility(View.GONE);
                                        voiceCloseImg.setVisibility(View.VISIBLE);
                                        voiceInputLL.setVisibility(View.GONE);
                                    } else {
                                        recognizedText = "";
                                        posJson = "";
                                        diagnosisJson = "";
                                        detailJson = "";
                                        tts = "";
                                        title = "";
                                        description = "";
                                        picUrl = "";
                                        voiceSearchTitleTv.setVisibility(View.VISIBLE);
                                        voiceSearchTipTv.setVisibility(View.VISIBLE);
                                        voiceGuideLv.setVisibility(View.VISIBLE);
                                        voiceInputLL.setVisibility(View.VISIBLE);
                                        voiceCloseImg.setVisibility(View.GONE);
                                        voiceSearchTv.setVisibility(View.GONE);
                                    }
                                } else if (netNlu.equals("cn.yunzhisheng.error")) {
                                    recognizedText = "";
                                    posJson = "";
                                    tts = "";
                                    title = "";
                                    description = "";
                                    picUrl = "";
                                    voiceSearchTitleTv.setVisibility(View.VISIBLE);
                                    voiceSearchTipTv.setVisibility(View.VISIBLE);
                                    voiceGuideLv.setVisibility(View.VISIBLE);
                                    voiceInputLL.setVisibility(View.VISIBLE);
                                    voiceCloseImg.setVisibility(View.GONE);
                                    voiceSearchTv.setVisibility(View.GONE);
                                }
                                // This check runs after every domain branch. A full result
                                // therefore shows the result layout even when a branch above chose
                                // the idle one. A missing "result_type", or a non-string
                                // recognition_result, throws and is swallowed by the catch.
                                if (objectResult.getString("result_type").equals("full")) {
                                    String text = (String) objectResult.get("recognition_result");
                                    // The trimmed sentence is handed to the offline engine. Its
                                    // callbacks do nothing, so the screen is not changed by that
                                    // engine.
                                    nluEngine.parseText(text.trim());
                                    voiceSearchTitleTv.setVisibility(View.GONE);
                                    voiceSearchTipTv.setVisibility(View.GONE);
                                    voiceGuideLv.setVisibility(View.GONE);
                                    voiceInputLL.setVisibility(View.GONE);
                                    voiceCloseImg.setVisibility(View.VISIBLE);
                                    voiceSearchTv.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            parseAsrResult(message);
                        }
                    } else {
                        // A null message clears the result fields and shows the idle layout.
                        recognizedText = "";
                        posJson = "";
                        tts = "";
                        title = "";
                        description = "";
                        picUrl = "";
                        voiceSearchTitleTv.setVisibility(View.VISIBLE);
                        voiceSearchTipTv.setVisibility(View.VISIBLE);
                        voiceGuideLv.setVisibility(View.VISIBLE);
                        voiceInputLL.setVisibility(View.VISIBLE);
                        voiceCloseImg.setVisibility(View.GONE);
                        voiceSearchTv.setVisibility(View.GONE);
                    }

                default:
                    break;
                }

            }

            @Override
            public void onProgress(int type, int progress) {
                switch (type) {
                // Event 1119 marks the end of recognition. The checks run in priority order:
                // docName first, then sectName, then department together with pos or diagnosis
                // data and an intentType of 3, and finally the idle layout. For example, docName
                // "" with sectName "X" opens the registration notice.
                case 1119:
                    // 识别流程结束，根据解析结果跳转
                    asrStatus = AsrStatus.idle;
                    voiceSearchTv.requestFocus();
                    if (!StringUtils2.isEmpty(docName)) {
                        voiceInputImg.setVisibility(View.GONE);
                        voiceCloseImg.setEnabled(true);
                        voiceSearchTitleTv.setVisibility(View.GONE);
                        voiceSearchTipTv.setVisibility(View.GONE);
                        voiceGuideLv.setVisibility(View.GONE);
                        voiceCloseImg.setVisibility(View.VISIBLE);
                        voiceInputLL.setVisibility(View.GONE);
                        voiceSearchTv.setVisibility(View.VISIBLE);
                        searchDoctor();
                        intentType = 0;
                    } else if (!StringUtils2.isEmpty(sectName)) {
                        voiceInputImg.setVisibility(View.GONE);
                        voiceCloseImg.setEnabled(true);
                        voiceSearchTitleTv.setVisibility(View.GONE);
                        voiceSearchTipTv.setVisibility(View.GONE);
                        voiceGuideLv.setVisibility(View.GONE);
                        voiceCloseImg.setVisibility(View.VISIBLE);
                        voiceInputLL.setVisibility(View.GONE);
                        voiceSearchTv.setVisibility(View.VISIBLE);
                        openRegisterNotice();
                        intentType = 0;
                    } else if (!StringUtils2.isEmpty(department)
                            && (!StringUtils2.isEmpty(posJson) || !StringUtils2.isEmpty(diagnosisJson))
                            && 3 == intentType) {
                        voiceInputImg.setVisibility(View.GONE);
                        voiceCloseImg.setEnabled(true);
                        voiceSearchTitleTv.setVisibility(View.GONE);
                        voiceSearchTipTv.setVisibility(View.GONE);
                        voiceGuideLv.setVisibility(View.GONE);
                        voiceCloseImg.setVisibility(View.VISIBLE);
                        voiceInputLL.setVisibility(View.GONE);
                        voiceSearchTv.setVisibility(View.VISIBLE);
                        // A non-empty posJson opens the interactive result screen with text,
                        // title, description and picurl. Otherwise the guide result screen opens
                        // with text, tts, title, description and detail.
                        if (!StringUtils2.isEmpty(posJson)) {
                            ParamMap params = new ParamMap();
                            params.put("text", recognizedText);
                            params.put("title", title);
                            params.put("description", description);
                            params.put("picurl", picUrl);
                            activity.startActivityByActionWithParams(SearchActionConstants.ACTION_VOICESEARCH_INTERESULT.val(), params);
                        } else {
                            ParamMap params = new ParamMap();
                            params.put("text", recognizedText);
                            params.put("tts", tts);
                            params.put("title", title);
                            params.put("description", description);
                            params.put("detail", detailJson);
                            activity.startActivityByActionWithParams(SearchActionConstants.ACTION_VOICESEARCH_GUIDERESULT.val(), params);
                        }
                        // Each branch resets intentType so that a later press without a navigation
                        // result cannot reach the guide screen.
                        intentType = 0;
                    } else {
                        voiceSearchTitleTv.setVisibility(View.VISIBLE);
                        voiceSearchTipTv.setVisibility(View.VISIBLE);
                        voiceGuideLv.setVisibility(View.VISIBLE);
                        voiceInputLL.setVisibility(View.VISIBLE);
                        voiceCloseImg.setVisibility(View.GONE);
                        voiceSearchTv.setVisibility(View.GONE);
                        intentType = 0;
                    }
                    break;
                case 1122:
                    break;
                case 1101:
                case 1104:
                    break;
                case 1102:
                    // From this point a press on the input area cancels recognition instead of
                    // stopping a recording.
                    asrStatus = AsrStatus.recognizing;
                    break;
                case 1103:
                    // The recognizer itself asked for the recording to stop. This uses the same
                    // stop call as a finger release.
                    stopListening();
                    break;

                default:
                    // Any other progress type clears intentType. If such an event arrives between
                    // a navigation result and 1119, the guide screen is not opened.
                    intentType = 0;
                    break;
                }
            }
        });
        asrEngine.init("");
    }

    /**
     * 获取权限
     */
    private void requestPermissions() {
        PermissionHelper2.createRequest(activity)
                .addPermission(Manifest.permission.RECORD_AUDIO)
                .addPermission(Manifest.permission.READ_PHONE_STATE)
                .startRequest(new PermissionHelper.PermissionResultCallback() {

                    @Override
                    public void onComplete(@NonNull HashMap<String, Integer> permissionResult, int requestCode) {
                        if (permissionResult.containsValue(PackageManager.PERMISSION_DENIED)) {
                            DataMaskUtil.showPermissionSettingDialog(activity, 1104, "", "请开通语音相关权限", "", "确定");
                        } else {
                            startRecognition();
                        }
                    }
                }, 1104);
    }

    /**
     * asrEngine must not be null. Both callers, the touch listener and progress event 1103, run
     * only after startRecognition created it.
     */
    public void stopListening() {
        asrEngine.stop();
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in initViews before the base class tears down.
        WellebexUserManager.getInstance().removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Following the EventBus onEventMainThread convention, this runs on the main thread. It
     * restores the idle layout with the tip hidden.
     */
    public void onEventMainThread(MainRefreshVoiceRes mainRefreshVoiceRes) {
        voiceSearchTitleTv.setVisibility(View.VISIBLE);
        voiceSearchTipTv.setVisibility(View.GONE);
        voiceGuideLv.setVisibility(View.VISIBLE);
        voiceInputLL.setVisibility(View.VISIBLE);
        voiceCloseImg.setVisibility(View.GONE);
        voiceSearchTv.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Each time the page resumes, for example when returning from a result or doctor screen,
        // it shows the idle layout with the tip hidden.
        super.onResume();
        // 重置语音搜索界面
        voiceSearchTitleTv.setVisibility(View.VISIBLE);
        voiceSearchTipTv.setVisibility(View.GONE);
        voiceGuideLv.setVisibility(View.VISIBLE);
        voiceInputLL.setVisibility(View.VISIBLE);
        voiceCloseImg.setVisibility(View.GONE);
        voiceSearchTv.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // 页面不可见时停止语音录入
        if (asrEngine != null) {
            // Both engines are stopped when the page is no longer visible. The null checks cover
            // the case where permissions were never granted.
            asrEngine.stop();
        }
        if (nluEngine != null) {
            nluEngine.stop();
        }
    }

    /**
     * The TextWatcher callbacks are empty; the shown code does not register this fragment as a
     * watcher on any field.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
