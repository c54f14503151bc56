/*
 * Shows an incoming video-call screen where the user can decline or answer. Both choices pass the
 * two device tokens to a TrtcVideoServiceImpl controller. initEvents injects the tokens from the
 * launch intent's extras, binds the buttons and builds the controller. Answering first asks for
 * storage, microphone and camera permissions under request code 13. The result returns through
 * onRequestPermissionsResult into permissionCallback, which accepts the call and closes the screen
 * only when every permission is granted. Of the call callbacks, only onCallError acts, showing its
 * message as a toast.
 */
package com.wellebex.gartabex.trtc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.gartabex.R;
import com.wellebex.gartabex.trtc.controller.impl.TrtcVideoServiceImpl;
import com.wellebex.gartabex.trtc.util.PermissionUtils;
import com.wellebex.router.HsAutowired;
import com.wellebex.router.RouterFacade;
import com.wellebex.ui.roundImageView.RoundedImageView;

import java.util.List;

import callback.VideoCallCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Route(path = "/gartabex/GartaBexIncommingActivity")
public class GartaBexIncommingActivity extends WellebexBaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, VideoCallCallback {

    @InjectView
    private ImageView refuseIv;
    @InjectView
    private ImageView receiveIv;
    @InjectView
    private RoundedImageView docLogoRiv;
    @InjectView
    private TextView docNameTxt;
    @InjectView
    private TextView docDutyTxt;
    @InjectView
    private TextView hosNameTxt;
    @HsAutowired
    private String deviceToken;
    @HsAutowired
    private String targetDeviceToken;
    @InjectView
    private TextView networkHintTv;

    private TrtcVideoServiceImpl controller;

    /**
     * Reads both tokens straight from the intent extras; an absent extra sets that field to null,
     * and a null intent leaves both fields as they were.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (null != intent) {
            deviceToken = intent.getStringExtra("deviceToken");
            targetDeviceToken = intent.getStringExtra("targetDeviceToken");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_gartabex_incoming;
    }

    /**
     * Each button disables the other so only one choice proceeds. Declining disables answer and
     * closes the screen at once. Answering disables decline and leaves the screen open until the
     * permission result decides.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.refuseIv) {
                receiveIv.setClickable(false);
                controller.refuseCall(deviceToken, targetDeviceToken);
                finish();
            } else if (viewId == R.id.receiveIv) {
                refuseIv.setClickable(false);
                // Request code 13 must match the checks in permissionCallback; a result arriving
                // under any other code is ignored there.
                PermissionUtils.requestPermissions(GartaBexIncommingActivity.this, 13, permissionCallback,
                        PermissionUtils.PermissionEnums.PERMISSION_READ_EXTERNAL_STORAGE,
                        PermissionUtils.PermissionEnums.PERMISSION_WRITE_EXTERNAL_STORAGE,
                        PermissionUtils.PermissionEnums.PERMISSION_RECORD_AUDIO,
                        PermissionUtils.PermissionEnums.PERMISSION_CAMERA);
            }
        }
    };

    private void bindClickListeners() {
        refuseIv.setOnClickListener(clickListener);
        receiveIv.setOnClickListener(clickListener);
    }

    @Override
    protected void initEvents() {
        RouterFacade.inject(this, getIntent().getExtras());
        setBackAwayMode(BackAwayContants.Confirm);
        bindClickListeners();
        // The activity is both context and call callback, so errors reported by the controller
        // reach onCallError below and show as toasts.
        controller = new TrtcVideoServiceImpl(this, this);
    }

    PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onPermissionIsNull(int requestCode) {
        }

        @Override
        public void onPermissionGranted(int requestCode, boolean isAllGranted) {
            // Only the answer path uses code 13. If any permission is refused, decline is turned
            // back on so the user can still reject; answer was never disabled on this path.
            if (requestCode == 13) {
                if (isAllGranted) {
                    controller.acceptCall(deviceToken, targetDeviceToken);
                    finish();
                } else {
                    refuseIv.setClickable(true);
                }
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
            if (requestCode == 13) {
                refuseIv.setClickable(true);
            }
        }
    };

    @Override
    public void onCallStateChanged(@NotNull String context, @NotNull String type) {
    }

    @Override
    public void onCallConnected() {
    }

    @Override
    public void onCallHangUp() {
    }

    @Override
    public void onCallEnd() {
    }

    @Override
    public void onCallError(@Nullable String context, @Nullable String message) {
        // The message is nullable, and it is passed to ToastHelper as received.
        ToastHelper.showToast(message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to PermissionUtils, which reports back through
        // permissionCallback, the same object passed when the request was made.
        PermissionUtils.handleRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }
}
