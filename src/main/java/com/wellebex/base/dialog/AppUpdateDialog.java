/*
 * Shows a fixed-width, centered dialog with an optional title, content text in a height-capped
 * area, and either an ok/cancel button row or a progress bar with a percent label. Chained setters
 * only store values. BaseDialog.onCreate then inflates the layout, fills the @InjectView fields
 * and calls initView, which applies the stored values and caps the content area's height. Button
 * clicks go through onClick to an UpdateClickListener, with an optional dismiss first.
 * setProgress, setProgressMode and setContentText act on the live views, so they belong after the
 * dialog has been created.
 */
package com.wellebex.base.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.wellebex.base.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.DensityConverter;

/**
 * 显示确认和取消对话框,可以显示被取消自动消失，或者手动消失
 */
public class AppUpdateDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Defaults to false here, so button clicks leave the dialog open unless setAutoDismiss or
     * setDismissOnClick turns it on.
     */
    private boolean autoDismiss = false;
    private UpdateClickListener listener;

    @InjectView
    private LinearLayout contentLayout;

    @InjectView
    private LinearLayout contentTxtLayout;

    private CharSequence cancelText;
    @InjectView
    private TextView cancelButton;

    private CharSequence okText;
    @InjectView
    private TextView okButton;

    private CharSequence content;
    @InjectView
    private TextView contentTV;
    private CharSequence title;
    @InjectView
    private TextView titleTV;
    @InjectView
    private View bottomBtnLayout;
    @InjectView
    private View bottomPrLayout;
    @InjectView
    private ImageView headIv;
    @InjectView
    private ProgressBar updatePbProgress;
    @InjectView
    private View defaultContentView;
    @InjectView
    private TextView updateTvProgress;
    /**
     * The width is 540/750 of the screen width, truncated: on a 1080 px wide screen, 1080 * 540 /
     * 750 = 777.6, so 777 px. It sets the window width and, minus the text container's padding,
     * the width used to measure the content text.
     */
    private int dialogWidth = (int) (DensityConverter.getScreenWidth() * 540f / 750f); //对话框宽度
    /**
     * Set in initView. It is the width at which the content text is laid out when its height is
     * estimated.
     */
    private int contentTextWidth;

    public AppUpdateDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Writes the same value to the bar and the label, so 42 shows "42%". It uses injected views,
     * so it only works once the dialog has been created.
     */
    public void setProgress(int value) {
        updatePbProgress.setProgress(value);
        // 设置显示进度
        updateTvProgress.setText(value + "%");
    }

    /**
     * Swaps the bottom area: true shows the progress layout and hides the button row, and false
     * does the reverse.
     */
    public void setProgressMode(boolean showProgress) {
        bottomPrLayout.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        bottomBtnLayout.setVisibility(showProgress ? View.GONE:View.VISIBLE);
    }

    /**
     * The content and title styles are applied only when the matching color is non-zero, and the
     * size and bold settings go with that color.
     */
    private int contentColor;
    private float contentTextSize;
    private Boolean contentBold;

    private int titleColor;
    private float titleTextSize;
    private Boolean titleBold;
    public AppUpdateDialog setTitleText(@StringRes int title) {
        return setTitleText(getContext().getText(title));
    }

    public AppUpdateDialog setTitleText(@NonNull CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * textSize is in pixels (applied with COMPLEX_UNIT_PX). A textColor of 0 makes initView skip
     * the whole title style, size and bold included.
     */
    public AppUpdateDialog setTitleStyle(float textSize, int textColor,boolean bold) {
        this.titleTextSize = textSize;
        this.titleColor = textColor;
        this.titleBold = bold;
        return this;
    }

    @Override
    protected int getLayoutId() {
        // This runs here because BaseDialog.onCreate calls getLayoutId before setContentView, and
        // a window feature has to be requested before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.hs_dialog_app_update;
    }

    /**
     * -1 means no gravity was chosen, and initView then uses START for the content text.
     */
    private int gravity = -1;
    /**
     * The height of contentLayout before the content text is applied. It is added to the measured
     * text height to estimate the whole content area.
     */
    private int contentExtraHeight;
    private int navBarHeight; //NavigationBar高度
    @Override
    protected void initView(View contentView) {
        // Bottom padding equal to the navigation bar height keeps the dialog's content above that
        // bar.
        int navBar = DensityConverter.getNavigationBarHeight(getContext());
        contentView.setPadding(0, 0, 0, navBar);

        okButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
        //设置取消按钮颜色
        if(cancelColor!=0){
            cancelButton.setTextColor(cancelColor);
        }
        // An empty or null title hides the title view entirely.
        if (TextUtils.isEmpty(title)) {
            titleTV.setVisibility(View.GONE);
        } else {
            titleTV.setVisibility(View.VISIBLE);
            titleTV.setText(title);
            if (titleColor != 0) {
                titleTV.setTextColor(titleColor);
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                TextPaint paint = titleTV.getPaint();
                paint.setFakeBoldText(titleBold);
            }
        }

        // Measured after the title is filled in but before the content text and its style are set.
        contentExtraHeight = measureViewHeight(contentLayout);

        if(contentColor!=0){
            contentTV.setTextColor(contentColor);
            contentTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            TextPaint paint = contentTV.getPaint();
            paint.setFakeBoldText(contentBold);
        }
        if (TextUtils.isEmpty(content)) {
            contentTV.setVisibility(View.GONE);
        } else {
            contentTV.setVisibility(View.VISIBLE);
            if (gravity != -1) {
                contentTV.setGravity(gravity);
            } else {
                contentTV.setGravity(Gravity.START);
            }
            contentTV.setText(content);
        }

        // A null label hides the button, while an empty string still shows it. A dialog built
        // without setOkText therefore has no ok button.
        if (okText != null) {
            okButton.setText(okText);
            okButton.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.GONE);
        }

        if (cancelText != null) {
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // Derives the text width from the fixed dialog width minus the text container's horizontal
        // padding, keeps the navigation bar height for the cap, then sizes the content area.
        if (contentTV != null) {
            contentTextWidth = dialogWidth - contentTxtLayout.getPaddingLeft() - contentTxtLayout.getPaddingRight();
            navBarHeight = navBar;
            updateContentHeight();
        }
    }

    /**
     * Caps contentLayout at 70% of the screen height minus the navigation bar, and lets it wrap
     * below that. Example: a 2340 px screen with a 130 px bar gives 1638 - 130 = 1508 px, so an
     * estimate of 1600 px is fixed at 1508 px while 900 px wraps.
     */
    private void updateContentHeight() {
        if (contentLayout == null) {
            return;
        }
        int tvHeight = measureTextHeight(contentTV, contentTextWidth);
        int contentHeight = tvHeight + contentExtraHeight;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        int maxHeight = (int) (DensityConverter.getScreenHeight() * 0.7f);
        maxHeight = maxHeight - navBarHeight;
        if (contentHeight > maxHeight) {
            params.height = maxHeight;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        contentLayout.setLayoutParams(params);
    }

    /**
     * Lays the text out off-screen in a throwaway TextView that copies the source's size, text,
     * line spacing and padding. That view sits inside a LinearLayout at the given width, so lines
     * wrap as they would in the dialog, and the layout's measured height is returned.
     */
    private int measureTextHeight(TextView tv, int width) {
        LinearLayout layout = new LinearLayout(getContext());
        TextView sampleTV = new TextView(getContext());
        sampleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize());
        sampleTV.setText(tv.getText());
        sampleTV.setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier());
        sampleTV.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom());
        layout.addView(sampleTV, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return measureViewHeight(layout);
    }

    /**
     * Returns 0 for null. Otherwise it measures with unspecified constraints and returns the
     * measured height.
     */
    private int measureViewHeight(View view){
        if(view==null){
            return 0;
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    /**
     * Replaces the base full-width window with the fixed dialogWidth.
     */
    @Override
    protected void applyLayoutParams(WindowManager.LayoutParams params) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = dialogWidth;
    }

    public AppUpdateDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public AppUpdateDialog setListener(UpdateClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Goes through BaseDialog's overrides, so both flags are recorded and reapplied in onCreate.
     */
    public AppUpdateDialog setCancelableAll(boolean cancelable) {
        super.setCancelable(cancelable);
        super.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AppUpdateDialog setContent(@StringRes int content) {
        return setContent(getContext().getText(content));
    }

    public AppUpdateDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public AppUpdateDialog setContentStyle(float textSize, int textColor,boolean bold) {
        this.contentTextSize = textSize;
        this.contentColor = textColor;
        this.contentBold = bold;
        return this;
    }

    public TextView getContentTextView() {
        return contentTV;
    }

    /**
     * With autoDismiss on, the dialog is dismissed before the listener runs. Only the two buttons
     * are registered, and each maps to its own callback.
     */
    @Override
    public void onClick(View v) {
        if (autoDismiss) {
            dismiss();
        }
        if (v == cancelButton) {
            if (listener != null) {
                listener.onCancel(this);
            }
        } else if (v == okButton) {
            if (listener != null) {
                listener.onConfirm(this);
            }
        }
    }

    public AppUpdateDialog setCancelText(@StringRes int cancelText) {
        return setCancelText(getContext().getText(cancelText));
    }

    public AppUpdateDialog setCancelText(@NonNull CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    private int cancelColor;
    public AppUpdateDialog setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public AppUpdateDialog setOkText(@StringRes int okText) {
        return setOkText(getContext().getText(okText));
    }

    public AppUpdateDialog setOkText(@NonNull CharSequence okTextStr) {
        this.okText = okTextStr;
        return this;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.autoDismiss = dismissOnClick;
    }

    /**
     * Before creation this only stores the text for initView. Afterwards it also updates the view
     * and recomputes the height cap.
     */
    public void setContentText(CharSequence content){
        this.content = content;
        if(contentTV!=null){
            contentTV.setText(content);
            updateContentHeight();
        }
    }

    public AppUpdateDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Both callbacks are no-ops by default, so a subclass overrides only the ones it needs.
     */
    public static abstract class UpdateClickListener {
        public void onCancel(AppUpdateDialog AppUpdateDialog) {

        }

        public void onConfirm(AppUpdateDialog AppUpdateDialog) {
        }
    }
}
