/*
 * Bottom sheet style dialog offering take photo, choose photo or cancel, reporting the choice
 * through OnPicChooseListener as a MultimediaChoosePicEnum. onCreate inflates the layout, places
 * the window at the bottom with a transparent background, and routes all three buttons to onClick,
 * which always dismisses after an optional callback.
 */
package com.wellebex.inquiry.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.wellebex.core.util.PixValue;
import com.wellebex.inquiry.R;

/**
 * 图播选择
 */
public class MultimediaChoosePicDialog extends AlertDialog implements View.OnClickListener {

    public interface OnPicChooseListener {
        void onPicChosen(MultimediaChoosePicEnum choosePicEnum);
    }

    public enum MultimediaChoosePicEnum {
        TAKE_PHOTO,
        CHOOSE_PHOTO
    }

    private OnPicChooseListener listener;

    /**
     * listener may be null; onClick then just closes the dialog.
     */
    public MultimediaChoosePicDialog(Context context, OnPicChooseListener listener) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The cancel button matches neither id, so choosePicEnum stays null and the listener is
        // skipped.
        MultimediaChoosePicEnum choosePicEnum = null;
        if (v.getId() == R.id.multimediaChoosePicTakeBtn) {
            choosePicEnum = MultimediaChoosePicEnum.TAKE_PHOTO;
        } else if (v.getId() == R.id.multimediaChoosePicChooseBtn) {
            choosePicEnum = MultimediaChoosePicEnum.CHOOSE_PHOTO;
        }
        if (choosePicEnum != null && listener != null) {
            listener.onPicChosen(choosePicEnum);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wellebex_inquiry_dialog_chat_choose_pic);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Clearing the decor padding lets the content reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = PixValue.width();

        // Must follow setContentView, since findViewById looks up views in the inflated layout.
        findViewById(R.id.multimediaChoosePicTakeBtn).setOnClickListener(this);
        findViewById(R.id.multimediaChoosePicChooseBtn).setOnClickListener(this);
        findViewById(R.id.multimediaChoosePicCancelBtn).setOnClickListener(this);
    }

}
