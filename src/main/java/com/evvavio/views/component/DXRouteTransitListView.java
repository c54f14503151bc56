/*
 * Shows route choices as a row of item views above two action buttons, and switches between three
 * states: a loading spinner, a text message, and the route content. setRoutes builds the row from
 * a list of FloorItem and shows the content. showMessage shows only the message, and clearRoutes
 * goes back to the spinner and empties the row. Selection starts with selectItem. After that, taps
 * on items go through onClick, which moves the selected flag and passes the chosen route's id,
 * with the whole list, to the RouteListener. Until one of these is called, the view stays in the
 * loading state it starts in.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapCache;
import com.evvavio.utlis.UiHelper;

import java.util.List;

@SuppressLint("NewApi")
public class DXRouteTransitListView extends LinearLayout implements android.view.View.OnClickListener {

    /**
     * Holds the caller's list itself, not a copy, so clearRoutes empties the very list that was
     * passed in.
     */
    private List<FloorItem> routes = null;
    /**
     * Null until selectItem picks an item; onClick ignores taps while it is null.
     */
    RouteTransitItemView selectedItem = null;
    private LinearLayout itemContainer = null;
    private ProgressBar progressBar = null;
    private LinearLayout actionRow = null;
    private LinearLayout contentLayout = null;
    private LinearLayout startNaviButton = null;
    /**
     * May stay null, in which case selections are shown on the items but not reported.
     */
    RouteListener selectListener = null;
    private TextView messageView = null;

    /**
     * Starts in the loading state with an empty row; call setRoutes or showMessage afterwards.
     */
    public DXRouteTransitListView(Context context) {
        super(context);
        initView();
    }

    /**
     * initView must come first because setRoutes adds to itemContainer; the view then goes
     * straight to the content state.
     */
    public DXRouteTransitListView(Context context, List<FloorItem> items) {
        super(context);
        routes = items;
        initView();
        setRoutes(items);
    }

    /**
     * Builds the whole hierarchy once and assigns the fields every other method uses, so it has to
     * run before any of them. The root keeps LinearLayout's default horizontal orientation, so the
     * message, spinner and content sit side by side. This works only because each state method
     * keeps exactly one of the three visible.
     */
    public void initView() {
        LinearLayout.LayoutParams params = null;
        this.setFocusable(true);
        this.setClickable(true);

        messageView = new TextView(getContext());
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // 15dp margin on every side of the message text.
        int pad = UiHelper.dpToPxInt(15);
        params.setMargins(pad, pad, pad, pad);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        messageView.setTextSize(16);
        messageView.setTypeface(messageView.getTypeface(), Typeface.BOLD);
        messageView.setTextColor(UiHelper.colorBlue);
        addView(messageView, params);
        int s3 = UiHelper.dpToPxInt(3);

        progressBar = new ProgressBar(getContext());
        // The spinner height is 14 times the rounded 3dp pixel value, e.g. 14 × 9 px = 126 px when
        // 3dp rounds to 9 px.
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                14 * s3);
        params.gravity = Gravity.CENTER_VERTICAL;
        this.addView(progressBar, params);

        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setVisibility(View.GONE);
        // Weight 1 lets the content take the root's spare width whenever it is the visible state.
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT, 1);
        this.addView(contentLayout, params);

        // Items run left to right; setRoutes gives each the same weight, so they share the width
        // evenly.
        itemContainer = new LinearLayout(getContext());
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.setClickable(true);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(0, UiHelper.dpToPxInt(5), 0, 0);
        contentLayout.addView(itemContainer, params);



        // A 1px gray line between the route row and the buttons.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        layout.setBackgroundColor(UiHelper.colorGrayMid);
        contentLayout.addView(layout, params1);


        // Only the simulate and start buttons built below are added to this row.
        actionRow = new LinearLayout(getContext());
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setPadding(0, UiHelper.dpToPxInt(4), 0, UiHelper.dpToPxInt(4));
        params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        contentLayout.addView(actionRow, params);


        /// 路线详情 (built but never added to actionRow)
        LinearLayout beginButton = new LinearLayout(this.getContext());
        beginButton.setOrientation(LinearLayout.HORIZONTAL);
        beginButton.setGravity(Gravity.CENTER_VERTICAL);
        beginButton.setClickable(true);
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                UiHelper.dpToPxInt(40), 0.333F);

        // margin1 goes on each button's outer edge and margin2 on its inner edge, so the two
        // buttons sit 13dp from the sides and 6dp apart.
        int margin1 = UiHelper.dpToPxInt(13);
        int margin2 = UiHelper.dpToPxInt(3);
        params.setMargins(margin1, UiHelper.dpToPxInt(2), margin2, UiHelper.dpToPxInt(2));

        ImageView beginIcon = new ImageView(getContext());
        beginIcon.setImageBitmap(BitmapCache.getInstance().getBitmap("route_detailed_3x.png"));
        params1 = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(16), UiHelper.dpToPxInt(16));

        params1.setMargins(UiHelper.dpToPxInt(10), 0, 0, 0);
        beginButton.addView(beginIcon, params1);

        TextView beginButtonLabel = new TextView(getContext());
        beginButtonLabel.setText("路线详情");
        beginButtonLabel.setTextSize(16);
        beginButtonLabel.setTextColor(UiHelper.colorTextDark);
        params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        beginButton.addView(beginButtonLabel, params1);

        beginButton.setOnClickListener(new RouteTransitListClickListener(this));
        /// 模拟导航
        LinearLayout startButton = new LinearLayout(this.getContext());
        startButton.setOrientation(LinearLayout.HORIZONTAL);
        startButton.setClickable(true);
        // Equal weights split the row's spare width evenly between the two buttons that are added.
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                UiHelper.dpToPxInt(40), 0.333F);
        params.setMargins(margin1, UiHelper.dpToPxInt(2), margin2, UiHelper.dpToPxInt(2));

        startButton.setBackground(UiHelper.createStyledDrawable(
                UiHelper.unsetValue,
                UiHelper.dpToPxInt(20),
                1,
                UiHelper.colorAzure
        ));


        startButton.setGravity(Gravity.CENTER);

        TextView startButtonLabel = new TextView(getContext());
        startButtonLabel.setText("模拟导航");
        startButtonLabel.setTextSize(18);
        startButtonLabel.setTextColor(UiHelper.colorAzure);
        params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        startButton.addView(startButtonLabel, params1);
        startButton.setOnClickListener(new RouteTransitFirstClickListener(this));
        actionRow.addView(startButton, params);

        //开始导航
        startNaviButton = new LinearLayout(this.getContext());
        startNaviButton.setOrientation(LinearLayout.HORIZONTAL);
        startNaviButton.setGravity(Gravity.CENTER);
        startNaviButton.setClickable(true);


        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                UiHelper.dpToPxInt(40), 0.333F);
        params.setMargins(margin2, UiHelper.dpToPxInt(2), margin1, UiHelper.dpToPxInt(2));

        // The blue rounded background is the enabled look; setStartEnabled swaps it for a gray
        // one.
        GradientDrawable drawable = UiHelper.createRoundedDrawable(UiHelper.colorAzure, UiHelper.dpToPxInt(20));
        startNaviButton.setBackground(drawable);


        ImageView startNaviIcon = new ImageView(getContext());
        startNaviIcon.setImageBitmap(BitmapCache.getInstance().getBitmap("startNavi_3x.png"));
        params1 = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(18), UiHelper.dpToPxInt(18));
        startNaviButton.addView(startNaviIcon, params1);

        TextView startNaviButtonLabel = new TextView(getContext());
        startNaviButtonLabel.setText("开始导航");
        startNaviButtonLabel.setTextSize(18);
        startNaviButtonLabel.setTextColor(UiHelper.unsetValue);
        params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        startNaviButton.addView(startNaviButtonLabel, params1);

        startNaviButton.setOnClickListener(new RouteTransitSecondClickListener(this));
        actionRow.addView(startNaviButton, params);
    }


    /**
     * index counts children of itemContainer, and setRoutes puts a separator line between items.
     * With 3 routes the children are item, line, item, line, item, so route 2 is child 4.
     * Out-of-range indexes are ignored. A valid index marks the item, records it for onClick and,
     * when a listener is set, reports its FloorItem id with the full list.
     */
    public void selectItem(int index)
    {
        int count = itemContainer.getChildCount();
        if( index >= 0 && index < count )
        {
            RouteTransitItemView item = (RouteTransitItemView) itemContainer.getChildAt(index);
            selectedItem = item;
            selectedItem.setSelected(true);
            if(selectListener != null)
            {
                selectListener.highlightRoute(routes, selectedItem.getFloorItem().id );
            }
        }
    }


    public void setSelectListener(RouteListener listener) {
        selectListener = listener;
    }


    /**
     * Switches to the message state; the built items stay in itemContainer, only hidden.
     */
    public void showMessage(String s){
        messageView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        messageView.setText(s);
    }


    /**
     * Rebuilds the row. Each FloorItem gets a RouteTransitItemView with this view as its click
     * handler. A null list leaves the row empty but still switches to the content state.
     */
    public void setRoutes(List<FloorItem> items)
    {
        int pad = UiHelper.dpToPxInt(3);
        routes = items;
        itemContainer.removeAllViewsInLayout();
        if(routes != null)
        {

            for(int i = 0; i < routes.size(); i++)
            {
                FloorItem item = routes.get(i);
                RouteTransitItemView layout = new RouteTransitItemView(this, getContext(), item);
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT,
                        1);
                params.setMargins(pad, UiHelper.dpToPxInt(1), pad, pad);
                // The id is the item's index in routes, not its child index in itemContainer.
                layout.setId(i);
                layout.setOnClickListener(this);
                itemContainer.addView(layout, params);

                // No line after the last item, so n routes give n − 1 lines.
                if( i < routes.size() - 1 ){
                    /// 分隔线
                    LinearLayout splitLinearLayout = new LinearLayout(getContext());
                    splitLinearLayout.setOrientation(LinearLayout.VERTICAL);
                    params = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                    splitLinearLayout.setBackgroundColor( UiHelper.colorGrayMid );
                    params.setMargins(0, UiHelper.dpToPxInt(6), 0, UiHelper.dpToPxInt(6));
                    itemContainer.addView(splitLinearLayout, params);

                }
            }
        }
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }


    /**
     * Disabling stops the start button from taking taps and repaints it gray; enabling restores
     * blue. The label colour stays the same either way.
     */
    public void setStartEnabled(boolean enabled)
    {
        startNaviButton.setClickable(enabled);
        GradientDrawable drawable = UiHelper.createRoundedDrawable(enabled ? UiHelper.colorAzure : UiHelper.colorGrayMid, UiHelper.dpToPxInt(20));
        startNaviButton.setBackground(drawable);

    }


    /**
     * Returns to the loading state, clears the message text, empties the shared routes list in
     * place and removes all items and lines.
     */
    public void clearRoutes()
    {
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        messageView.setText("");
        if(routes != null)
            routes.clear();
        itemContainer.removeAllViewsInLayout();
    }

    /**
     * setRoutes registers this handler on item views, so v is expected to be a
     * RouteTransitItemView. The method moves the selected flag from the old item to the tapped one
     * and reports it. It does nothing until selectItem has chosen a first item.
     */
    @Override
    public void onClick(View v) {

        if( selectedItem == null )
        {
            return ;
        }
        selectedItem.setSelected(false);
        selectedItem = (RouteTransitItemView) v;
        selectedItem.setSelected(true);
        if(selectListener != null)
        {
            selectListener.highlightRoute(routes, selectedItem.getFloorItem().id);
        }

    }

}
