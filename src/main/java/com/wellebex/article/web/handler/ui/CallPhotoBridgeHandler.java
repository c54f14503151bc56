/*
 * Handles a web-page bridge call that takes a photo with the system camera or picks one from the
 * gallery. handler parses the request, keeps its callback, and shows a two-item chooser or acts on
 * the type field directly. onChoosePicMethod creates a new target file in the image cache
 * directory, passes its path to the activity when the activity implements JsResultCallback, keeps
 * it in takePhotoFile and then requests permissions. The shared mPermissionGrant listener opens
 * the camera or gallery once access is granted. Results return to the activity under request codes
 * 3002 for the camera and 3003 for the gallery.
 */
package com.wellebex.article.web.handler.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.wellebex.article.util.FileCacheUtils;
import com.wellebex.article.web.entity.request.JsPhotoEntity;
import com.wellebex.article.web.handler.base.BaseBridgeHandler;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.jsbridge.WellebexCallBackFunction;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.tencent.smtt.sdk.ValueCallback;

import app.jsbridge.callback.JsResultCallback;

import java.io.File;
import java.util.List;

public class CallPhotoBridgeHandler extends BaseBridgeHandler implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Request codes that mPermissionGrant switches on after a grant: 1 leads to openAlbum and 2
     * leads to openCamera.
     */
    private static final int REQUEST_CODE_STORAGE_READ_WRITE = 1;
    private static final int REQUEST_CODE_CAMERA = 2;//调用相机操作
    /**
     * Chooser callbacks that onReceiveValue answers once and then clears; the array form is used
     * on API 21 and above, and the single-Uri form below that.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;
    private static final String JS_PHOTO_TAKE = "take";
    private static final String JS_PHOTO_SELECT = "select";
    /**
     * Built once and reused; its callbacks read the function field, so they answer whichever
     * request came last.
     */
    private Dialog selectPhotoDialog = null;
    /**
     * Callback of the request in progress; handler sets it, it is cleared on failure and in
     * onDestroy, and the cancel and permission-denied paths reply through it.
     */
    private WellebexCallBackFunction function = null;
    private File file;
    private String imageName;
    /**
     * Target file for the camera, replaced on every choice; openCamera reads it, so
     * onChoosePicMethod must run before any camera grant.
     */
    private File takePhotoFile;

    /**
     * Returns true only when the external storage state is MEDIA_MOUNTED; otherwise it shows a
     * toast and answers any pending chooser callback with null.
     */
    private boolean hasSDcard() {
        boolean hasSDcard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!hasSDcard) {
            ToastHelper.showToast(mParent, "请插入手机存储卡再使用本功能");
            onReceiveValue(null);
        }
        return hasSDcard;
    }

    /**
     * which follows the chooser's item order: 0 is the camera, 1 is the gallery, and any other
     * value only prepares the file; the missing directory is created, and the activity learns the
     * path before any permission prompt.
     */
    private void onChoosePicMethod(int which, WellebexCallBackFunction function) {
        String cacheDir = FileCacheUtils.getCacheImageDir(mParent);
        file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        imageName = FileCacheUtils.createImageFileName();
        if (mParent instanceof JsResultCallback) {
            ((JsResultCallback) mParent).onResult(function, cacheDir + imageName);
        }
        takePhotoFile = new File(cacheDir + imageName);
        switch (which) {
            //相机
            case 0:
                requetCameraPermission();
                break;
            //从相册选择
            case 1:
                requetStoragePermission();
                break;
            default:
                break;
        }
    }

    /**
     * 如果用户没有选择文件
     */
    private void onReceiveValue(Uri mUri) {
        // On API 21 and above, a null Uri is delivered as a null array rather than as an array
        // holding null; each callback is set to null after one call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMessageArray != null) {
                Uri[] uris = {mUri};
                mUploadMessageArray.onReceiveValue(mUri == null ? null : uris);
                mUploadMessageArray = null;
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(mUri);
                mUploadMessage = null;
            }
        }
    }

    public CallPhotoBridgeHandler(CustomWebView mWebView, WellebexBaseActivity mParent) {
        super(mWebView, mParent);
    }

    /**
     * 打开图库
     */
    private void openAlbum() {
        // Stops here when storage is not mounted, after hasSDcard has shown the toast.
        if (!hasSDcard()) {
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");//相片类型
        intent.setAction(Intent.ACTION_PICK);//Pick an item from the data
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);//从所有图片中进行选择
        // The picked image returns to the activity under request code 3003.
        mParent.startActivityForResult(intent, 3003);
    }

    /**
     * 调起相机拍照
     */
    private void openCamera() {
        Uri uri;
        // From API 24 a file Uri can't be passed to another app, so a FileProvider content Uri
        // with the authority "package name + .provider" is used; older versions use the file Uri
        // directly.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(mParent, mParent.getApplicationContext().getPackageName() + ".provider", takePhotoFile);
        } else {
            uri = Uri.fromFile(takePhotoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        // Camera 1 is requested when it exists; otherwise the intent still goes out if camera 0
        // exists, and only when neither exists is the toast shown and the launch skipped.
        if (DataMaskUtil.hasCamera(1)) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        } else if (!DataMaskUtil.hasCamera(0)) {
            ToastHelper.showToast(mParent, "摄像头不可用");
            return;
        }
        // The captured image returns under request code 3002, already written to takePhotoFile.
        mParent.startActivityForResult(intent, 3002);
    }

    @Override
    public void handler(String data, WellebexCallBackFunction function) {
        // Stored before anything can throw, so the dialog and permission callbacks reply to this
        // request.
        this.function = function;
        try {
            // Any exception from checkHosId or from parsing goes to the catch below and fails the
            // call with the exception's message.
            checkHosId(data, function);
            JsPhotoEntity entity = JSON.parseObject(data, JsPhotoEntity.class);
            // 当未传type参数时，调出拍照和从相册选择弹框
            if (entity.getType() == null) {
                // Built only on first use; later requests show the same dialog.
                if (selectPhotoDialog == null) {
                    selectPhotoDialog = new MaterialDialog.Builder(mParent)
                            .theme(Theme.LIGHT)
                            .items(new CharSequence[]{"拍照", "从相册中选择"})
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    onChoosePicMethod(which, CallPhotoBridgeHandler.this.function);
                                }
                            })
                            .cancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    callBackFail(CallPhotoBridgeHandler.this.function, "用户主动取消");
                                }
                            })
                            .build();
                }
                if (selectPhotoDialog != null && !selectPhotoDialog.isShowing()) {
                    selectPhotoDialog.show();
                }
            } else {
                // "take" and "select" must match exactly, including case; any other non-null type
                // throws and is reported as "Wrong Type".
                if (JS_PHOTO_TAKE.equals(entity.getType())) {
                    onChoosePicMethod(0, function);
                } else if (JS_PHOTO_SELECT.equals(entity.getType())) {
                    onChoosePicMethod(1, function);
                } else {
                    throw new IllegalArgumentException("Wrong Type");
                }
            }
        } catch (Exception e) {
            // Clears the stored callback so later permission or cancel events don't reply for this
            // failed request, while the local argument still carries this failure reply.
            this.function = null;
            callBackFail(function, e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses a visible dialog and drops it and the callback before the base cleanup, so the
        // next request rebuilds the dialog.
        if (selectPhotoDialog != null) {
            if (selectPhotoDialog.isShowing()) {
                selectPhotoDialog.dismiss();
            }
            selectPhotoDialog = null;
        }
        function = null;
        super.onDestroy();
    }

    // *********************************** 动态权限相关 ********************************************
    private PermissionUtils.PermissionResultListener mPermissionGrant = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean shouldShowRequestPermissionRationale) {
            // Routes a grant by request code to the matching picker; unknown codes are ignored.
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:
                    openCamera();
                    break;
                case REQUEST_CODE_STORAGE_READ_WRITE:
                    openAlbum();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode) {

        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
            // Any denial fails the stored callback with the same message; function may already be
            // null if the request failed or the handler was destroyed.
            callBackFail(function, "权限被拒绝");
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to PermissionUtils together with mPermissionGrant, so a grant
        // or denial ends up in the listener above.
        PermissionUtils.onRequestPermissionsResult(mParent, requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * A grant under REQUEST_CODE_CAMERA leads to openCamera, which needs takePhotoFile already
     * set.
     */
    public void requetCameraPermission() {
        //请求拍照的时候需要在文件读写，相机权限都进行申请
        PermissionUtils.requestPermissions(mParent, REQUEST_CODE_CAMERA, mPermissionGrant, PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE, PermissionUtils.PermissionEnums.PERMISSION_CAMERA);
    }

    /**
     * The gallery path asks only for the two storage permissions, and a grant leads to openAlbum.
     */
    public void requetStoragePermission() {
        PermissionUtils.requestPermissions(mParent, REQUEST_CODE_STORAGE_READ_WRITE, mPermissionGrant, PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE);
    }
    // *********************************** 动态权限相关 ********************************************
}
