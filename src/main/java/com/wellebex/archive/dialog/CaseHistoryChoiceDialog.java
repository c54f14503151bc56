/*
 * Shows a single-wheel dialog docked at the bottom of the screen, for picking one CaseHistoryEnum.
 * On confirm it reports the choice to CaseHistorySelectListener.onHistoryTypeChosen. onCreate uses
 * a three-wheel layout, hides the second and third wheels and calls setupWheel to fill the first.
 * A change listener keeps selectedIndex in step with the wheel, and onClick uses that index to
 * look the entry up in caseHistories. setCaseHistories swaps the list and rebuilds the adapter,
 * and the listenersAdded flag stops the listeners from being registered a second time.
 */
package com.wellebex.archive.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.casehistory.CaseHistorySelectListener;
import app.wheel.listener.WheelClickListener;
import com.wellebex.archive.R;
import com.wellebex.archive.adapter.CaseHistoryWheelAdapter;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.core.util.PixValue;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.WheelVerticalView;

import java.util.ArrayList;
import java.util.List;

public class CaseHistoryChoiceDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Index into caseHistories that is reported on confirm. It starts at 0 to match the wheel's
     * first position.
     */
    private int selectedIndex = 0;
    private String selectedText = "";
    /**
     * Set by the first setupWheel call, so later rebuilds only replace the adapter and position.
     */
    private boolean listenersAdded = false;
    private WheelVerticalView wheel;
    List<CaseHistoryEnum> caseHistories = new ArrayList<>();

    private CaseHistorySelectListener callback;

    private Context context;
    public CaseHistoryChoiceDialog(Context context,List<CaseHistoryEnum> history, CaseHistorySelectListener callback) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.context = context;
        this.callback = callback;
        caseHistories = history;
    }

    /**
     * Each call makes a fresh adapter from the current caseHistories, marks index 0 as selected,
     * scrolls there and shows five rows.
     */
    private void setupWheel(){
        CaseHistoryWheelAdapter adapter = new CaseHistoryWheelAdapter(context, caseHistories);
        adapter.setSelectedIndex(0);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(0);
        if (listenersAdded) {
            return;
        }
        listenersAdded = true;
        wheel.addClickingListener(new WheelClickListener());
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                if (wheel.getViewAdapter() instanceof CaseHistoryWheelAdapter) {
                    CaseHistoryWheelAdapter tmpAdapter = (CaseHistoryWheelAdapter) wheel.getViewAdapter();
                    // The index is recorded only when the adapter returns text for it.
                    if (tmpAdapter.getItemText(wheel.getCurrentItem())!=null) {
                        selectedIndex = wheel.getCurrentItem();
                        selectedText = tmpAdapter.getItemText(wheel.getCurrentItem()).toString();
                    }
                }
            }
        });
    }

    /**
     * Replaces the list and rebuilds the wheel. The wheel field is assigned in onCreate, so the
     * dialog must be created before this is called.
     */
    public void setCaseHistories(List<CaseHistoryEnum> list){
        this.caseHistories = list;
        setupWheel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.patDialogCancel) {
            dismiss();
        } else if (v.getId() == R.id.patDialogOK) {
            if (callback != null) {
                callback.onHistoryTypeChosen(caseHistories.get(selectedIndex));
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

        Window dialogWindow = getWindow();
        View decorView = dialogWindow.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialogWindow.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = PixValue.m.heightPixels / 2;
        lp.width = PixValue.m.widthPixels;

        // Only the first wheel of the shared layout is used. The other two are set to GONE.
        wheel = (WheelVerticalView) findViewById(R.id.patDialogWVOne);
        findViewById(R.id.patDialogWVTwo).setVisibility(View.GONE);
        findViewById(R.id.patDialogWVThree).setVisibility(View.GONE);

        findViewById(R.id.patDialogCancel).setOnClickListener(this);
        findViewById(R.id.patDialogOK).setOnClickListener(this);

        setupWheel();
    }
}
