/*
 * Bottom-anchored dialog in which the user picks how many numbers ahead to be reminded and whether
 * to ring or vibrate. The constructor stores the queue id, the call number, the upper advance
 * limit and the listener, and onCreate binds the views and fills a number wheel. Confirm closes
 * the dialog and passes the checkbox states, both ids and the chosen wheel text to the listener;
 * cancel only closes it. onClick reads views bound in onCreate, so it relies on onCreate having
 * run first.
 */
package com.wellebex.queue.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.wellebex.core.util.PixValue;
import com.wellebex.queue.R;
import com.wellebex.ui.wheel.WheelVerticalView;
import com.wellebex.ui.wheel.adapters.NumericWheelAdapter;

import app.wheel.listener.WheelClickListener;
import app.wheel.listener.WheelSelectionListener;
import app.wheel.listener.WheelStopListener;

public class QueueSettingDialog extends AlertDialog implements View.OnClickListener {

    private String queueId;
    private String callNum;
    /**
     * Largest advance number offered. It is capped at the configured maximum when the wheel is
     * built.
     */
    private int advanceNum;

    private CheckBox vibCheckBox;
    private CheckBox ringCheckBox;
    private WheelVerticalView advanceWheel;

    private QueueSettingListener settingListener;

    public QueueSettingDialog(Context context, String queueId, String callNum, int advanceNum, QueueSettingListener listener) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.queueId = queueId;
        this.callNum = callNum;
        this.advanceNum = advanceNum;
        this.settingListener = listener;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.queueDialogCancelBtn) {
            this.dismiss();
        } else if (v.getId() == R.id.queueDialogSureBtn) {
            // The dialog is dismissed before the listener runs. Nothing is reported unless the
            // wheel's adapter is a NumericWheelAdapter and a listener was given.
            this.dismiss();
            if (advanceWheel.getViewAdapter() instanceof NumericWheelAdapter) {
                NumericWheelAdapter adapter = (NumericWheelAdapter) advanceWheel.getViewAdapter();
                if (settingListener != null) {
                    // The advance value is handed over as the text of the current wheel item, not
                    // as a number. Ring comes before vibrate in the arguments, the reverse of the
                    // field order.
                    settingListener.onSettingSure(ringCheckBox.isChecked(),
                            vibCheckBox.isChecked(),
                            queueId,
                            callNum,
                            adapter.getItemText(advanceWheel.getCurrentItem()).toString());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wellebex_dialog_queue_setting);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        // Removing the decor padding and using a transparent background lets the layout's own
        // shape reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Half the screen height and the full screen width are written into the window's attribute
        // object, taken from PixValue's display metrics.
        lp.height = PixValue.displayMetrics.heightPixels / 2;
        lp.width = PixValue.displayMetrics.widthPixels;


        this.findViewById(R.id.queueDialogCancelBtn).setOnClickListener(this);
        this.findViewById(R.id.queueDialogSureBtn).setOnClickListener(this);

        vibCheckBox = findViewById(R.id.queueVibCB);
        ringCheckBox = findViewById(R.id.queueRingCB);
        advanceWheel = this.findViewById(R.id.queueAdvanceWV);

        // 设置提前号
        int advMin = 4;
        // The values 4 and 20 are fallbacks that stay only if reading a resource throws. If the
        // minimum is read and the maximum read fails, the configured minimum is kept alongside the
        // default maximum.
        int advMax = 20;
        try {
            advMin = getContext().getResources().getInteger(R.integer.wellebex_queue_min_advance_setting_num);
            advMax = getContext().getResources().getInteger(R.integer.wellebex_queue_max_advance_setting_num);
        } catch (Exception e) {
            // 读取失败时保留默认值
        }
        // The wheel runs from advMin up to the smaller of advanceNum and advMax. With a maximum of
        // 20, advanceNum 30 gives a top value of 20, while advanceNum 8 gives a top value of 8.
        NumericWheelAdapter adapter = new NumericWheelAdapter(this.getContext(), advMin, advanceNum > advMax ? advMax : advanceNum);
        adapter.setItemResource(R.layout.wellebex_item_dialog_queue_text);//非空白Item

        adapter.setItemTextResource(R.id.queueDialogTvItem);
        adapter.setSelectedTextColor(getContext().getResources().getColor(R.color.wellebex_app_color_87_black));
        adapter.setUnselectedTextColor(getContext().getResources().getColor(R.color.wellebex_app_color_54_black));
        adapter.setEmptyItemResource(0);

        adapter.setHighlightSelection(true);
        advanceWheel.setViewAdapter(adapter);
        // The first item, the minimum advance, is selected when the dialog opens, with three items
        // visible at a time.
        advanceWheel.setCurrentItem(0);

        advanceWheel.setVisibleItems(3);


        advanceWheel.addClickingListener(new WheelClickListener());
        advanceWheel.addScrollingListener(new WheelStopListener());
        advanceWheel.addChangingListener(new WheelSelectionListener());

    }

    /**
     * 点击确定和设置提醒号码回调接口
     */
    public interface QueueSettingListener {

        void onSettingSure(boolean isRing, boolean isVib, String queId, String num, String advNum);
    }
}
