/*
 * Hosts the face-verification screens (recording, video upload and result) in one fragment
 * container. onCreate sets the theme from the sdk color mode and marks verification unfinished. It
 * then shows the record fragment directly, or on Android 6.0 and above first checks the camera,
 * microphone and phone-state permissions. A denial ends verification with 41000, 42000 or 43000
 * through finishVerify, which sets the sdk's finished flag so that onStop does not report again.
 * Leaving while unfinished reports 20000 and deletes the video and picture files. Later screens
 * are switched through replaceFragment.
 */
package com.webank.faceaction.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.webank.faceaction.R;
import com.webank.faceaction.tools.WbCloudFaceVerifySdk;
import com.webank.faceaction.ui.component.StatusBarUtils;
import com.webank.faceaction.ui.component.TipDialog;
import com.webank.faceaction.ui.upload.FaceRecordFragment;
import com.webank.faceaction.ui.upload.FaceResultFragment;
import com.webank.faceaction.ui.upload.UploadVideoFragment;
import com.webank.normal.tools.WLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 用来承载“拍摄录制中”，“视频上传中“，“活体结果上传中“三个界面
 */
public class FaceVerifyActivity extends Activity {

    /**
     * The constant names double as fragment tags in replaceFragment.
     */
    public enum FragmentType {
        FaceRecordFragment,
        UploadVideoFragment,
        FaceResultFragment,

    }
    private Context context;
    Activity activity;
    /**
     * Filled once in the static block below; replaceFragment creates instances by reflection, so
     * each mapped class needs a public no-argument constructor.
     */
    private static Map<FragmentType, Class<?>> fragmentClasses = new HashMap<FragmentType, Class<?>>();

    /**
     * Created lazily in checkPermissions, then reused, and dismissed and cleared whenever the
     * activity ends verification.
     */
    TipDialog permissionDialog;

    static {
        fragmentClasses.put(FragmentType.FaceRecordFragment, FaceRecordFragment.class);
        fragmentClasses.put(FragmentType.UploadVideoFragment, UploadVideoFragment.class);
        fragmentClasses.put(FragmentType.FaceResultFragment, FaceResultFragment.class);
    }

    private WbCloudFaceVerifySdk sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set color mode
        // 设置Theme
        sdk = WbCloudFaceVerifySdk.getInstance();
        // Any color mode other than "white" selects the black theme.
        int themeId = sdk.getColorMode().equals("white") ? R.style.wbcfMidFaceThemeWhite : R.style.wbcfMidFaceThemeBlack;
        setTheme(themeId);
        setContentView(R.layout.wbcfmid_face_verify_layout);
         applyGuideBackground();
        context = this;
        activity = this;
        // Reset at start so that onStop treats leaving the screen as abandonment until something
        // marks verification finished.
        sdk.setIsFinishedVerify(false);


