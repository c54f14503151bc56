/*
 * Tracks one outgoing chat message's send status and upload progress, and mirrors them on a bound
 * message view. The SendCallback hooks update status and progress, then redraw only when the key
 * equals the view's tag, so a recycled view now showing another message is left alone. setView
 * binds a view, seeds the progress and redraws at once. Rows without the picture children just
 * toggle a failure label and a spinner. Picture rows dim the image and show a percentage overlay
 * until progress reads "100".
 */
package com.wellebex.inquiry.callback;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.inquiry.R;
import com.wellebex.multimedia.callback.SendCallback;

/**
 * 在线问诊发送消息回调
 */
public class OnlineChatSendIMMessageCallBack extends SendCallback {

    public enum SendMessageStatus {
        PREPARE,
        FAILED,
        SUCCESS,
    }

    /**
     * May be null; the callbacks then only store state until setView binds a view.
     */
    private View view;
    private String progress;
    private SendMessageStatus status = SendMessageStatus.PREPARE;

    @Override
    public void onSuccess(String key) {
        status = SendMessageStatus.SUCCESS;
        progress = "100";

        // key must not be null, since equals is called on it.
        if (view != null && key.equals(view.getTag())) {
            setSendImage(status);
        }
    }

    @Override
    public void onFailed(String key) {
        status = SendMessageStatus.FAILED;
        // Failure also sets progress to "100"; picture rows still show the failure label, because
        // the FAILED branch is checked first.
        progress = "100";

        if (view != null && key.equals(view.getTag())) {
            setSendImage(status);
        }
    }

    @Override
    public void onUpload(String key, String progressStr) {
        // Upload leaves status unchanged, so the redraw uses the current status, which starts as
        // PREPARE.
        progress = progressStr;

        if (view != null && key.equals(view.getTag())) {
            setSendImage(status);
        }
    }

    public void setSendImage(SendMessageStatus status) {
        if (view == null) {
            return;
        }
        TextView failTextView = view.findViewById(R.id.failTxt);
        ProgressBar sendProgressBar = view.findViewById(R.id.sendPb);
        // Views lacking either of these two children are left untouched.
        if (failTextView == null || sendProgressBar == null) {
            return;
        }

        ImageView picImageView = view.findViewById(R.id.picIv);
        LinearLayout picFrontLayout = view.findViewById(R.id.picFrontLL);
        TextView promptTextView = view.findViewById(R.id.frontTv);
        // Missing any picture child means a plain message row, which only switches between failure
        // label and spinner.
        if (picImageView == null || picFrontLayout == null || promptTextView == null) {
            if (status == SendMessageStatus.SUCCESS) {
                failTextView.setVisibility(View.GONE);
                sendProgressBar.setVisibility(View.GONE);
            } else if (status == SendMessageStatus.FAILED) {
                failTextView.setVisibility(View.VISIBLE);
                sendProgressBar.setVisibility(View.GONE);
            } else {
                sendProgressBar.setVisibility(View.VISIBLE);
                failTextView.setVisibility(View.GONE);
            }
            return;
        }
        // The current progress string is also kept as the prompt view's tag.
        promptTextView.setTag(progress);
        sendProgressBar.setVisibility(View.GONE);
        if (status == SendMessageStatus.FAILED) {
            failTextView.setVisibility(View.VISIBLE);
            picImageView.setAlpha(1.0f);
            picFrontLayout.setVisibility(View.GONE);
        } else {
            failTextView.setVisibility(View.GONE);
            // Progress is compared as a string. For example "42" dims the image to 0.26 alpha and
            // shows "42%", null shows "0%", and "100" removes the overlay.
            if ("100".equals(progress)) {
                picImageView.setAlpha(1.0f);
                picFrontLayout.setVisibility(View.GONE);
            } else {
                picImageView.setAlpha(0.26f);
                picFrontLayout.setVisibility(View.VISIBLE);
                if (progress == null) {
                    promptTextView.setText("0%");
                } else {
                    promptTextView.setText(progress + "%");
                }
            }
        }
    }

    @Override
    public void setView(View view, String progress) {
        this.view = view;
        this.progress = progress;
        setSendImage(status);
    }

}
