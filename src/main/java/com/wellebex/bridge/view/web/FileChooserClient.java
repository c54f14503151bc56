/*
 * Lets a page's file input pick a file through a system chooser started from the parent activity,
 * then hands the picked Uri back to the page. The older openFileChooser path and onShowFileChooser
 * each store the page's callback and open the same intent. uploadFile later answers whichever
 * callback is waiting and clears it.
 */
package com.wellebex.bridge.view.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * 文件选择器 client
 * 需要核心引擎的特定客户端，进行提交文件选择
 */
public class FileChooserClient extends WebChromeClient {

    /**
     * Request code for the chooser started from mParent; the Uri from the matching result is what
     * uploadFile takes.
     */
    public static final int WEBVIEW_SELECT_FILE_CODE = 1888;
    protected WellebexBaseActivity mParent;
    //安卓版本小于5
    protected ValueCallback<Uri> uploadMsg;
    //安卓版本大于等于5
    protected ValueCallback<Uri[]> mUploadMessageArray;

    @Override
    @TargetApi(value = 21)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     WebChromeClient.FileChooserParams fileChooserParams) {
        this.mUploadMessageArray = filePathCallback;
        // Only the first accept type is used, so an input allowing several types is treated as if
        // it allowed the first one alone.
        openFileIntent(fileChooserParams.getAcceptTypes()[0]);
        return true;
    }


    public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                String acceptType) {
        this.uploadMsg = uploadMsg;
        openFileIntent(acceptType);
    }


    private void openFileIntent(String acceptType) {
        Intent intent;
        if (acceptType != null && "image/*".equals(acceptType)) {
            // 如果是文件类型为  图片  ， 走以下的路线方法。
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, acceptType);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(acceptType);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        // setActivity must be called first; a null mParent, or no app able to handle the intent,
        // throws here and no chooser opens.
        try {
            mParent.startActivityForResult(Intent.createChooser(intent,
                    "选择要上传的文件"),
                    WEBVIEW_SELECT_FILE_CODE);
        } catch (Exception ex) {

        }
    }

    public void setActivity(WellebexBaseActivity activity) {
        this.mParent = activity;
    }


    public void uploadFile(Uri uri) {
        // Each callback is answered once and then nulled, so a repeat call does nothing. A null
        // uri reaches the array callback as null rather than as an array holding null.
        if (uploadMsg != null) {
            uploadMsg.onReceiveValue(uri);
            uploadMsg = null;
        } else if (mUploadMessageArray != null) {
            if (uri != null) {
                mUploadMessageArray.onReceiveValue(new Uri[]{uri});
            } else {
                mUploadMessageArray.onReceiveValue(null);
            }
            mUploadMessageArray = null;
        }
    }
}
