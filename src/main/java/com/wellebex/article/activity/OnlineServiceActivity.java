/*
 * Hosts the online customer-service web page and answers its image upload requests. initEvents
 * registers for user status changes, sets up the toolbar, configures the web view and loads the
 * service address from the system config cache. When the page asks for an image, the WebView's
 * callback is stored in uriArrayCallback on Lollipop and later, or in uriCallback on older
 * devices. A dialog then offers camera or album, a permission request follows, and
 * onActivityResult hands the result back through handleChosenFile or deliverFileResult.
 * Cancelling, permission denial, missing storage or an unresolved path all pass null to the stored
 * callback. Logging in closes the page.
 */
package com.wellebex.article.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.wellebex.article.R;
import com.wellebex.article.web.ModuleAdvertJavaScriptInterface;
import com.wellebex.article.web.ModuleAdvertWebChromeClient;
import com.wellebex.article.web.ModuleAdvertWebClient;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.bridge.utils.PhotoFileUtil;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.bridge.view.web.WebViewBridge;
import com.wellebex.bridge.view.web.FileChooserClient;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.base.BaseRequest;
import app.config3.SysConfigCache;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.List;

/**
 * 在线客服页面
 */
public class OnlineServiceActivity extends WellebexBaseActivity implements IUserStatusListener,
        ActivityCompat.OnRequestPermissionsResultCallback {
    @InjectView
    private CustomWebView webView;

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Only the field for the running SDK level is used, and each is set to null once a value has
     * been delivered.
     */
    private ValueCallback<Uri> uriCallback;// 5.0以下设备文件选择回调
    private ValueCallback<Uri[]> uriArrayCallback; // 5.0及以上设备文件选择回调

    /**
     * These codes tell the album and camera results apart in onActivityResult.
     */
    private final int captureRequestCode = 17;
    private final int pickRequestCode = 18;
    /**
     * Set by openCamera before the capture intent starts, and read back when the capture result
     * arrives.
     */
    private File cameraImageFile;

    /**
     * These codes route permission results in permissionCallback to the action that asked for
     * them.
     */
    private static final int REQUEST_STORAGE = 1; // 选择图片权限
    private static final int REQUEST_CAMERA = 2; // 拍照权限
    /**
     * A grant continues to the camera or the album, and a denial releases the pending web callback
     * with null. onPermissionIsNull does nothing.
     */
    private PermissionUtils.PermissionResultListener permissionCallback = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean isAllGranted) {
            switch (requestCode) {
                case REQUEST_CAMERA: {
                    openCamera();
                }
                break;
                case REQUEST_STORAGE: {
                    pickImage();
                }
                break;
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
            deliverFileResult(null);

        }

        @Override
        public void onPermissionIsNull(int requestCode) {

        }
    };

    /**
     * 从Uri获取文件路径，为了获取File对象。系统文件选择器和Camera会返回Uri对象，系统文件选择器返回的uri格式可以是：file://xx,content://yy。
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }

        String scheme = uri.getScheme();
        String filePath = null;

        if (scheme == null) {
            filePath = uri.getPath();
        } else if ("file".equals(scheme)) {
            filePath = uri.getPath();
        } else if ("content".equals(scheme)) {
            String[] filePathColumn = {MediaStore.Images.ImageColumns.DATA};

            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column, and the path
                    // then stays null.
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }

        return filePath;
    }

    /**
     * 处理已选择的文件
     */
    private void handleChosenFile(File file) {
        // A path that is not a regular file, such as a camera target the camera app never wrote,
        // is reported as no selection.
        if (!file.isFile()) {
            deliverFileResult(null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (uriArrayCallback == null) {
                return;
            }

            Uri[] uris = new Uri[]{Uri.fromFile(file)};
            uriArrayCallback.onReceiveValue(uris);

            // Cleared so a later result cannot answer the same callback a second time.
            uriArrayCallback = null;
        } else {
            if (uriCallback == null) {
                return;
            }

            Uri uri = Uri.fromFile(file);
            uriCallback.onReceiveValue(uri);

            uriCallback = null;
        }
    }

    /**
     * 文件选择结果
     */
    private void deliverFileResult(Uri fileUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (uriArrayCallback != null) {
                // A missing URI is passed as a null array, not as an array holding null.
                Uri[] uris = fileUri == null ? null : new Uri[]{fileUri};
                uriArrayCallback.onReceiveValue(uris);
                uriArrayCallback = null;
            }
        } else {
            if (uriCallback != null) {
                uriCallback.onReceiveValue(fileUri);
                uriCallback = null;
            }
        }
    }

    /**
     * 检查手机存储卡是否可用
     */
    private boolean checkExternalStorage() {
        // When storage is not mounted, the user is told and the pending callback is released here,
        // so callers only need to return.
        boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!isMounted) {
            ToastHelper.showToast(this, "请插入手机存储卡再使用本功能");

            deliverFileResult(null);
        }

        return isMounted;
    }

    /**
     * 显示文件选择对话框
     */
    private void showFileChooserDialog() {
        String[] items = new String[]{"拍摄", "从相册中选择"};

        // Dismissing the dialog without choosing counts as cancelling the upload.
        new AlertDialog.Builder(this).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                deliverFileResult(null);
            }
        }).setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onChooserItemSelected(which);
            }
        }).show();
    }

    /**
     * 对话框选择项目
     */
    private void onChooserItemSelected(int which) {
        // The indexes follow the order of the items array in showFileChooserDialog: 0 is the
        // camera and 1 is the album, so the two must change together.
        if (which == 0) {
            requestCameraPermission();
        } else if (which == 1) {
            requestStoragePermission();
        }
    }

    /**
     * 从相册中选取图片
     */
    private void pickImage() {
        // checkExternalStorage has already delivered null when it returns false.
        if (!checkExternalStorage()) {
            return;
        }

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        // The album returns a content URI, which onActivityResult turns into a file path with
        // getFilePathFromUri.
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(intent, pickRequestCode);
    }

    /**
     * 调用摄像头拍照
     */
    private void openCamera() {
        // Stored in the field before launching, because the capture result carries no path and
        // handleChosenFile reads the file from here.
        cameraImageFile = new File(PhotoFileUtil.getPhotoFilePath());
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(OnlineServiceActivity.this, getApplicationContext().getPackageName() + ".provider", cameraImageFile);
        } else {
            uri = Uri.fromFile(cameraImageFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        // If camera 1 is available it is requested as the facing. Otherwise camera 0 is used
        // without that extra, and when neither is available only a toast is shown and no camera is
        // launched.
        if (PhotoFileUtil.isCameraAvailable(1)) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        } else if (!PhotoFileUtil.isCameraAvailable(0)) {
            ToastHelper.showToast(this, "摄像头不可用");
            return;
        }

        startActivityForResult(intent, captureRequestCode);
    }

    private void setupWebView() {
        ModuleAdvertWebClient advertWebClient = new ModuleAdvertWebClient();
        WebViewBridge advertJavaScriptInterface = new ModuleAdvertJavaScriptInterface();
        // The interface gets its context and web view before the web client receives it.
        advertJavaScriptInterface.setContext(this);
        advertJavaScriptInterface.setCustomWebView(webView);
        advertWebClient.setJavascriptInterface(advertJavaScriptInterface);
        advertWebClient.setCustomWebView(webView);
        webView.setWebViewClient(advertWebClient);
        // 允许JS
        webView.getWebView().getSettings().setJavaScriptEnabled(true);
        webView.getWebView().setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // 设置localStorage可用
        webView.getWebView().getSettings().setDomStorageEnabled(true);
        // 自定义WebChromeClient
        FileChooserClient client = new ModuleAdvertWebChromeClient();
        client.setActivity(this);
        webView.setWebChromeClient(client);

        webView.setUseFailView(true);
        webView.setHeader(BaseRequest.buildHeaders(false));
        // Handles file chooser calls for both callback styles, routing only image requests into
        // the chooser dialog.
        webView.getWebView().setWebChromeClient(new WebChromeClient() {
            public void openImageChooser(ValueCallback<Uri> valueCallback) {
                openFileChooser(valueCallback, "image/*");
            }

            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {

                if (fileChooserParams == null || fileChooserParams.getAcceptTypes() == null
                        || fileChooserParams.getAcceptTypes().length <= 0
                        || !fileChooserParams.getAcceptTypes()[0].equals("image/*")) {
                    // 其它文件类型上传忽略
                    filePathCallback.onReceiveValue(null);

                    return true;
                }

                // An earlier callback that was never answered is released with null before the new
                // one replaces it.
                if (uriArrayCallback != null) {
                    uriArrayCallback.onReceiveValue(null);
                }
                uriArrayCallback = filePathCallback;
                showFileChooserDialog();

                return true;
            }

            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
                if (acceptType.equals("image/*")) {
                    if (uriCallback != null) {
                        uriCallback.onReceiveValue(null);
                    }
                    uriCallback = filePathCallback;
                    showFileChooserDialog();
                } else {
                    // 其它文件类型上传忽略
                    filePathCallback.onReceiveValue(null);
                }
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                // The capture hint is ignored, and the call is treated like the two-argument form.
                openFileChooser(filePathCallback, acceptType);
            }
        });
    }

    private void loadServiceAddress() {
        // 在线客服
        try {
            String serviceAddr = SysConfigCache.getConfigValue(DynamicConfigEnum.QUERY_ONLINE_SERVICE_ADDR);
            // A missing or empty address loads nothing, and any exception from the config read is
            // swallowed, leaving the page empty.
            if (!StringUtils2.isEmpty(serviceAddr)) {
                webView.loadPageUrl(serviceAddr);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_common_onlineservice_webview;
    }

    @Override
    protected void initEvents() {
        // Paired with the removal in onDestroy so the manager does not keep a listener for a
        // finished activity.
        WellebexUserManager.getInstance().addStatusListener(this);

        setupToolbarBack(wellebexToolBar);

        setupWebView();

        // 在线客服
        loadServiceAddress();
    }

    @Override
    public void onLogin() {
        // Logging in while this page is open closes it.
        this.finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case pickRequestCode:
                // The result code is not checked; a cancelled pick normally returns no Intent, so
                // the path is null and null is delivered.
                String filePath = data == null ? null : getFilePathFromUri(OnlineServiceActivity.this, data.getData());
                if (filePath == null) {
                    // 未选择图片或无法解析路径
                    deliverFileResult(null);
                    break;
                }
                File file = new File(filePath);

                handleChosenFile(file);

                break;
            case captureRequestCode:
                // Success here depends only on whether the camera wrote to cameraImageFile, which
                // handleChosenFile checks with isFile.
                handleChosenFile(cameraImageFile);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionUtils reports the outcome through permissionCallback, which continues to the
        // camera or album or delivers null.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }


    public void requestCameraPermission() {
        // The camera request asks for both storage permissions along with the camera, and a grant
        // leads to openCamera.
        PermissionUtils.requestPermissions(this, REQUEST_CAMERA, permissionCallback,
                PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE,
                PermissionUtils.PermissionEnums.PERMISSION_CAMERA);
    }

    public void requestStoragePermission() {
        // A grant leads to pickImage.
        PermissionUtils.requestPermissions(this, REQUEST_STORAGE, permissionCallback,
                PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE);
    }
}
