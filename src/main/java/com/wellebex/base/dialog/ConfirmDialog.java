/*
 * Shows a fixed-width confirm dialog with an optional title, either content text or a
 * caller-supplied content view, and ok/cancel buttons. Chained setters store settings, and
 * BaseDialog.onCreate injects the views and calls initView. initView applies the settings, swaps
 * in any custom view and caps the content area's height. By default a click dismisses the dialog
 * and then calls a ConfirmClickListener. Once a custom view is installed, the content TextView
 * reference is dropped, so later text updates and height capping no longer apply.
 */
package com.wellebex.base.dialog;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.wellebex.base.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.DensityConverter;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Defaults to true, so each button click closes the dialog before the listener runs.
     */
    private boolean autoDismiss = true;
    private ConfirmClickListener listener;

    @InjectView
    private LinearLayout contentLayout;

    /**
     * Default content padding in pixels, converted from 20/25/20/15 dp. setContentPadding replaces
     * only the sides given a positive value.
     */
    private int paddingLeft = DensityConverter.dp2px(20f);
    private int paddingTop = DensityConverter.dp2px(25f);
    private int paddingRight = DensityConverter.dp2px(20f);
    private int paddingBottom = DensityConverter.dp2px(15f);

    private CharSequence cancelText;
    @InjectView
    private TextView cancelButton;

    private CharSequence okText;
    @InjectView
    private TextView okButton;

    private CharSequence content;
    @InjectView
    private TextView contentTV;
    /**
     * When set, initView puts this view in contentLayout in place of defaultContentView.
     */
    private View customContentView;
    @InjectView
    private View defaultContentView;
    private CharSequence title;
    @InjectView
    private TextView titleTV;
    @InjectView
    private View bottomBtnLayout;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * -1 means unset, and initView then picks START or CENTER based on the content length.
     */
    private int gravity = -1;

    /**
     * Updates the live view and its height cap when the text view exists. Before creation, or
     * after a custom view has replaced the text view, it only stores the text.
     */
    public void setContent(CharSequence content) {
        this.content = content;
        if (contentTV != null) {
            contentTV.setText(content);
            updateContentHeight();
        }
    }

    public ConfirmDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }
    /**
     * 0 means not set, and initView applies the color only when it is non-zero.
     */
    private int highlightColor;
    public ConfirmDialog setHighlightColor(@ColorInt int color) {
        this.highlightColor = color;
        return this;
    }

    /**
     * Applied to the content text only when non-null.
     */
    private MovementMethod movementMethod;
    public ConfirmDialog setMovementMethod(MovementMethod movementMethod) {
        this.movementMethod = movementMethod;
        return this;
    }
    public ConfirmDialog setTitleText(@StringRes int title) {
        return setTitleText(getContext().getText(title));
    }

    public ConfirmDialog setTitleText(@NonNull CharSequence title) {
        this.title = title;
        return this;
    }
    private int contentColor;
    private float contentTextSize;
    private Boolean contentBold;

    private int titleColor;
    private float titleTextSize;
    private Boolean titleBold;
    /**
     * textSize is in pixels. A textColor of 0 also skips the size and bold settings.
     */
    public ConfirmDialog setTitleStyle(float textSize, int textColor,boolean bold) {
        this.titleTextSize = textSize;
        this.titleColor = textColor;
        this.titleBold = bold;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_dialog_confirm;
    }

    /**
     * The button row height plus the navigation bar. It is subtracted from the height cap.
     */
    private int bottomHeight; //底部按钮区域高度
    private int contentExtraHeight;
    @Override
    protected void initView(@NonNull View contentView) {
        int navBar = DensityConverter.getNavigationBarHeight(getContext());
        contentView.setPadding(0, 0, 0, navBar);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        //设置取消按钮颜色
        if(cancelColor!=0){
            cancelButton.setTextColor(cancelColor);
        }
        // The padding is set before contentExtraHeight is measured, so it is included in that
        // height.
        contentLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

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

        // Measured with the default content view still in place and before the content text is
        // applied.
        contentExtraHeight = measureViewHeight(contentLayout);
        if (customContentView != null) {
            // A custom view keeps the vertical padding but loses the horizontal padding, so it
            // spans the full dialog width.
            contentLayout.setPadding(0, contentLayout.getPaddingTop(), 0, contentLayout.getPaddingBottom());
            contentLayout.removeView(defaultContentView);
            contentLayout.addView(customContentView);
            // Nulling the text view skips the sizing step at the end and makes getContentTextView
            // return null.
            contentTV = null;
        } else {
            if (contentColor != 0) {
                contentTV.setTextColor(contentColor);
                contentTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
                TextPaint paint = contentTV.getPaint();
                paint.setFakeBoldText(contentBold);
            }
            if (movementMethod != null) {
                contentTV.setMovementMethod(movementMethod);
            }
            if (highlightColor != 0) {
                contentTV.setHighlightColor(highlightColor);
            }
            if (TextUtils.isEmpty(content)) {
                contentTV.setVisibility(View.GONE);
            } else {
                contentTV.setVisibility(View.VISIBLE);
                if (gravity != -1) {
                    contentTV.setGravity(gravity);
                } else {
                    // Without an explicit gravity, text longer than 30 characters is left-aligned
                    // and shorter text is centered. A 12-character prompt is centered, while a
                    // 45-character paragraph starts at the left.
                    if (content.length() > 30) {
                        contentTV.setGravity(Gravity.START);
                    } else {
                        contentTV.setGravity(Gravity.CENTER);
                    }
                }
                contentTV.setText(content);
            }
        }

        // A null label hides the button, while an empty string still shows it.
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

        // Only the default text content is height-capped. The text width is the dialog width minus
        // the content padding, for example 777 px minus 20 dp on each side.
        if (contentTV != null) {
            contentTextWidth = dialogWidth - contentLayout.getPaddingLeft() - contentLayout.getPaddingRight();
            bottomHeight = measureViewHeight(bottomBtnLayout) + navBar;
            updateContentHeight();
        }
    }

    /**
     * Caps contentLayout at 70% of the screen height minus bottomHeight. Example: a 2340 px screen
     * with 200 px of buttons and bar gives 1638 - 200 = 1438 px. An estimate above that fixes the
     * height at 1438 px, and anything smaller wraps.
     */
    private void updateContentHeight() {
        if (contentLayout == null) {
            return;
        }
        int tvHeight = measureTextHeight(contentTV, contentTextWidth);
        int contentHeight = tvHeight + contentExtraHeight;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
        int maxHeight = (int) (DensityConverter.getScreenHeight() * 0.7f);
        maxHeight = maxHeight - bottomHeight;
        if (contentHeight > maxHeight) {
            params.height = maxHeight;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        contentLayout.setLayoutParams(params);
    }

    /**
     * Lays out a copy of the text view's size, text, line spacing and padding off-screen at the
     * given width, so wrapping matches the dialog, and returns the resulting height.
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
    private int measureViewHeight(View view) {
        if (view == null) {
            return 0;
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredHeight();
    }

    private int dialogWidth = (int) (DensityConverter.getScreenWidth() * 540f / 750f); //对话框宽度
    /**
     * Computed in initView from dialogWidth and the content padding.
     */
    public int contentTextWidth;

    @Override
    protected void applyLayoutParams(WindowManager.LayoutParams params) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = dialogWidth;
    }

    public ConfirmDialog setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public ConfirmDialog setListener(ConfirmClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog setCancelableAll(boolean cancelable) {
        super.setCancelable(cancelable);
        super.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Unlike setContent(CharSequence), this only stores the text, which takes effect when initView
     * runs.
     */
    public ConfirmDialog setContent(@StringRes int content) {
        return setContentValue(getContext().getText(content));
    }

    public ConfirmDialog setContentValue(CharSequence content) {
        this.content = content;
        return this;
    }

    /**
     * A zero or negative value keeps the current padding for that side, so 0 cannot remove
     * padding.
     */
    public ConfirmDialog setContentPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (paddingLeft > 0) {
            this.paddingLeft = paddingLeft;
        }
        if (paddingTop > 0) {
            this.paddingTop = paddingTop;
        }
        if (paddingRight > 0) {
            this.paddingRight = paddingRight;
        }
        if (paddingBottom > 0) {
            this.paddingBottom = paddingBottom;
        }
        return this;
    }

    public ConfirmDialog setContentStyle(float textSize, int textColor,boolean bold) {
        this.contentTextSize = textSize;
        this.contentColor = textColor;
        this.contentBold = bold;
        return this;
    }

    /**
     * Dismisses first when autoDismiss is on, then reports which button was pressed.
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

    /**
     * Must be set before the dialog is created, because initView reads it only once.
     */
    public ConfirmDialog setCustomContentView(View contentView) {
        this.customContentView = contentView;
        return this;
    }

    public TextView getContentTextView() {
        return contentTV;
    }

    public ConfirmDialog setCancelText(@StringRes int cancelText) {
        return setCancelText(getContext().getText(cancelText));
    }

    public ConfirmDialog setCancelText(@NonNull CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    private int cancelColor;
    public ConfirmDialog setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public ConfirmDialog setOkText(@StringRes int okText) {
        return setOkText(getContext().getText(okText));
    }

    public ConfirmDialog setOkText(@NonNull CharSequence okTextStr) {
        this.okText = okTextStr;
        return this;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.autoDismiss = dismissOnClick;
    }

    /**
     * Both callbacks are no-ops by default, so a subclass overrides only the ones it needs.
     */
    public static abstract class ConfirmClickListener {
        public void onCancel(ConfirmDialog confirmDialog) {

        }

        public void onConfirm(ConfirmDialog confirmDialog) {
        }
    }
}
