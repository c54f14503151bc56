/*
 * Fragment shown while the captured video and picture are uploaded for comparison. onCreate reads
 * the file paths from the SDK singleton and the isUploadNullVideo argument. initContent then
 * inflates the layout, wires the title bar back button, starts the progress views and sends one
 * request, whose callback depends on the compare type. Those callbacks write faceCode, faceMsg,
 * sign, liveRate, similarity and isRetry into package-private fields and end in goToResultPage.
 * That method either reports straight to the SDK listener and closes the activity, or passes
 * everything to the result fragment. A key listener is attached on each resume.
 */
package com.webank.faceaction.ui.upload;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.webank.faceaction.R;
import com.webank.faceaction.Request.GetFaceCompareResultMidMode;
import com.webank.faceaction.tools.WbCloudFaceVerifySdk;
import com.webank.faceaction.ui.FaceVerifyActivity;
import com.webank.faceaction.ui.component.TipDialog;
import com.webank.faceaction.ui.component.UploadLoadingView;
import com.webank.normal.tools.WLogger;

public class UploadVideoFragment extends BaseMidFragment  {

    WbCloudFaceVerifySdk sdk;
    private ObjectAnimator uploadLineAnimator;//进度动画
    private TextView titleText;
    UploadLoadingView loadingView;
    TipDialog giveUpDialog;
    private boolean isUploadNullVideo;
    /**
     * Sent on as isRetry; it starts as "1" and is replaced only when a server result carries a
     * retry value.
     */
    String isRetry = "1";
    String faceCode;
    String faceMsg;
    String similarity;
    String liveRate;
    String sign = null;
    /**
     * Shared with UploadFailedCallback2, which puts entries first; goToResultPage adds the rest
     * and hands it to FaceVerifyActivity.
     */
    Bundle resultBundle = new Bundle();
    private String videoPath;
    private String picPath;

