/*
 * Shows a fixed-width dialog with a text input and two buttons, and it cannot be closed by a back
 * press or an outside touch. On ok, the input is compared with a string resource and the match
 * result goes to a DebugClickListener, while cancel calls onCancel. onClick never dismisses, so
 * closing is left to the listener. initView sizes the content area once, capping its height from
 * the input's measured text height.
 */
package com.wellebex.base.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellebex.base.R;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.DensityConverter;
import com.wellebex.core.app.AppManager;

public class DebugDialog extends BaseDialog implements View.OnClickListener {
    private DebugClickListener listener;

    @InjectView
    private LinearLayout contentLayout;

    private int paddingLeft = DensityConverter.dp2px(20f);
    private int paddingTop = DensityConverter.dp2px(25f);
    private int paddingRight = DensityConverter.dp2px(20f);
    private int paddingBottom = DensityConverter.dp2px(15f);

    @InjectView
    private TextView cancelButton;
    @InjectView
    private TextView okButton;
    @InjectView
    private EditText inputET;

    @InjectView
    private TextView titleTV;
    @InjectView
    private View bottomBtnLayout;

    public DebugDialog(@NonNull Context context) {
        super(context);
        // Set in the constructor so that BaseDialog records both flags and reapplies them in
        // onCreate.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_dialog_debug;
    }

    /**
     * An exact, case-sensitive match of the whole input text against the app's string resource.
     */
    private boolean isHostIdMatched() {
        String hostId = inputET.getText().toString();
        return AppManager.getInstance().getApplication().getString(R.string.wellebex_app_hosid).equals(hostId);
    }

    private int bottomHeight; //底部按钮区域高度
    private int contentTextWidth;

    /**
     * The height of contentLayout with its padding, measured once in initView.
     */
    private int contentLayoutHeight;

    @Override
    protected void initView(@NonNull View contentView) {
        int navBar = DensityConverter.getNavigationBarHeight(getContext());
        contentView.setPadding(0, 0, 0, navBar);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        contentLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Measured after the padding is set so that the padding is included.
        contentLayoutHeight = measureViewHeight(contentLayout);
        contentTextWidth = dialogWidth - contentLayout.getPaddingLeft() - contentLayout.getPaddingRight();
        bottomHeight = measureViewHeight(bottomBtnLayout) + navBar;
        // Runs once at creation, so text typed later does not recompute the cap.
        updateContentHeight();
    }

    /**
     * Adds the input's measured text height to the layout height, then caps contentLayout at 70%
     * of the screen height minus the button row and navigation bar. Otherwise it wraps. Example:
     * 1638 - 200 = 1438 px on a 2340 px screen.
     */
    private void updateContentHeight() {
        if (contentLayout == null) {
            return;
        }
        int tvHeight = measureTextHeight(inputET, contentTextWidth);
        int contentHeight = tvHeight + contentLayoutHeight;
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
     * Lays out a copy of the input's size, text, line spacing and padding off-screen at the given
     * width and returns the resulting height.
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

    /**
     * 540/750 of the screen width, truncated, used as the window width and as the base for the
     * text width.
     */
    private int dialogWidth = (int) (DensityConverter.getScreenWidth() * 540f / 750f); //对话框宽度

    @Override
    protected void applyLayoutParams(WindowManager.LayoutParams params) {
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = dialogWidth;
    }

    public DebugDialog setListener(DebugClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Neither branch dismisses the dialog. The listener decides whether to close it.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v == okButton) {
            if (listener != null) {
                listener.onConfirm(isHostIdMatched());
            }
        }
    }

    public interface DebugClickListener {
        void onCancel();

        void onConfirm(boolean isHostIdMatched);
    }
}
