/*
 * Shows a modal dialog from a fixed layout with a title, a message, a confirm button and an
 * optional cancel button. Two constructors pass positional arguments to init, while Builder
 * collects the same settings and hands itself to a third constructor that repeats the setup. Each
 * path sets the layout, binds the views, hides an empty title or message, hides the cancel button
 * and its border in one-button mode, and then wires the buttons. A tap on either button dismisses
 * the dialog before the listener's matching method is called.
 */
package com.syvero.facesdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvero.facesdk.R;

public class AuthenticationResponseDialog extends Dialog {


    private TextView mTitle;
    private TextView mContentTv;
    private TextView mConfirmTv;
    private TextView mCancelTv;
    private View mVerticalBorder;
    /**
     * Must be an Activity, because close casts it.
     */
    private Context mContext;
    /**
     * May be null; both click handlers check it before calling.
     */
    public OnDialogClickListener mOnClickListener;

    public interface OnDialogClickListener {
        void doOk();

        void doCancle();
    }

    /**
     * A sureBtnColor of -1 leaves the confirm colour alone. -1 is also the int value of opaque
     * white, so passing white here changes nothing.
     */
    public AuthenticationResponseDialog(Context context, boolean isOneBtn, CharSequence title, CharSequence content, String btnName, OnDialogClickListener onClickListener, int sureBtnColor) {
        super(context, R.style.dialog_normal);
        init(context, isOneBtn, title, content, btnName, onClickListener, sureBtnColor);
    }

    public AuthenticationResponseDialog(Context context, boolean isOneBtn, CharSequence title, CharSequence content, String btnName, OnDialogClickListener onClickListener) {
        super(context, R.style.dialog_normal);
        // Passes -1 so that init leaves the confirm colour as set by the layout or by one-button
        // mode.
        init(context, isOneBtn, title, content, btnName, onClickListener, -1);
    }

    /**
     * Unlike init, the confirm colour is applied here only when it is non-zero, so an unset colour
     * keeps the colour from the layout.
     */
    public AuthenticationResponseDialog(Builder builder) {
        super(builder.getContext(), R.style.dialog_normal);
        mContext = builder.getContext();
        // The layout must be set before initView, since findViewById returns null until a content
        // view exists.
        setContentView(R.layout.authentication_response_dialog);
        mOnClickListener = builder.getListener();
        initView();
        // Unlike init, one-button mode here does not switch the confirm text to dark grey.
        if(builder.isShowOneBtn()){
            mVerticalBorder.setVisibility(View.GONE);
            mCancelTv.setVisibility(View.GONE);
        }

        if(builder.getConfirmColor() != 0){
            mConfirmTv.setTextColor(builder.getConfirmColor());
        }
        if(!TextUtils.isEmpty(builder.getBtnStr())){
            mConfirmTv.setText(builder.getBtnStr());
        }
        if(!TextUtils.isEmpty(builder.getTitleStr())){
            mTitle.setText(builder.getTitleStr());
        }else{
            mTitle.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(builder.getContentStr())){
            mContentTv.setText(builder.getContentStr());
        }else{
            mContentTv.setVisibility(View.GONE);
        }
        setDataAndListener();
    }

    private void init(Context context, boolean isOneBtn, CharSequence title, CharSequence content, String btnName, OnDialogClickListener onClickListener, int sureBtnColor) {
        mContext = context;
        setContentView(R.layout.authentication_response_dialog);
        mOnClickListener = onClickListener;
        initView();
        if(isOneBtn){
            mVerticalBorder.setVisibility(View.GONE);
            mCancelTv.setVisibility(View.GONE);
            // This dark grey is overridden below by any sureBtnColor other than -1.
            mConfirmTv.setTextColor(Color.parseColor("#222222"));
        }
        if(sureBtnColor != -1){
            mConfirmTv.setTextColor(sureBtnColor);
        }
        // A null or empty btnName keeps the label from the layout.
        if(!TextUtils.isEmpty(btnName)){
            mConfirmTv.setText(btnName);
        }
        if(!TextUtils.isEmpty(title)){
            mTitle.setText(title);
        }else{
            mTitle.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(content)){
            mContentTv.setText(content);
        }else{
            mContentTv.setVisibility(View.GONE);
        }
        setDataAndListener();
    }

    /**
     * Each id must exist in authentication_response_dialog; otherwise the field is null and the
     * later setVisibility or setText calls throw.
     */
    private void initView() {
        mTitle = findViewById(R.id.tv_dialog_title);
        mContentTv = findViewById(R.id.tv_dialog_content);
        mConfirmTv = findViewById(R.id.tv_sure);
        mCancelTv = findViewById(R.id.tv_cancel);
        mVerticalBorder = findViewById(R.id.view_border);
    }


    /**
     * Clicks arrive on the UI thread, where runOnUiThread runs its task at once, so the dialog is
     * already dismissed when doOk or doCancle runs.
     */
    private void setDataAndListener() {
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                if(mOnClickListener != null) {
                    mOnClickListener.doOk();
                }
            }
        });
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
                if(mOnClickListener != null) {
                    mOnClickListener.doCancle();
                }
            }
        });
    }

    public void close(){
        // Does nothing once the activity is finishing. The isShowing check avoids dismissing a
        // dialog that is already hidden, and runOnUiThread lets close be called from any thread.
        if(!((Activity) mContext).isFinishing()) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isShowing()) {
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Setters return the builder for chaining. Unset fields stay null, false or 0. A context must
     * be set before build, since the constructor passes it to Dialog and close later casts it to
     * Activity.
     */
    public static class Builder{
        Context context;
        CharSequence titleStr;
        CharSequence contentStr;
        String btnStr;
        OnDialogClickListener listener;
        boolean showOneBtn;
        int confirmColor;

        public Context getContext() {
            return context;
        }

        public CharSequence getTitleStr() {
            return titleStr;
        }

        public CharSequence getContentStr() {
            return contentStr;
        }

        public String getBtnStr() {
            return btnStr;
        }

        public OnDialogClickListener getListener() {
            return listener;
        }

        public boolean isShowOneBtn() {
            return showOneBtn;
        }

        public int getConfirmColor() {
            return confirmColor;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitleStr(CharSequence titleStr) {
            this.titleStr = titleStr;
            return this;
        }

        public Builder setContentStr(CharSequence contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        public Builder setBtnStr(String btnStr) {
            this.btnStr = btnStr;
            return this;
        }

        public Builder setListener(OnDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShowOneBtn(boolean showOneBtn) {
            this.showOneBtn = showOneBtn;
            return this;
        }

        public Builder setConfirmColor(int confirmColor) {
            this.confirmColor = confirmColor;
            return this;
        }

        /**
         * Each call makes a new dialog from the current settings, so one builder can produce
         * several.
         */
        public AuthenticationResponseDialog build(){
            return new AuthenticationResponseDialog(this);
        }
    }

}
