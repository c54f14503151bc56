/*
 * TextView whose long press opens a small popup with a single copy-all action. Each long press
 * builds a new popup: a rounded menu with one label plus a triangle arrow. The popup is measured
 * before it is shown, so its height can decide whether it goes above or below the view's visible
 * rectangle. Clicking the label dismisses the popup and calls copyText, which shows the whole text
 * in a toast and puts it on the clipboard. Every constructor calls init, so the long-press
 * listener is always installed.
 */
package com.wellebex.multimedia.view.selecttext;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.multimedia.R;

/**
 * 长按可以复制全部文本的TextView
 */
public class SimpleSelectableTextView extends TextView {

    /**
     * 提示框
     */
    private PopupWindow popupWindow;

    public SimpleSelectableTextView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Platform text selection is switched off here; the listener below consumes the long press
        // by returning true.
        setTextIsSelectable(false);
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                showCopyPopup();
                return true;
            }
        });
    }

    /**
     * 显示复制提示框
     */
    private void showCopyPopup() {
        // A new popup replaces the field on every long press; the copy click dismisses the current
        // one.
        popupWindow = new PopupWindow(this);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundResource(R.drawable.hs_shape_popup_menu);
        layout.setPadding(20, 10, 20, 10);

        TextView copyView = new TextView(getContext());
        copyView.setText("复制全部");
        copyView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        copyView.setLayoutParams(params);
        layout.addView(copyView);

        linearLayout.addView(layout);
        copyView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                copyText();
            }


        });

        // 添加小三角
        View arrowView = new View(getContext());
        arrowView.setBackgroundResource(R.drawable.hs_triangle_down);
        arrowView.setLayoutParams(new LinearLayout.LayoutParams(17, 17));
        linearLayout.addView(arrowView);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow.setContentView(linearLayout);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);



        // The content is measured before showing so that popHeight is known when choosing the
        // position.
        linearLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        int popHeight = popupWindow.getContentView().getMeasuredHeight();

        // The cast requires an Activity context; any other context throws ClassCastException here.
        WindowManager wm = ((Activity) getContext()).getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;





        int[] location = new int[2];

        Rect textViewRect = new Rect();
        // Placement uses the visible part of the view in global coordinates, so a view partly
        // scrolled off screen is measured from its visible top.
        getGlobalVisibleRect(textViewRect);

        location[0] = textViewRect.left;
        location[1] = textViewRect.top;
        int textViewHeight = textViewRect.bottom - textViewRect.top;


        // 1：弹框在文本上方，0：弹框在文本下方
        int defaultDirection = 1;
        int x = location[0];
        // A negative left edge is replaced by a 20 px margin.
        if (x < 0) {
            x = 20;
        }
        // The popup first goes 20 px above the view. If that falls in the top fifth of the screen,
        // it moves 20 px below the view. Example: screen 2000, view top 300, popup 80: y 200 is
        // below 400, so y becomes 320 plus the view height.
        int y = location[1] - 20 - popHeight;
        if(y < screenHeight/5){
            y =  location[1] + 20 + textViewHeight;;
            defaultDirection = 0;
        }


        // A y in the bottom fifth is moved above the view when that clears the top fifth.
        // Otherwise the popup sits 20 px below the view's top edge, over the view.
        if (y > screenHeight / 5 *4) {
            if (location[1] - 20 - popHeight < screenHeight / 5) {
                y = location[1] + 20;
                defaultDirection = 0;
            } else {
                y = location[1] - 20 - popHeight;
                defaultDirection = 1;
            }
        }

        // These params replace the 17×17 ones set when the arrow was first added and indent it 20
        // px from the left.
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(17, 17);
        arrowParams.setMargins(20, 0, 0, 0);



        // 弹框在文本上方时小三角朝下放在底部，否则朝上放在顶部
        if (defaultDirection != 0) {
            arrowView.setBackgroundResource(R.drawable.hs_triangle_down);
            linearLayout.removeView(arrowView);
            linearLayout.addView(arrowView, arrowParams);
        } else {
            arrowView.setBackgroundResource(R.drawable.hs_triangle_up);
            linearLayout.removeView(arrowView);
            linearLayout.addView(arrowView, 0, arrowParams);
        }

        // NO_GRAVITY makes x and y absolute window coordinates.
        popupWindow.showAtLocation(
                SimpleSelectableTextView.this, Gravity.NO_GRAVITY, x, y);




    }


    /**
     * Called after the popup is dismissed; it toasts the full text, then copies it with the
     * ClipboardManager.setText call.
     */
    protected void copyText() {
        Toast.makeText(getContext(), getText(), Toast.LENGTH_SHORT).show();
        ClipboardManager clipboardManager = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(getText());
    }

    public SimpleSelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleSelectableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
