/*
 * Shows the outcome of a verification attempt and lets the user finish, retry or quit. onCreate
 * reads the result from the fragment arguments, initContent sets the title and inflates the
 * layout, and initViews then chooses the success or failure view. onResume binds the back key
 * through ResultKeyListener, which reads and writes the same package-visible fields. The
 * isSubmited flag is shared by the buttons and the back key, so only the first action reports to
 * the sdk's result listener or navigates away.
 */
package com.webank.faceaction.ui.upload;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webank.faceaction.R;
import com.webank.faceaction.tools.WbCloudFaceVerifySdk;
import com.webank.faceaction.ui.FaceVerifyActivity;
import com.webank.normal.tools.WLogger;

public class FaceResultFragment extends BaseMidFragment {

    private ImageView successIcon, failIcon;
    private TextView tipType;
    private LinearLayout reasonLayout;
    private TextView reason1, reason2, reason3;
    private TextView completeButton, retryButton, exitButton;
    WbCloudFaceVerifySdk sdk;
    /**
     * Read from the "FACE_UPLOAD_VERIFY_SUCCESS" argument; chooses the success or failure view and
     * decides which fields the back key reports.
     */
    boolean verifySuccess;
    /**
     * Filled from the arguments in onCreate; liveRate and similarity are sent back under the
     * "liveRate" and "similiraty" bundle keys.
     */
    String faceMsg, liveRate, similarity, sign, faceCode;
    /**
     * The string "0" hides the retry button; any other value shows it.
     */
    private String isRetry;
    int errorCode;
    /**
     * Set by the first button press or back key; every later press or back key then returns
     * without effect.
     */
    boolean isSubmited = false;


    private void initViews() {

        successIcon = (ImageView) findView(R.id.mid_verify_result_sucess);
        failIcon = (ImageView) findView(R.id.mid_verify_result_fail);

        tipType = (TextView) findView(R.id.mid_tip_type);
        reasonLayout = (LinearLayout) findView(R.id.mid_reasonLl);
        reason1 = (TextView) findView(R.id.mid_reason);
        reason2 = (TextView) findView(R.id.mid_reason2);
        reason3 = (TextView) findView(R.id.mid_reason3);
        completeButton = (TextView) findViewAndBindClick(R.id.mid_complete_button);
        retryButton = (TextView) findViewAndBindClick(R.id.mid_retry_button);
        exitButton = (TextView) findViewAndBindClick(R.id.mid_exit_button);
        if (verifySuccess) {
            showSuccessView();
        } else {
            showFailView();
        }

    }

    private void showSuccessView() {

        tipType.setText(R.string.wbcf_verify_success);
        successIcon.setVisibility(View.VISIBLE);
        reasonLayout.setVisibility(View.GONE);
        completeButton.setVisibility(View.VISIBLE);

    }

    private void showFailView() {
        tipType.setText(R.string.wbcf_verify_failed);
        failIcon.setVisibility(View.VISIBLE);
        // For "0", the exit button also takes the quit text, white text and the main button
        // background, because it is the only remaining choice.
        if (isRetry.equals("0")) {
            retryButton.setVisibility(View.GONE);
            exitButton.setText(R.string.wbcf_quit_verify);
            exitButton.setTextColor(getResources().getColor(R.color.wbcf_white));
            exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
        } else {
            retryButton.setVisibility(View.VISIBLE);
        }
        exitButton.setVisibility(View.VISIBLE);
        // A faceCode of "-200" takes precedence over faceMsg and shows only the request-fail text.
        if (faceCode != null && faceCode.equals("-200")){
            WLogger.d("FaceResultFragment", "请求返回非200");
            reason1.setText(getResources().getString(R.string.wbcf_request_fail));
            reason2.setVisibility(View.GONE);
            reason3.setVisibility(View.GONE);
        }else if (faceMsg != null) {
            // faceMsg is split on semicolons into at most three lines. For "a;b;c;d", reason1 is
            // "a", reason2 is "b" and reason3 is "cd", since later semicolons are removed. For
            // "a;b", reason3 is empty but stays visible.
            if (faceMsg.contains(";")) {
                int i = faceMsg.indexOf(";");
                String reason1str = faceMsg.substring(0, i);
                String temp = faceMsg.substring(i + 1);
                WLogger.d("FaceResultFragment", "i=" + i + " ;reason1=" + reason1str + " ;temp=" + temp);
                i = temp.indexOf(";");
                String reason2str = i < 0 ? temp : temp.substring(0, i);
                temp = i < 0 ? "" : temp.substring(i + 1);
                WLogger.d("FaceResultFragment", "i=" + i + " ;reason2=" + reason2str + " ;temp=" + temp);
                String reason3str = temp.replaceAll(";", "");
                WLogger.d("FaceResultFragment", "i=" + i + " ;reason3=" + reason3str);
                reason1.setText(reason1str);
                reason2.setText(reason2str);
                reason3.setText(reason3str);
            } else {
                reason1.setText(faceMsg);
                reason2.setVisibility(View.GONE);
                reason3.setVisibility(View.GONE);
            }
        } else {
            WLogger.d("FaceResultFragment", "faseMsg is null！");
            reason1.setText(getResources().getString(R.string.wbcf_error_msg));
            reason2.setVisibility(View.GONE);
            reason3.setVisibility(View.GONE);
        }
    }