    @Override
    public void initContent() {
        inflateAndAdd(R.layout.wbcfmid_video_upload_layout);
        String compareType = WbCloudFaceVerifySdk.getInstance().getCompareType();
        setTitle(compareType.equals("none") ? "" : "");
        setTitleClickListener(new UploadTitleBarListener(this));
        startUploadAnimation();
        // Relies on onCreate having read the paths and on startUploadAnimation having set
        // loadingView, which every request callback uses.
        uploadFiles(videoPath, picPath, isUploadNullVideo);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = WbCloudFaceVerifySdk.getInstance();
        videoPath = sdk.getVideoPath();
        picPath = sdk.getPicPath();
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments, isUploadNullVideo stays false.
            isUploadNullVideo = bundle.getBoolean("isUploadNullVideo");
        }
    }

    /**
     * 上传完成，跳转到结果页面   errorCode: 0代表成功
     */
    final void goToResultPage(final int errorCode, final boolean isSuccess) {
        // A detached fragment or a closing activity makes this return silently, so nothing is
        // reported or shown.
        if (getActivity() == null) {
            WLogger.d("UploadVideoFragment", "Activity is null");
            return;
        } else if (getActivity().isFinishing()) {
            WLogger.d("UploadVideoFragment", "Activity is finishing!");
            return;
        }
        WLogger.d("UploadVideoFragment", "goToResultPage");
        WbCloudFaceVerifySdk wbCloudFaceVerifySdk = sdk;
        boolean show;
        if (isSuccess) {
            show = wbCloudFaceVerifySdk.isShowSuccessPage();
        } else {
            show = wbCloudFaceVerifySdk.isShowFailPage();
        }
        // SDK settings decide per outcome whether a result page appears; when it does not, the
        // listener gets the outcome directly and the activity closes.
        if (!show) { // 不显示结果页  直接返回
            wbCloudFaceVerifySdk.setIsFinishedVerify(true);
            if(wbCloudFaceVerifySdk.getFaceVerifyResultForSecureListener()!= null){
                Bundle bundle = new Bundle();
                // Rates go out only on success or code 10000, the non-zero-code case from the
                // response handlers; the key is spelled similiraty, the same as in the result
                // bundle.
                if(isSuccess || errorCode == 10000){
                    bundle.putString("liveRate",liveRate);
                    bundle.putString("similiraty",similarity);
                }
                wbCloudFaceVerifySdk.getFaceVerifyResultForSecureListener().onFinish(errorCode,false,faceCode,faceMsg,sign,bundle);
            }
            if (giveUpDialog != null){
                giveUpDialog.dismiss();
                giveUpDialog = null;
            }
            if(getActivity() != null){
                getActivity().finish();
            }
            return;
        }
        resultBundle.putInt("errorCode", errorCode);
        resultBundle.putString("faceCode", faceCode);
        resultBundle.putString("faceMsg", faceMsg);
        resultBundle.putString("sign", sign);
        resultBundle.putString("liveRate",liveRate);
        resultBundle.putString("similiraty",similarity);
        resultBundle.putString("isRetry", isRetry);
        resultBundle.putBoolean("FACE_UPLOAD_VERIFY_SUCCESS", isSuccess);

        ((FaceVerifyActivity) getActivity()).replaceFragment(FaceVerifyActivity.FragmentType.FaceResultFragment, resultBundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerKeyListener();
    }

    /**
     * 监听返回按钮事件
     */
    private void registerKeyListener() {
        // The view must be focusable and focused to receive key events; this runs on each resume
        // so the listener is attached again.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new BackKeyListener(this));
    }

    private void startUploadAnimation() {
        ImageView imageView = (ImageView) findViewAndBindClick(R.id.uploadLine);
        uploadLineAnimator = ObjectAnimator.ofFloat(imageView, "translationY", 0f, 160f);
        uploadLineAnimator.setDuration(1000);
        uploadLineAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        uploadLineAnimator.setRepeatMode(ObjectAnimator.RESTART);
        uploadLineAnimator.start();

        loadingView = (UploadLoadingView) findViewAndBindClick(R.id.mid_uploadPb);
        loadingView.startProgress(1000, 0.85f);
        titleText = (TextView) findViewAndBindClick(R.id.face_upload_title);
        String compareType = WbCloudFaceVerifySdk.getInstance().getCompareType();
        // Only the none compare type gets this title text.
        if (compareType.equals("none")) {
            titleText.setText("上传并验证中…");
        }
    }


    private void uploadFiles(String videoPath, String picPath, boolean isUploadNullVideo) {
        // Null or empty paths become empty strings, so the picPath.contains check below always has
        // a string to test.
        if (TextUtils.isEmpty(videoPath)) {
            WLogger.i("videoPath is empty");
            videoPath = "";
        }
        if (TextUtils.isEmpty(picPath)) {
            WLogger.i("picPath is empty");
            picPath = "";
        }
        String compareType = sdk.getCompareType(); //匹配方式 （联网匹配， 传图匹配， 不匹配）
        // The none type posts to the upload endpoint; every other type posts to the facecompare
        // endpoint.
        String apiPath = compareType.equals("none") ? "api/actionlive/upload" : "api/middle/facecompare";//匹配结果的接口地址
        String from = sdk.getActivityTypes();
        String liveImage = "";
        // A picture path containing LIVE yields ";liveImage=1;", any other path yields
        // ";liveImage=0;".
        if (picPath.contains("LIVE")) {
            liveImage = ";liveImage=1;";
        } else {
            liveImage = ";liveImage=0;";
        }
        // sourceImage additionally sends the SDK's source photo type and data and is answered
        // through SourceImageResultCallback; all other types use MidModeResultCallback2.
        if (compareType.equals("sourceImage")) {
            GetFaceCompareResultMidMode.requestSrcExec(apiPath,sdk.getSrcPhotoType(), sdk.getSrcPhotoString(), isUploadNullVideo, videoPath, picPath, from, liveImage, new SourceImageResultCallback(this));
        } else {
            GetFaceCompareResultMidMode.requestExec(apiPath,compareType, isUploadNullVideo, videoPath, picPath, from, liveImage, new MidModeResultCallback2(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
        // The animator is created in initContent, so onStop expects that method to have run.
        uploadLineAnimator.cancel();
    }
}
