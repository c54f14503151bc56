/*
 * Drives the two-sided identity card capture and recognition screen: each side is photographed
 * through a permission chain, checked on return, then both images are sent for recognition. A tap
 * on a capture button records the side in currentPicSide and requests camera permission. Once
 * granted, it requests storage permission, and once that is granted it launches the capture screen
 * with request code 19 (front) or 20 (back). onActivityResult verifies the file, shows it, and
 * stores its path in preferences under "frontP" or "backP". Submit reads those paths back, applies
 * a preference-based attempt limit, recognizes the front then the back, and opens the information
 * supplement screen with the front-side results.
 */
package com.wellebex.systemset.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.SystemsetActionConstants;
import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.R;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.UserOCRInfoRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.config3.SysConfigCache;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：   用户身份证识别(ocr)主界面
 */
public class UserOCRTransactMainActivity extends WellebexBaseActivity implements
        IUserStatusListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    @InjectView
    private ImageView idPicIvFront;//身份证正面照片显示

    @InjectView
    private ImageView takeFrontPicBtn; // 拍摄正面照片按钮

    @InjectView
    private ImageView idPicIvBack; //身份证反面照片显示

    @InjectView
    private ImageView takeBackPicBtn; // 拍摄反面照片按钮

    @InjectView
    private LinearLayout takeFrontPicAgainBtn;  // 重新拍摄正面照片按钮

    @InjectView
    private LinearLayout takeBackPicAgainBtn;  // 重新拍摄反面照片按钮

    @InjectView
    private RoundCornerButton transactBtnSubmit; // 提交按钮，转过程界面

    @InjectView
    private TextView idExampleTvOne; // 拍摄照片示例文字提示
    @InjectView
    private TextView idExampleTvTwo; // 拍摄照片示例文字提示
    @InjectView
    private TextView idPicTopTipTv; // 顶部提示文字

    /**
     * Boxed so that onSaveInstanceState can tell an unset value apart and save 0 for it;
     * readIntentExtras sets -1 when the intent lacks the extra.
     */
    private Integer patientCardType; // 多卡类型

    private boolean addPatientEnter; //是否从添加就诊人入口进入

    private String infoSupplementType; //补充信息类型
    private String patientCardName; // 多卡名称
    private String patId; // 就诊人id
    private String patientName;
    private String patientPhone;
    private String patientIDCard;

    /**
     * Assigned just before the capture screen is launched, written to instance state so it
     * survives recreation, and cleared if the returned file is missing or unreadable.
     */
    private String frontPicPath; //身份证正面照片的路径
    private String backPicPath; //身份证反面照片的路径
    private MaterialDialog loadingDialog;

    private boolean reservedFlag;
    /**
     * Both limits stay 0 unless the SYSTEMSET_OCRPARAMS_HINT config parses; with ocrControlNum at
     * 0 the submit handler never enters the limited branch.
     */
    private int ocrControlTime; //OCR 限制时长
    private int ocrControlNum; //OCR 限制次数


    /**
     * Restores the values written by onSaveInstanceState under the same keys; a missing
     * patientCardType comes back as 0 from getInt.
     */
    @Override
    protected void onCreateExtra(Bundle bundle) {
        // 获取参数(就诊人id)
        patId = bundle.getString("patId");
        // 获取参数(多卡类型)
        patientCardType = bundle.getInt("patientCardType");
        // The photo paths are restored so a capture result arriving after recreation can still
        // find the file it asked the capture screen to write.
        frontPicPath = bundle.getString("frontPicPath");
        backPicPath = bundle.getString("backPicPath");
    }

    /**
     * 获取布局文件的id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_ocrtransact_main;
    }

    /**
     * 初始化事件相关
     */
    @Override
    protected void initEvents() {
        // Registration is paired with removeStatusListener in onDestroy, so onLogin can close this
        // screen while it is alive.
        WellebexUserManager.getInstance().addStatusListener(this);
        // 默认状态 (初始界面)
        showDefaultState();
        // 接口参数取值
        if (readIntentExtras()) {
            // readIntentExtras always returns true, so these listeners and the config reads below
            // run on every start.
            takeFrontPicBtn.setOnClickListener(clickListener);
            takeBackPicBtn.setOnClickListener(clickListener);
            takeFrontPicAgainBtn.setOnClickListener(clickListener);
            takeBackPicAgainBtn.setOnClickListener(clickListener);
            transactBtnSubmit.setOnClickListener(clickListener);

            // The config is expected to be a JSON array whose first object carries both limits as
            // strings; an empty or malformed value leaves both limits at 0.
            String reservedQueryParamsJson = SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_OCRPARAMS_HINT);
            if (!StringUtils2.isEmpty(reservedQueryParamsJson)) {
                try {
                    JSONArray jsonArray = new JSONArray(reservedQueryParamsJson);//字符串转成json数组
                    try {
                        // On an empty array getJSONObject(0) throws JSONException, which the inner
                        // catch handles, so the limits stay at 0.
                        JSONObject json = jsonArray.getJSONObject(0);
                        if (json != null) {
                            ocrControlTime = Integer.valueOf(json.getString("ocrControlTime"));
                            // The count is read from the key "ocrControlMum" exactly as spelled
                            // here.
                            ocrControlNum = Integer.valueOf(json.getString("ocrControlMum"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The top tip text comes from dynamic config and is passed through toDisplayText
            // before being shown.
            String reservedQueryParams = SysConfigCache.getConfigValue(DynamicConfigEnum.OCR_TIP_HINT);
            idPicTopTipTv.setText(StringUtils2.toDisplayText(reservedQueryParams));

        }

    }

    @Override
    public void onLogin() {
        // A login event closes this screen.
        finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void finish() {
        // Dismissing a showing dialog before finish keeps its window from outliving the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 19 is the front capture started by startFrontPicCapture; the result only signals
        // success, and the image is read from the path chosen before launch.
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            if (!StringUtils2.isEmpty(frontPicPath)) {
                // The path is persisted here because the submit handler reads paths from
                // preferences, not from the fields.
                PreferenceUtils.put("frontP", frontPicPath);
                try {
                    frontPicFile = new File(frontPicPath);
                    if (frontPicFile.exists()) {
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        imageLoader.displayImage("file://" + frontPicPath, idPicIvFront,
                                ImageOptionsUtil.getDisplayOptions(R.drawable.wellebex_transact_id_pic_example));
                        takeFrontPicBtn.setVisibility(View.GONE); // 隐藏拍摄照片按钮,显示照片和再次拍摄按钮
                        idExampleTvOne.setVisibility(View.GONE); // 隐藏示例提示文字
                        takeFrontPicAgainBtn.setVisibility(View.VISIBLE);// 显示再次拍摄按钮
                    } else {
                        // Clearing both path and file makes the submit check fail until the front
                        // is captured again.
                        frontPicFile = null;
                        frontPicPath = null;
                        ToastHelper.showToast(this, R.string.wellebex_pat_card_transact_id_take_pic_empty_hint);
                    }
                } catch (Exception e) {
                    frontPicFile = null;
                    frontPicPath = null;
                    ToastHelper.showToast(this, R.string.wellebex_pat_card_transact_id_take_pic_exception_hint);
                }

            } else {
                // An OK result with no path means the path field was lost, so only a failure toast
                // is shown and the view stays unchanged.
                ToastHelper.showToast(this, R.string.wellebex_pat_card_transact_id_take_pic_fail_hint);
            }
        } else if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            // Same handling as the front side, for the back image captured with code 20.
            if (!StringUtils2.isEmpty(backPicPath)) {
                PreferenceUtils.put("backP", backPicPath);
                try {
                    backPicFile = new File(backPicPath);
                    if (backPicFile.exists()) {
                        ImageLoader imageLoader = ImageLoader.getInstance();
                        imageLoader.displayImage("file://" + backPicPath, idPicIvBack,
                                ImageOptionsUtil.getDisplayOptions(R.drawable.wellebex_transact_id_pic_example_back));
                        takeBackPicBtn.setVisibility(View.GONE); // 隐藏拍摄照片按钮,显示照片和再次拍摄按钮
                        idExampleTvTwo.setVisibility(View.GONE); // 隐藏示例提示文字
                        takeBackPicAgainBtn.setVisibility(View.VISIBLE);// 显示再次拍摄按钮
                    } else {
                        backPicFile = null;
                        backPicPath = null;
                        ToastHelper.showToast(this, R.string.wellebex_pat_card_transact_id_take_pic_empty_hint);
                    }
                } catch (Exception e) {
                    backPicFile = null;
                    backPicPath = null;
                    ToastHelper.showToast(this, R.string.wellebex_pat_card_transact_id_take_pic_exception_hint);
                }

            } else {
                ToastHelper.showToast(this, R.string.wellebex_pat_card_transact_id_take_pic_fail_hint);
            }
        } else if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            // 1009 equals 0x3f1, the code used to start the information supplement screen, so a
            // successful result there also closes this screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener added in initEvents and drops the dialog reference.
        WellebexUserManager.getInstance().removeStatusListener(this);
        if (loadingDialog != null) {
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is intercepted; returning false without calling super
        // skips the default back handling, while every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 重写返回键监听 取消系统默认返回操作
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 点击事件
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Both the first-capture and retake buttons of a side set the same currentPicSide, 0
            // for front and 1 for back, and take the same permission path.
            if (v.getId() == R.id.takeFrontPicBtn) {//拍摄身份证正面照按钮
                currentPicSide = 0;
                requestCameraPermission();
            } else if (v.getId() == R.id.takeBackPicBtn) {//拍摄身份证反面照按钮
                currentPicSide = 1;
                requestCameraPermission();
            } else if (v.getId() == R.id.takeFrontPicAgainBtn) {//重新拍摄身份证正面照按钮
                currentPicSide = 0;
                requestCameraPermission();
            } else if (v.getId() == R.id.takeBackPicAgainBtn) {//重新拍摄身份证反面照按钮
                currentPicSide = 1;
                requestCameraPermission();
            } else if (v.getId() == R.id.transactBtnSubmit) {
                //提交按钮 上传身份证正反面照片进行OCR识别
                frontPicPath = PreferenceUtils.getString("frontP");
                // Paths come from preferences, but the file fields are only set by a successful
                // capture result in this instance, so both checks must pass for each side.
                backPicPath = PreferenceUtils.getString("backP");

                if (StringUtils2.isEmpty(frontPicPath) || frontPicFile == null || StringUtils2.isEmpty(backPicPath) || backPicFile == null) {
                    //正反面照片任一未拍摄则弹框提示
                    new MaterialDialog.Builder(UserOCRTransactMainActivity.this)
                            .theme(Theme.LIGHT)
                            .content(R.string.wellebex_pat_card_transact_id_pic_empty_hint)
                            .positiveText(android.R.string.ok)
                            .positiveColor(UserOCRTransactMainActivity.this.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                            .show();
                } else {
                    // 如果照片不为空，调用OCR识别接口
                    String frontPicBase64Code = ImageHelper.encodeBitmapToBase64(ImageHelper.loadRotatedBitmap(frontPicPath));
                    // The window start, limit start, attempt count and limited flag all live in
                    // preferences, so limits persist across screen instances.
                    long lastOCRTime = PreferenceUtils.getLong("verifyOCRTime");//开始计数的时间
                    long lastOCRLimitTime = PreferenceUtils.getLong("verifyOCRLimitTime");//上次被限制的时间
                    int ocrNumber = PreferenceUtils.getInt("verifyOCRNumber");//已记录的OCR识别次数
                    boolean sendLimited = PreferenceUtils.getBoolean("verifyOCRTimit");
                    // Counts of 0 and -1 both mean no attempt is recorded yet, so the window start
                    // is reset to now.
                    ocrTryCount = ocrNumber;

                    if (ocrTryCount == 0 || ocrTryCount == -1) {
                        //尚未计数时，重置开始计数的时间
                        PreferenceUtils.put("verifyOCRTime", System.currentTimeMillis());
                    }
                    // Rate limit: ocrControlNum attempts are allowed within ocrControlTime
                    // minutes, counted from "verifyOCRTime". For example, with 3 attempts and 10
                    // minutes, a fourth tap within 10 minutes of the first counted tap enters the
                    // limited state. Taps during the next 10 minutes only show the toast. After
                    // that, the next tap resets the counters. If the config was missing, both
                    // limits stay 0 and no limit applies.
                    if (ocrControlNum > 0 && ocrTryCount >= ocrControlNum) {
                        //次数达到配置的上限
                        if (!sendLimited && System.currentTimeMillis() - lastOCRTime <= ocrControlTime * 60 * 1000) {
                            //在配置时长内达到上限，记录限制时间并进入限制状态
                            PreferenceUtils.put("verifyOCRLimitTime", System.currentTimeMillis());
                            PreferenceUtils.put("verifyOCRTimit", Boolean.TRUE);//将本地存储设置为被限制
                            ToastHelper.showToast(UserOCRTransactMainActivity.this, "请求频繁，请稍后重试");
                        } else {
                            // The window is converted from minutes to milliseconds; with
                            // ocrControlTime 10 this is 10*60*1000 = 600000 ms since the limit was
                            // recorded.
                            if (System.currentTimeMillis() - lastOCRLimitTime > ocrControlTime * 60 * 1000) {
                                // 限制时间已过，次数清0并重新计时
                                PreferenceUtils.put("verifyOCRTimit", Boolean.FALSE);//将本地存储设置为未被限制
                                // Resetting only clears the counters; this tap sends no request,
                                // so the user must tap submit again.
                                PreferenceUtils.put("verifyOCRNumber", 0);//将保存的次数归零
                                PreferenceUtils.put("verifyOCRTime", System.currentTimeMillis());
                            } else {
                                ToastHelper.showToast(UserOCRTransactMainActivity.this, "请求频繁，请稍后重试");
                            }
                        }

                    } else {
                        // The attempt is counted before the request is sent, so failed or rejected
                        // recognitions still use up an attempt.
                        ocrTryCount++;
                        //本地存储的识别次数+1
                        PreferenceUtils.put("verifyOCRTimit", Boolean.FALSE);//将本地存储设置为未被限制
                        PreferenceUtils.put("verifyOCRNumber", ocrTryCount);//记录保存的次数
                        // showProgress is matched by dismissProgress on every outcome of both
                        // requests.
                        showProgress(UserOCRTransactMainActivity.this);

                        //ocr识别
                        SystemSetRequest.recognizeIdCard(UserOCRTransactMainActivity.this, "10", frontPicBase64Code, "face", new IHttpRequestListener<UserOCRInfoRes>() {
                            @Override
                            public void onSuccess(UserOCRInfoRes res, List<UserOCRInfoRes> abNetResultattachList, String message) {
                                // Only a non-null front result triggers the back request; a null
                                // result shows the recognition error dialog instead.
                                if (res != null) {
                                    ocrResult = res;
                                    // The back image is encoded only after the front succeeds,
                                    // using the path reloaded from preferences at the start of
                                    // submit.
                                    String backPicBase64Code = ImageHelper.encodeBitmapToBase64(ImageHelper.loadRotatedBitmap(backPicPath));
                                    SystemSetRequest.recognizeIdCard(UserOCRTransactMainActivity.this, "10", backPicBase64Code, "back", new IHttpRequestListener<UserOCRInfoRes>() {
                                        @Override
                                        public void onSuccess(UserOCRInfoRes res, List<UserOCRInfoRes> abNetResultattachList, String message) {
                                            // The next screen gets the patient fields from the
                                            // intent plus name, card number, address and folk from
                                            // the stored front result.
                                            dismissProgress();

                                            Intent intent = new Intent(SystemsetActionConstants.ACTION_SYSTEMSET_INFOSUPPLEMENT_VIEW.val());
                                            intent.putExtra("patId", patId);
                                            intent.putExtra("patientName", patientName);
                                            intent.putExtra("patientIDCard", patientIDCard);
                                            intent.putExtra("patientPhone", patientPhone);
                                            intent.putExtra("infosupptype", infoSupplementType);
                                            intent.putExtra("realName", ocrResult.getName());
                                            intent.putExtra("identityCard", ocrResult.getIdCardNo());
                                            intent.putExtra("addr", ocrResult.getAddr());
                                            intent.putExtra("folk", ocrResult.getFolk());
                                            intent.setPackage(getPackageName());
                                            // 0x3f1 is 1009; an OK result for it finishes this
                                            // activity in onActivityResult.
                                            startActivityForResult(intent, 0x3f1);
                                        }

                                        @Override
                                        public void onFail(String errorCode, String errorMsg) {
                                            // A failed back request only hides the progress; the
                                            // user can submit again, within the attempt limit.
                                            dismissProgress();
                                        }
                                    });
                                } else {
                                    dismissProgress();
                                    new MaterialDialog.Builder(UserOCRTransactMainActivity.this)
                                            .theme(Theme.LIGHT)
                                            .content(R.string.wellebex_pat_card_transact_id_pic_error_hint)
                                            .positiveText(android.R.string.ok)
                                            .positiveColor(UserOCRTransactMainActivity.this.getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                                            .show();
                                }

                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {
                                // A failed front request only hides the progress, and the
                                // incremented count remains.
                                dismissProgress();
                            }
                        });


                    }


                }


            }
        }
    };

    /**
     * 执行保存身份证背面照片流程
     */
    private void startBackPicCapture() {
        // The directory is created on demand so the capture screen can write the file to the path
        // chosen here.
        String dirPath = ImageHelper.getIdPicDirectory(UserOCRTransactMainActivity.this);
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The file name is built from patId with the side marker "B"; the path is stored before
        // launch because onActivityResult reads it.
        backPicPath = dirPath + ImageHelper.buildImageFileName(patId, "B");

        ParamMap paramMap = new ParamMap();
        // The source value matches the request code 20, which onActivityResult uses to route the
        // result to the back side.
        paramMap.put("source", 20);
        paramMap.put("fileName", backPicPath);
        startActivityForResultByActionWithParams(SystemsetActionConstants.ACTION_SYSTEMSET_USEROCRTRANSACTPIC_VIEW.val(), 20, paramMap);
    }


    /**
     * 执行保存身份证正面照片流程
     */
    private void startFrontPicCapture() {
        // Mirrors startBackPicCapture for the front side, using marker "F" and source and request
        // code 19.
        String dirPath = ImageHelper.getIdPicDirectory(UserOCRTransactMainActivity.this);
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        frontPicPath = dirPath + ImageHelper.buildImageFileName(patId, "F");

        ParamMap paramMap = new ParamMap();
        paramMap.put("source", 19);
        paramMap.put("fileName", frontPicPath);
        startActivityForResultByActionWithParams(SystemsetActionConstants.ACTION_SYSTEMSET_USEROCRTRANSACTPIC_VIEW.val(), 19, paramMap);

    }


    /**
     * 获取传入参数
     */
    private boolean readIntentExtras() {
        // When the intent is present these values replace any restored in onCreateExtra, including
        // patId, which names the photo files.
        Intent intent = getIntent();
        if (intent != null) {
            addPatientEnter = intent.getBooleanExtra("addPatientEnter", false);
            patId = intent.getStringExtra("patId");
            // -1 marks an absent card type, distinct from the 0 that onCreateExtra yields.
            patientCardType = intent.getIntExtra("patientCardType", -1);
            patientCardName = intent.getStringExtra("patientCardName");
            patientName = intent.getStringExtra("patientName");
            patientIDCard = intent.getStringExtra("patientIDCard");
            infoSupplementType = intent.getStringExtra("infosupptype");
            patientPhone = intent.getStringExtra("patientPhone");
        }
        // The result is always true, including when there is no intent.
        return true;
    }

    /*************
     * 权限申请相关
     ************/

    private static final int STORAGE_PERMISSION_REQUEST_CODE = 1;
    /**
     * These codes let the shared permission callback tell the camera step from the storage step.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 2;
    /**
     * Set by the click handler before the permission chain starts, and read when storage
     * permission is granted to pick the side to capture.
     */
    private int currentPicSide = 0; //拍照的身份证正反面 0-正面 1-反面

    /**
     * 权限申请回调
     */
    private PermissionUtils.PermissionResultListener permissionCallback = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionIsNull(int requestCode) {
            // 权限数组为空
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
            // With nothing reported as denied there is nothing to explain, so no settings dialog
            // is shown.
            if (ListUtils.isEmpty(deniedPermissions)) {
                return;
            }
            switch (requestCode) {
                case CAMERA_PERMISSION_REQUEST_CODE://相机访问权限
                    // The settings dialog reuses the same request code and callback, so a grant
                    // after returning from settings resumes the chain at the same step.
                    PermissionUtils.showAppSettingsDialogForResult(UserOCRTransactMainActivity.this, PermissionUtils.getPermissionMessage(deniedPermissions),
                            CAMERA_PERMISSION_REQUEST_CODE, permissionCallback);
                    break;
                case STORAGE_PERMISSION_REQUEST_CODE://文件存储访问权限
                    PermissionUtils.showAppSettingsDialogForResult(UserOCRTransactMainActivity.this, PermissionUtils.getPermissionMessage(deniedPermissions),
                            STORAGE_PERMISSION_REQUEST_CODE, permissionCallback);
                    break;
            }
        }

        @Override
        public void onPermissionGranted(int requestCode, boolean actionFlag) {
            switch (requestCode) {
                case CAMERA_PERMISSION_REQUEST_CODE://相机访问权限
                    // Camera permission alone does not start capture; storage permission is
                    // requested next.
                    requestStoragePermission();
                    break;
                case STORAGE_PERMISSION_REQUEST_CODE://文件存储访问权限
                    // Capture starts only at the end of the chain, once both permissions are
                    // granted, for the side recorded at click time.
                    if (currentPicSide == 0) { //正面
                        startFrontPicCapture();
                    } else if (currentPicSide == 1) { //反面
                        startBackPicCapture();
                    }

                    break;
            }
        }
    };

    /**
     * 文件存储权限
     */
    public void requestStoragePermission() {
        // Requests read and write storage together under one code; the callback gets the result.
        PermissionUtils.requestPermissions(
                this,
                STORAGE_PERMISSION_REQUEST_CODE,
                permissionCallback,
                PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 申请相机使用权限
     */
    public void requestCameraPermission() {
        // First step of the capture chain started by every capture and retake button.
        PermissionUtils.requestPermissions(
                this,
                CAMERA_PERMISSION_REQUEST_CODE,
                permissionCallback,
                PermissionUtils.PermissionEnums.PERMISSION_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // System results are forwarded to PermissionUtils, which reports them through
        // permissionCallback.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("patId", patId);
        // A null card type is saved as 0 because putInt needs a primitive.
        outState.putInt("patientCardType", patientCardType == null ? 0 : patientCardType);
        outState.putString("frontPicPath", frontPicPath);
        outState.putString("backPicPath", backPicPath);
        super.onSaveInstanceState(outState);
    }


    /***************************详细数据****************************/
    private File frontPicFile;  //身份证正面照片
    /**
     * Only a successful capture result in this instance sets these file fields, and submit
     * requires both to be non-null.
     */
    private File backPicFile;  //身份证反面照片
    /**
     * Holds the front-side recognition result between the two requests; its fields fill the extras
     * for the next screen.
     */
    private UserOCRInfoRes ocrResult;  //ocr识别结果信息
    /**
     * Mirrors the "verifyOCRNumber" preference; it is loaded from it and written back to it on
     * each counted attempt.
     */
    private int ocrTryCount = 0; //OCR识别次数记录

}
