/*
 * Centered confirm dialog configured through chained setters that only store values in fields.
 * onCreate inflates the layout, applies the cancel flag and sizes the window to 72% of the
 * screen's short side. It then looks up the views and calls updateViews, which copies the stored
 * title, content, styles, padding and button texts onto them. Settings made after onCreate
 * therefore show only if updateViews runs again. Button clicks may dismiss the dialog and then
 * call the ButtonListener.
 */
package com.wellebex.bridge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.wellebex.bridge.R;
import com.wellebex.bridge.utils.DisplayUtils;

/**
 * Desc      : 确认对话框
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private LinearLayout contentLayout;
    private TextView titleTV;
    private TextView contentTV;
    private TextView okButton;

    private CharSequence titleText;
    private CharSequence contentText;
    private CharSequence okText;
    private CharSequence cancelText;
    /**
     * This gravity goes to the content TextView only when no custom view is set.
     */
    private int contentGravity = Gravity.LEFT;

    private int titleColor;
    private float titleTextSize;
    /**
     * setTitleStyle sets these three together; updateViews applies all three only when the color
     * is non-zero.
     */
    private Boolean titleBold;

    private int contentColor;
    private float contentTextSize;
    /**
     * The title rule applies here too: size and bold are ignored while contentColor is 0.
     */
    private Boolean contentBold;

    /**
     * Default padding of the content area in pixels, converted from 15, 25, 15 and 15 dp.
     */
    private int paddingLeft = DisplayUtils.dpToPx(15.0F);
    private int paddingTop = DisplayUtils.dpToPx(25.0F);
    private int paddingRight = DisplayUtils.dpToPx(15.0F);
    private int paddingBottom = DisplayUtils.dpToPx(15.0F);

    // 用自定义View取代对话框内的默认View
    private View customView;

    private ButtonListener listener;
    private TextView cancelButton;

    private int cancelTextColor;
    private boolean dismissOnClick = true;
    /**
     * setCancelableAndOutside also applies this value to the Dialog at once, so it takes effect
     * whether it is called before or after creation.
     */
    private boolean cancelableAndOutside = false;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmDialog setCancelableAndOutside(boolean cancelable) {
        this.cancelableAndOutside = cancelable;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ConfirmDialog setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
        return this;
    }

    public ConfirmDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog setContentRes(@StringRes int res) {
        return setContent(getContext().getText(res));
    }

    public ConfirmDialog setContent(@NonNull CharSequence content) {
        this.contentText = content;
        return this;
    }

    public ConfirmDialog setPadding(int left, int top, int right, int bottom) {
        // Only positive values replace the current padding; for example, setPadding(0, 40, -1, 0)
        // changes only the top to 40 and keeps the other three.
        if (left > 0) {
            this.paddingLeft = left;
        }
        if (top > 0) {
            this.paddingTop = top;
        }
        if (right > 0) {
            this.paddingRight = right;
        }
        if (bottom > 0) {
            this.paddingBottom = bottom;
        }
        return this;
    }

    public ConfirmDialog setContentStyle(float textSize, int color, boolean bold) {
        contentTextSize = textSize;
        contentColor = color;
        contentBold = bold;
        return this;
    }

    public ConfirmDialog setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public TextView getContentView() {
        return contentTV;
    }

    /**
     * 更新数据，设置控件显示的值
     */
    protected void updateViews() {
        // Needs the views that onCreate looked up; before onCreate these view fields are null.
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // A color of 0 keeps the cancel color from the layout.
        if (cancelTextColor != 0) {
            cancelButton.setTextColor(cancelTextColor);
        }
        contentLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        if (customView != null) {
            // A custom view replaces the title and content TextViews and is added at the end of
            // contentLayout.
            contentLayout.removeView(titleTV);
            contentLayout.removeView(contentTV);
            contentLayout.addView(customView);
        }
        else {
            if (TextUtils.isEmpty(titleText)) {
                // 没有设置标题则隐藏标题
                titleTV.setVisibility(View.GONE);
            } else {
                titleTV.setVisibility(View.VISIBLE);
                titleTV.setText(titleText);
                // Style applies only with a non-zero color; for example, setTitleStyle(40f, 0,
                // true) also leaves size and bold at the layout defaults. Sizes are taken as
                // pixels.
                if (titleColor != 0) {
                    titleTV.setTextColor(titleColor);
                    titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                    titleTV.getPaint().setFakeBoldText(titleBold);
                }
            }
            contentTV.setGravity(contentGravity);
            if (contentColor != 0) {
                contentTV.setTextColor(contentColor);
                contentTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
                contentTV.getPaint().setFakeBoldText(contentBold);
            }
            contentTV.setText(contentText);
        }

        // A null text hides its button, so with both texts unset the dialog shows no buttons.
        if (okText != null) {
            okButton.setText(okText);
            okButton.setVisibility(View.VISIBLE);
        }
        else {
            okButton.setVisibility(View.GONE);
        }

        if (cancelText != null) {
            cancelButton.setText(cancelText);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public ConfirmDialog setCancelTextRes(@StringRes int res) {
        return setCancelText(getContext().getText(res));
    }

    public ConfirmDialog setCancelText(@NonNull CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmDialog setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public ConfirmDialog setOkTextRes(@StringRes int res) {
        return setOkText(getContext().getText(res));
    }

    public ConfirmDialog setOkText(@NonNull CharSequence okText) {
        this.okText = okText;
        return this;
    }

    @Override
    public void onClick(View v) {
        // When dismissOnClick is true, dismissal happens before the listener runs, so the listener
        // receives a dialog that is already dismissed.
        if (dismissOnClick) {
            dismiss();
        }

        if (v == cancelButton) {
            if (listener != null) {
                listener.onCancel(this);
            }
        }
        else if (v == okButton) {
            if (listener != null) {
                listener.onConfirm(this);
            }
        }
    }

    /**
     * Both callbacks default to doing nothing, so a subclass overrides only the ones it needs.
     */
    abstract public static class ButtonListener {
        public void onConfirm(ConfirmDialog dialog) {
        }

        public void onCancel(ConfirmDialog dialog) {
        }
    }

    //region 事件处理
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.wellebex_dialog_confirm, null);
        setContentView(contentView);
        // Non-cancelable by default once created, unless setCancelableAndOutside was called
        // before the first show.
        setCancelable(cancelableAndOutside);
        setCanceledOnTouchOutside(cancelableAndOutside);

        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        applyLayoutParams(layoutParams);
        window.setAttributes(layoutParams);

        titleTV = findViewById(R.id.titleTV);
        contentTV = findViewById(R.id.contentTV);
        okButton = findViewById(R.id.okButton);
        cancelButton = findViewById(R.id.cancelButton);
        contentLayout = findViewById(R.id.contentLayout);

        updateViews();
    }
    //endregion 事件处理

    /**
     * 重设Dialog布局参数
     *
     * @param layoutParams 布局参数
     */
    protected void applyLayoutParams(@NonNull WindowManager.LayoutParams layoutParams) {
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Example: a short side of 1080 px gives a width of (int) 777.6, which is 777 px.
        layoutParams.width = (int) (DisplayUtils.getScreenShortSide() * 0.72f);
    }

    /**
     * Same effect as setDismissOnClick, without returning the dialog for chaining.
     */
    public void setDismissOnClickFlag(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public ConfirmDialog setContentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public ConfirmDialog setTitleTextRes(@StringRes int res) {
        return setTitleText(getContext().getText(res));
    }

    /**
     * An empty title text hides the title view in updateViews.
     */
    public ConfirmDialog setTitleText(@NonNull CharSequence titleText) {
        this.titleText = titleText;
        return this;
    }

    public ConfirmDialog setTitleStyle(float textSize, int color, boolean bold) {
        titleTextSize = textSize;
        titleColor = color;
        titleBold = bold;
        return this;
    }
}
