/*
 * A bottom-anchored dialog that shows a list of case-history entries on one vertical wheel and
 * reports the chosen entry to a listener. onCreate loads a three-wheel layout, hides the second
 * and third wheels, binds the cancel and OK buttons to onClick, then calls setupWheel. The wheel's
 * change listener keeps selectedIndex and selectedText in step with the wheel's current item. OK
 * passes items.get(selectedIndex) to the listener and then dismisses the dialog.
 */
package com.wellebex.archive.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.wellebex.archive.R;
import com.wellebex.archive.adapter.CaseHistoryWheelAdapter;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.util.PixValue;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.WheelVerticalView;
import app.casehistory.CaseHistoryActionListener;
import app.wheel.listener.WheelClickListener;

import java.util.ArrayList;
import java.util.List;

public class CaseHistoryWheelDialog extends AlertDialog implements View.OnClickListener {

    private WheelVerticalView wheelView;
    private Context context;
    /**
     * Starts at 0 to match the wheel's initial position, so pressing OK without scrolling picks
     * the first entry; only the change listener updates it.
     */
    private int selectedIndex = 0;
    private String selectedText = "";
    private CaseHistoryActionListener listener;
    /**
     * Replaced by the constructor argument, so this initial empty list is only seen if the
     * argument itself is empty.
     */
    List<CaseHistoryEnum> items = new ArrayList<>();

    public CaseHistoryWheelDialog(Context context, List<CaseHistoryEnum> items, CaseHistoryActionListener listener) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.context = context;
        this.listener = listener;
        this.items = items;
    }


    /**
     * Must run after onCreate has assigned wheelView, because every call below goes through that
     * field.
     */
    private void setupWheel() {
        CaseHistoryWheelAdapter adapter = new CaseHistoryWheelAdapter(context, items);
        adapter.setSelectedIndex(0);
        // Five rows are visible at once, with the current item set to the first entry.
        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(0);
        wheelView.addClickingListener(new WheelClickListener());
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                if (wheel.getViewAdapter() instanceof CaseHistoryWheelAdapter) {
                    CaseHistoryWheelAdapter adapter = (CaseHistoryWheelAdapter) wheel.getViewAdapter();
                    // A null text leaves the previous index and text in place instead of moving
                    // the selection to an item with no label.
                    if (adapter.getItemText(wheel.getCurrentItem()) != null) {
                        selectedIndex = wheel.getCurrentItem();
                        selectedText = adapter.getItemText(wheel.getCurrentItem()).toString();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patDialogCancel) {
            dismiss();
        } else if (v.getId() == R.id.patDialogOK) {
            if (listener != null) {
                // The item comes from the stored index, not from selectedText; with an empty items
                // list, get(0) throws IndexOutOfBoundsException.
                listener.onHistoryViewed(items.get(selectedIndex));
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wellebex_dialog_patient_wheel_v1);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        View view = window.getDecorView();
        view.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Half the screen height and the full width, e.g. a 1080×1920 display gives a 1080×960
        // dialog.
        lp.height = PixValue.displayMetrics.heightPixels / 2;
        lp.width = PixValue.displayMetrics.widthPixels;

        //初始化控件
        wheelView = (WheelVerticalView) findViewById(R.id.patDialogWVOne);
        // The shared layout holds three wheels, but this dialog needs only one, so the other two
        // are removed from the layout flow.
        View wheelView2 = findViewById(R.id.patDialogWVTwo);
        wheelView2.setVisibility(View.GONE);
        View wheelView3 = findViewById(R.id.patDialogWVThree);
        wheelView3.setVisibility(View.GONE);

        View patDialogCancel = findViewById(R.id.patDialogCancel);
        patDialogCancel.setOnClickListener(this);
        View patDialogOK = findViewById(R.id.patDialogOK);
        patDialogOK.setOnClickListener(this);

        setupWheel();
    }
}
