/*
 * Shows one place result as a card row, with a no-results message as the alternative state. The
 * row holds a pin image, the place name above a distance-and-address line, and a rounded route
 * button. showResults switches between the two states, and setPoiList fills the row from the first
 * list item and keeps it as selectedPoi. Taps on the row go to a navigate listener constructed
 * with this view, while setListener stores the action listener that callers provide.
 */
package com.evvavio.views.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapCache;
import com.evvavio.navi.PoiItem2;
import com.evvavio.utlis.UiHelper;

import java.util.List;

/**
 * setBackground, used for the route label and the button area, needs API 16.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class DXPoiDetailView extends RelativeLayout{


    protected int highlightColor = 0x0f010005;

    protected PoiActionListener listener;

    TextView nameView = null;
    TextView addressView = null;

    PoiItem2 selectedPoi;


    public DXPoiDetailView(Context context){
        super(context);
        this.initView();
    }

    public void initView(){
        Context context = this.getContext();

        LinearLayout bottomOuterLayout = new LinearLayout(context);

        int paddingPxInt = UiHelper.dpToPxInt(5);


        // Child order matters: pin image at index 0, name column at 1 and route button area at 2,
        // which the rounded background further down relies on.
        LinearLayout itemLayout = new LinearLayout(context);
        itemLayout.setGravity(Gravity.CENTER);
        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, -2);
        itemParams.setMargins(0, UiHelper.dpToPxInt(3), 0, UiHelper.dpToPxInt(3));

        bottomOuterLayout.addView(itemLayout, itemParams);


        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(BitmapCache.getInstance().getBitmap("select_poi_3x.png"));
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                UiHelper.dpToPxInt(16),UiHelper.dpToPxInt(16));
        imageParams.setMargins(UiHelper.dpToPxInt(15),0,UiHelper.dpToPxInt(5),0);
        itemLayout.addView(imageView,imageParams);

        LinearLayout nameLayout = new LinearLayout(context);
        nameLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        nameLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        nameLayoutParams.weight = 6;
        nameLayoutParams.setMargins(paddingPxInt, paddingPxInt, paddingPxInt, paddingPxInt);
        itemLayout.addView(nameLayout, nameLayoutParams);


        nameView = new TextView(context);
        // A single line with an end ellipsis keeps long names from adding height to the row.
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setTextSize(16f);
        nameView.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams vwParams1 = new LinearLayout.LayoutParams(-2, -2);
        vwParams1.setMargins(0, paddingPxInt, 0, paddingPxInt);
        vwParams1.gravity = Gravity.LEFT;
        nameLayout.addView(nameView, vwParams1);


        // 构建地址文字
        addressView = new TextView(context);
        addressView.setTextSize(12f);
        addressView.setSingleLine(true);
        addressView.setEllipsize(TextUtils.TruncateAt.END);
        addressView.setTextColor(Color.DKGRAY);
        LinearLayout.LayoutParams sizeParams1 = new LinearLayout.LayoutParams(-2, -2);
        sizeParams1.gravity = Gravity.LEFT;
        nameLayout.addView(addressView, sizeParams1);


        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.RIGHT);
        linearLayout.setPadding(paddingPxInt, 0, paddingPxInt, 0);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams footerLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        footerLayoutParams.setMargins(0, 0, UiHelper.dpToPxInt(20), 0);

        itemLayout.addView(linearLayout, footerLayoutParams);


        ImageView startImageView = new ImageView(context);
        startImageView.setImageBitmap(BitmapCache.getInstance().getBitmap("poi_path_3x.png"));
        LinearLayout.LayoutParams startImageParams = new LinearLayout.LayoutParams(
                UiHelper.dpToPxInt(15),UiHelper.dpToPxInt(15));
        startImageParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(startImageView, startImageParams);

        TextView textView = new TextView(context);
        textView.setText("路线");
        textView.setTextColor(Color.WHITE);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(14f);
        // A null background on the label lets the rounded azure drawable of its container show
        // through.
        textView.setBackground(null);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(-2,-2);
        textParams.setMargins(paddingPxInt,paddingPxInt,paddingPxInt,paddingPxInt);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayout.addView(textView,textParams);

        // Placeholder texts, shown until setPoiList replaces them.
        nameView.setText("poiname");
        addressView.setText("12.1公里"+"    \t"+"address");

        nameView.setTextColor(Color.BLACK);
        addressView.setTextColor(Color.DKGRAY);

        // 第三个子视图（路线按钮区域）使用圆角背景
        GradientDrawable drawable = UiHelper.createRoundedDrawable(UiHelper.colorAzure, UiHelper.dpToPxInt(20));
        // Index 2 is the route button area; reordering the addView calls above would put this
        // background on a different child.
        itemLayout.getChildAt(2).setBackground(drawable);

        // The children set no click listeners of their own, so taps on the pin, the texts or the
        // route button also reach this row listener.
        itemLayout.setOnClickListener(new PoiDetailNavigateListener(this));

        RelativeLayout.LayoutParams bottomLayoutParams = new LayoutParams(-1, -2);
        bottomLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomOuterLayout.setGravity(Gravity.BOTTOM);

        this.addView(bottomOuterLayout, bottomLayoutParams);

        // Added after the result row so it draws above it when visible; it starts hidden.
        emptyView = new TextView(context);
        emptyView.setText("没有查到相关结果");
        emptyView.setVisibility(View.GONE);
        emptyView.setTextColor(UiHelper.colorAzure);
        emptyView.setGravity(Gravity.BOTTOM);
        emptyView.setBackgroundColor(UiHelper.unsetValue);
        emptyView.setTextSize(20f);
        LayoutParams emptyViewParams = new LayoutParams(-1, -2);
        emptyViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.addView(emptyView, emptyViewParams);


    }

    private TextView    emptyView;

    /**
     * The list must not be null. An empty list only reveals the message and leaves the row's
     * previous content in place. A non-empty list hides the message and shows its first item.
     */
    public void showResults(List<PoiItem2> list) {
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        if (!list.isEmpty()) {
            setPoiList(list);
        }
    }

    public void setListener(PoiActionListener listener){
        this.listener = listener;
    }


    /**
     * Uses list.get(0) only, so the list needs at least one item. For distance text D and address
     * A, the second line reads D, four spaces, a tab, then A.
     */
    public void setPoiList(List<PoiItem2> list) {
        this.selectedPoi = list.get(0);
        this.nameView.setText(this.selectedPoi.getTitle());
        this.addressView.setText(this.selectedPoi.getDistanceText()+"    \t"+this.selectedPoi.getAddress());
    }
}