    /**
     * The view must be focusable in touch mode and hold focus, or key events would not reach its
     * OnKeyListener.
     */
    private void bindBackKey() {
        final View view = this.getView();
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new ResultKeyListener(this));
    }

    @Override
    public void initContent() {
        // The compare type "none" gets one fixed title, and every other compare type gets the
        // second.
        String mInitTitle = WbCloudFaceVerifySdk.getInstance().getCompareType();
        if (mInitTitle.equals("none")) {
            mInitTitle = "活体检测";
        } else {
            mInitTitle = "人脸验证";
        }
        setTitleOnly(mInitTitle);
        inflateAndAdd(R.layout.wbcfmid_verify_result_layout);
        initViews();
    }

    @Override
    public void onClick(View view) {
        // Each click gets a fresh bundle; complete and exit replace it with another new one before
        // filling it.
        Bundle bundle = new Bundle();
        // Complete always sends liveRate and similarity, then reaches the finish() at the end
        // unless the activity has been detached.
        if (view.getId() == R.id.mid_complete_button) {
            if (isSubmited) {
                return;
            } else {
                isSubmited = true;
                sdk.setIsFinishedVerify(true);
                if (sdk.getFaceVerifyResultForSecureListener() != null) {
                    bundle = new Bundle();
                    bundle.putString("liveRate", liveRate);
                    bundle.putString("similiraty", similarity);
                    sdk.getFaceVerifyResultForSecureListener().onFinish(errorCode,false, faceCode, faceMsg, sign, bundle);
                }
                if (getActivity() == null) return;
            }
        } else if (view.getId() == R.id.mid_retry_button) {
            if (isSubmited) {
                return;
            } else {
                isSubmited = true;
                bundle.putBoolean("isTryAgain", true);
                ((FaceVerifyActivity) getActivity()).replaceFragment(FaceVerifyActivity.FragmentType.FaceRecordFragment, bundle);
            }
            return;
        } else if (view.getId() == R.id.mid_exit_button) {
            if (isSubmited) {
                return;
            }
            isSubmited = true;
            if (getActivity() == null) return;
            sdk.setIsFinishedVerify(true);
            bundle = new Bundle();
            // On exit, only errorCode 10000 sends liveRate and similarity; for other codes the
            // listener gets an empty bundle.
            if (errorCode == 10000) {
                bundle.putString("liveRate", liveRate);
                bundle.putString("similiraty", similarity);
            }
            if (sdk.getFaceVerifyResultForSecureListener() != null) {
                sdk.getFaceVerifyResultForSecureListener().onFinish(errorCode, false,faceCode, faceMsg, sign, bundle);
            }
        } else {
            return;
        }
        // Only the complete and exit branches reach this line; the others return earlier.
        getActivity().finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.sdk = WbCloudFaceVerifySdk.getInstance();
        // With no arguments, every result field keeps its default value.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            verifySuccess = bundle.getBoolean("FACE_UPLOAD_VERIFY_SUCCESS");
            errorCode = bundle.getInt("errorCode");
            faceCode=  bundle.getString("faceCode");
            faceMsg = bundle.getString("faceMsg");
            sign = bundle.getString("sign");
            isRetry = bundle.getString("isRetry");
            liveRate = bundle.getString("liveRate");
            similarity = bundle.getString("similiraty");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding again on each resume requests focus again each time the fragment returns to the
        // front.
        bindBackKey();
    }
}
