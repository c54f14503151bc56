/*
 * Bottom sheet with take, select and cancel buttons whose clicks become calls on a
 * LifecycleCallback. onCreate sets the layout and makes the dialog cancelable. It anchors the
 * window at the bottom with a transparent background and custom animations, then wires all three
 * buttons to onClick.
 */
package com.wellebex.bridge.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.wellebex.bridge.R;
import com.wellebex.core.util.PixValue;

import app.callback2.LifecycleCallback;

/**
 * Desc      : [照片选择对话框 - Dialog]
 */
public class PhotoSelectDialog extends AlertDialog implements View.OnClickListener {

    private TextView takeButton;
    private TextView selectButton;
    private TextView cancelButton;

    private LifecycleCallback listener;

    public PhotoSelectDialog(Context context, LifecycleCallback listener) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The take button maps to listener.onStart and the select button to listener.onStop; the
        // cancel button calls nothing on the listener.
        if (v.getId() == R.id.userInfoModifyBtnTake) { // 拍照
            if (listener != null) listener.onStart();
        } else if (v.getId() == R.id.userInfoModifyBtnSelect) {
            if (listener != null) listener.onStop();
        }
        // Every button click dismisses the dialog, after any listener call.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 布局
        setContentView(R.layout.wellebex_dialog_bridge_photo_sel);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 窗口
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);
        // The width is written directly into the window's attributes object from
        // PixValue.m.widthPixels.
        window.getAttributes().width = PixValue.m.widthPixels;

        // 初始化控件
        takeButton = findViewById(R.id.userInfoModifyBtnTake);
        selectButton = findViewById(R.id.userInfoModifyBtnSelect);
        cancelButton = findViewById(R.id.userInfoModifyBtnCancel);
        takeButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
