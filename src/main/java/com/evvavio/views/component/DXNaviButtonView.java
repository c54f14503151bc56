/*
 * Builds a horizontal, slightly translucent bar: an icon, a thin divider, a centered white label
 * and a fixed blank slot at the right end. The icon and the label each get their own click
 * listener, both constructed with this view. Setters replace the placeholder icon, the text and
 * its color after construction.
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

public class DXNaviButtonView extends LinearLayout{

    public DXNaviButtonView(Context context){
        super(context);
        this.initView();
    }

    protected String title = "";
    protected NaviExitDialog listener = null;
    private ImageView iconView = null;
    private View divider = null;
    private TextView textView = null;

    public void initView(){
        // 230/255 gives an alpha of about 0.9.
        this.setAlpha(230 / 255f);
        this.setBackgroundColor(Color.parseColor("#5A5963"));

        int marginPx = UiHelper.dpToPxInt(7);

        this.iconView = new ImageView(this.getContext());

        iconView.setImageResource(android.R.drawable.ic_lock_idle_alarm);
        iconView.setPadding(marginPx,marginPx,marginPx,marginPx);
        iconView.setOnClickListener(new NaviButtonClickListener(this));

        // The icon is 48 dp wide and as tall as the bar; -1 is MATCH_PARENT.
        LayoutParams imagePs = new LayoutParams(UiHelper.dpToPxInt(48),-1);
        this.addView(iconView,imagePs);

        int dividerMargin = UiHelper.dpToPxInt(2);
        divider = new View(this.getContext());
        divider.setBackgroundColor(Color.parseColor("#393442"));

        LayoutParams dividerPs = new LayoutParams(UiHelper.dpToPxInt(2),-1);
        dividerPs.setMargins(0,dividerMargin,0,dividerMargin);
        addView(divider,dividerPs);

        textView = new TextView(this.getContext());

        textView.setTextColor(Color.WHITE);
        textView.setTextSize(16f);
        // Weight 1 lets the label take the width left over by the icon, the divider and the 50 dp
        // blank slot.
        LayoutParams textPs = new LayoutParams(-1,-1,1.0f);
        textView.setGravity(Gravity.CENTER);
        int textMargin = UiHelper.dpToPxInt(5);
        textView.setPadding(textMargin,textMargin,textMargin,textMargin);

        this.addView(textView,textPs);

        textView.setOnClickListener(new NaviButtonClickListener2(this));

        // 添加留空Label占位
        TextView emptyLabelView = new TextView(this.getContext());
        emptyLabelView.setText("");
        this.addView(emptyLabelView,new LayoutParams(UiHelper.dpToPxInt(50),-1));


    }



    public void setTextColor2(int color) {
        this.textView.setTextColor(color);
    }

    public void setIconBitmap(Bitmap bitmap) {
        this.iconView.setImageBitmap(bitmap);
    }

    public void setListener(NaviExitDialog listener){
        this.listener = listener;
    }


    public void setText(String s) {
        this.textView.setText(s);
    }

    public void setIconResource(int resId) {
        this.iconView.setImageResource(resId);
    }
}
