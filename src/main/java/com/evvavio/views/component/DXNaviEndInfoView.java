/*
 * Builds a dark horizontal panel of a padded icon, a thin divider and large centered white text.
 * Setters swap the placeholder icon and set the text. Its layout and colors match DXNaviTipView.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavio.utlis.UiHelper;

public class DXNaviEndInfoView extends LinearLayout {

    public DXNaviEndInfoView(Context context){
        super(context);
        this.initView();
    }

    private ImageView iconView = null;
    private View divider = null;
    private TextView textView = null;

    public void initView(){
        this.setBackgroundColor(Color.parseColor("#282C37"));

        int marginPx = UiHelper.dpToPxInt(15);

        this.iconView = new ImageView(this.getContext());

        iconView.setImageResource(android.R.drawable.ic_lock_idle_alarm);
        iconView.setPadding(marginPx, marginPx, marginPx, marginPx);

        // The icon slot is a fixed 120 dp wide with 15 dp padding on every side, leaving 90 dp of
        // width for the image.
        LayoutParams imagePs = new LayoutParams(UiHelper.dpToPxInt(120), -1);
        this.addView(iconView, imagePs);

        int dividerMargin = UiHelper.dpToPxInt(5);
        divider = new View(this.getContext());
        divider.setBackgroundColor(Color.parseColor("#393442"));
        LayoutParams dividerPs = new LayoutParams(UiHelper.dpToPxInt(2), -1);
        // The divider gets 5 dp above, below and to its right, which keeps it shorter than the
        // panel and apart from the text.
        dividerPs.setMargins(0, dividerMargin, dividerMargin, dividerMargin);
        addView(divider, dividerPs);

        textView = new TextView(this.getContext());

        textView.setTextColor(Color.WHITE);
        textView.setTextSize(18f);
        // MATCH_PARENT width fills what the icon and divider leave, and CENTER gravity centers the
        // text in that area.
        LayoutParams textPs = new LayoutParams(-1, -1);
        textView.setGravity(Gravity.CENTER);
        this.addView(textView, textPs);



    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setIconBitmap(Bitmap bitmap) {
        this.iconView.setImageBitmap(bitmap);
    }


    public void setText(String s) {
        this.textView.setText(s);
    }

}