        // Runtime permissions apply only from Android 6.0 (M); older versions got them at install
        // time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WLogger.d("FaceVerifyActivity", "begin askForPermission the sdk version is" + Build.VERSION.SDK_INT);
            checkPermissions();
        } else {
            WLogger.d("FaceVerifyActivity", "no need to askForPermission the sdk version is" + Build.VERSION.SDK_INT);
            showFaceRecordFragment();
        }
    }

    private void applyGuideBackground() {
        int guidBackgroundColor = getResources().getColor(R.color.wbcf_sdk_guide_bg);
        StatusBarUtils.setStatusBarColor(this, guidBackgroundColor);
    }

    @Override
    protected void onDestroy() {
        WLogger.d("FaceVerifyActivity", "Activity onDestroy");
        super.onDestroy();
        // Media files are deleted on destroy whatever the outcome.
        deleteMediaFiles(sdk.getVideoPath(),sdk.getPicPath());
    }

    @Override
    protected void onPause() {
        WLogger.d("FaceVerifyActivity", "Activity onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        WLogger.d("FaceVerifyActivity", "Activity onResume");
        super.onResume();
    }

    @Override
    protected void onStop() {
        WLogger.d("FaceVerifyActivity", "Activity onStop");
        super.onStop();
        // For example, pressing Home during recording leaves the flag false, so the listener gets
        // 20000 with "activity onStop", the files are deleted and the activity closes.
        if (!sdk.isFinishedVerify()) {
            WLogger.i("FaceVerifyActivity", "onPause quit faceVerify");

            deleteMediaFiles(sdk.getVideoPath(),sdk.getPicPath());

            if (sdk.getFaceVerifyResultForSecureListener() != null) {
                sdk.getFaceVerifyResultForSecureListener().onFinish(20000, false, null, "activity onStop", null, null);
            }
            if (permissionDialog != null) {
                permissionDialog.dismiss();
                permissionDialog = null;
            }
            finish();
        }
    }

    //结束界面
    private void finishVerify(int error, String reason) {
        // The flag is set before finish() so the onStop that follows does not report a second
        // result.
        sdk.setIsFinishedVerify(true);
        if (sdk.getFaceVerifyResultForSecureListener() != null) {
            sdk.getFaceVerifyResultForSecureListener().onFinish(error, false, null, reason, null, null);
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        finish();
    }

    /**
     * Null or empty paths are skipped, missing files are ignored, and a failed delete is only
     * logged.
     */
    private static void deleteMediaFiles(String videoPath, String picPath){
        if(!TextUtils.isEmpty(videoPath)) {
            File videoFile=new File(videoPath);
            if (videoFile.exists()) {
                if (!videoFile.delete()) {
                    WLogger.i("video file detele failed!");
                }
            }
        }

        if(!TextUtils.isEmpty(picPath)) {
            File videoFile=new File(picPath);
            if (videoFile.exists()) {
                if (!videoFile.delete()) {
                    WLogger.i("Picture file detele failed!");
                }
            }
        }
    }

    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // permission has been granted, continue as usual
            WLogger.w("FaceVerifyActivity", "already get permission,no need to ask!");
            // 初始化 fragmentFaceRecord
            showFaceRecordFragment();
        } else {
            WLogger.w("FaceVerifyActivity", "didnt get permission,ask for it!");
            // Permission is missing and must be requested.
            //如果没有请求摄像头或录音权限，则请求权限，否则认为权限被禁止再次请求可能不动弹框而且回调失败
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)) {
                WLogger.w("FaceVerifyActivity", "asking for it in dialog!");
                if (permissionDialog == null) {
                    //获取上下文
                    if (context == null) {
                        return;
                    }
                    //弹框提示是否开启权限
                    permissionDialog = new TipDialog(context).setTitle(getString(R.string.wbcf_tips)).setMessage(getString(R.string.wbcf_tips_open_permission)).setPositiveText(
                            getString(R.string.wbcf_go_set)).setNegativeText(getString(R.string.wbcf_cancle));
                    permissionDialog.setListener(new PermissionDialogListener(this));
                }
                // Showing a dialog on an activity that is finishing could fail, so it is skipped
                // then.
                if (!isFinishing()) {
                    permissionDialog.show();
                }
            } else {

                // The array order (camera, mic, phone state) fixes the indices of grantResults,
                // and 1024 is the code matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE},
                        1024);
            }
        }
    }

    /**
     * 请求权限回调
     *
     * @param requestCode  requestCode：申请权限的请求码
     * @param permissions  权限组
     * @param grantResults 权限申请结果，获取相应权限的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are checked in request order, and the first denial ends verification with its
        // code; for example, camera granted and mic denied gives 42000. An empty result array from
        // a cancelled request does nothing.
        switch (requestCode) {
            case 1024: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        WLogger.i("FaceVerifyActivity", "get camera permission!");
                        if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                            WLogger.i("FaceVerifyActivity", "get mic permission!");
                            if (grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                                WLogger.i("FaceVerifyActivity", "get read_phone permission!");
                            } else {
                                onPhonePermissionDenied();
                                break;
                            }
                        } else {
                            onMicPermissionDenied();
                            break;
                        }
                        WLogger.i("FaceVerifyActivity", "get all permission! Go on Verify!");
                        // 初始化 fragmentFaceRecord
                        showFaceRecordFragment();
                    } else {
                        onCameraPermissionDenied();
                    }
                }
                break;
            }
        }
    }

    private void onCameraPermissionDenied() {
        WLogger.e("FaceVerifyActivity", "Didn't get camera permission!");
        finishVerify(41000, "用户没有授权相机权限");
    }

    private void onMicPermissionDenied() {
        WLogger.e("FaceVerifyActivity", "Didn't get mic permission!");
        finishVerify(42000, "用户没有授权录音权限");
    }

    private void onPhonePermissionDenied() {
        WLogger.e("FaceVerifyActivity", "Didn't get read_phone permission!");
        finishVerify(43000, "用户没有授权读取手机状态权限");
    }

    private void showFaceRecordFragment() {
        FaceRecordFragment faceRecordFragment = new FaceRecordFragment();
         FragmentManager fragmentManager = getFragmentManager();
        // Added without a tag; only fragments placed by replaceFragment carry their type name as
        // tag.
        fragmentManager.beginTransaction().add(R.id.mid_fragment_container, faceRecordFragment).commit();
    }

    public void replaceFragment(FragmentType type, Bundle bundle) {

        WLogger.d("test", "replaceFragment");
        // An unmapped type or a failed instantiation is caught below, prints the trace, and leaves
        // the current fragment on screen.
        Class<?> fragmentClass = fragmentClasses.get(type);
        Fragment fragment = null;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
            if (bundle != null) {

                fragment.setArguments(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragmentFaceRecord = fragmentManager.findFragmentByTag(FragmentType.FaceRecordFragment.name());
        // When moving to the result screen, a record fragment found under its tag is removed in
        // the same transaction as the replace.
        if (type.equals(FragmentType.FaceResultFragment) && fragmentFaceRecord != null && fragmentFaceRecord instanceof FaceRecordFragment) {
            transaction = transaction.remove(fragmentFaceRecord);

        }
        // commitAllowingStateLoss lets the switch go ahead even after the activity state has been
        // saved, at the cost of losing it if that state is later restored.
        transaction.replace(R.id.mid_fragment_container, fragment, type.name()).commitAllowingStateLoss();


    }
}
