/*
 * Draws a rounded white search bar, 40dp high with 10dp margins. It holds a back icon, a divider,
 * a tappable hint area, another divider and a search icon. Each of the three tappable parts gets
 * its own listener object built with this view. The SearchViewActionListener passed to setListener
 * is kept in a protected field. The shown hint starts as the shared defaultHint and can be changed
 * through setHint.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapCache;
import com.evvavio.utlis.UiHelper;

@SuppressLint("NewApi")
public class DXSearchView extends RelativeLayout {

    /**
     * Shared by all instances; a change reaches only views created afterwards, since each copies
     * it into hint when constructed.
     */
    public static String defaultHint = "输入要查询位置";

    protected SearchViewActionListener listener;
    protected int minHeight = 44;
    protected int containerId = 251723779;
    protected int backButtonId = 251789313;
    protected int textId = 251789314;
    protected int searchButtonId = 251789316;
    protected String hint = defaultHint;
    protected int noValue = -1;

    private TextView hintView;
    public DXSearchView(Context c){
        super(c);
        // Java runs the field initializers before this line, so hint and the ids already hold
        // their values when initView reads them.
        initView();
    }


    public void initView(){

        Context context = this.getContext();
        RelativeLayout container = new RelativeLayout(context);
        container.setId(containerId);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UiHelper.dpToPxInt(10));
        drawable.setColor(Color.parseColor("#ffffff"));
        container.setBackground(drawable);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPxInt(40));

        params.setMargins(UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(10),  UiHelper.dpToPxInt(10));
        // These params stay on the container, and the plain addView(container) at the end uses
        // them, which gives the bar its 40dp height and margins.
        container.setLayoutParams(params);

        // Lays the five parts out left to right inside the rounded container.
        LinearLayout containLayout = new LinearLayout(this.getContext());
        containLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 回退
        container.addView(containLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        ImageView backImage = new ImageView(context);
        backImage.setId(backButtonId);
        backImage.setImageBitmap(BitmapCache.getInstance().getBitmap("go_back_gray_3x.png"));
        backImage.setOnClickListener( new SearchViewFirstActionListener(this));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(20), UiHelper.dpToPxInt(20));
        params1.setMargins(UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10)) ;
        containLayout.addView(backImage, params1);


        //分隔条

        RelativeLayout splitRelativeLayout = new RelativeLayout(this.getContext());
        splitRelativeLayout.setBackgroundColor(Color.parseColor("#FFC4C4C4"));
        splitRelativeLayout.setPadding(0, UiHelper.dpToPxInt(10), 0,UiHelper.dpToPxInt(10));
        // A 1dp-wide gray divider, inset 7dp at top and bottom.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(1), ViewGroup.LayoutParams.MATCH_PARENT);
        params2.setMargins(0, UiHelper.dpToPxInt(7), 0,UiHelper.dpToPxInt(7));
        containLayout.addView(splitRelativeLayout, params2);



        // 弹性约束框
        LinearLayout elasLinearLayout = new LinearLayout(this.getContext());
        elasLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // As the only weighted child, the hint area gets whatever width the icons and dividers
        // leave.
        containLayout.addView(elasLinearLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2));

        hintView = new TextView(this.getContext());
        hintView.setText(this.hint);
        hintView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        hintView.setTextSize(16);
        hintView.setGravity(Gravity.CENTER);

        // The whole hint area takes taps, not just the text.
        elasLinearLayout.setOnClickListener(new SearchViewSecondActionListener(this));
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        params3.setMargins(UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(8),UiHelper.dpToPxInt(10));
        elasLinearLayout.addView(hintView, params3);

        //分隔条

        RelativeLayout splitRelativeLayout1 = new RelativeLayout(this.getContext());
        splitRelativeLayout1.setBackgroundColor(Color.parseColor("#FFC4C4C4"));
        splitRelativeLayout1.setPadding(0, UiHelper.dpToPxInt(10), 0, UiHelper.dpToPxInt(10));
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(1), ViewGroup.LayoutParams.MATCH_PARENT);
        params4.setMargins(0, UiHelper.dpToPxInt(7), 0, UiHelper.dpToPxInt(7));
        containLayout.addView(splitRelativeLayout1, params4);


        ImageView searchImage = new ImageView(context);
        searchImage.setId(searchButtonId);
        searchImage.setImageBitmap(BitmapCache.getInstance().getBitmap("search_icon_blue.png"));
        searchImage.setOnClickListener(new SearchViewThirdActionListener(this));
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(20), UiHelper.dpToPxInt(20));
        params5.setMargins(UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10));
        containLayout.addView(searchImage, params5);
        // 追加子节点


        this.addView(container);
    }


    public void setListener(SearchViewActionListener listener){
        this.listener = listener;
    }



    /**
     * Updates both the stored value that getHint returns and the text on screen.
     */
    public void setHint(String hint){
        this.hint = hint;
        this.hintView.setText(hint);
    }

    public String getHint(){
        return this.hint;
    }



}
