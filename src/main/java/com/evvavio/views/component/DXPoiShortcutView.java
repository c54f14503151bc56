/*
 * Builds a rounded white strip of shortcut entries, one per ShortcutItem, each an icon plus a
 * name, with thin vertical dividers between entries. getInstance keeps one view for the latest
 * Context, and setItems or setItemsAndBuild supply the list. buildLayout returns a new layout on
 * each call without adding it to this view, so the caller attaches it. Every entry carries its
 * item as a tag and gets a click listener of the same type, constructed with this view.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.foundation.utils.ShortcutItem;
import com.evvavio.utlis.UiHelper;

import java.util.List;

@SuppressLint("NewApi")
public class DXPoiShortcutView extends RelativeLayout {


    protected int selectedIndex = -1;

    /**
     * Single shared instance. It is bound to the Context of the latest getInstance call; a call
     * with another Context replaces it with a new view for that Context.
     */
    static DXPoiShortcutView instance = null;
    protected int maxCount = 44;
    protected int colorOne = 0x0f020001;

    protected int colorTwo = 0x0f020002;

    protected int colorThree = 0x0f020004;

    protected ShortcutListener listener;

    private TextView titleView;
    public DXPoiShortcutView(Context context){
        super(context);
    }

    public static DXPoiShortcutView getInstance(Context context){
        // Contexts are compared by reference, so any different Context object yields a new view
        // and drops the old one.
        if (instance == null || instance.getContext() != context){
            instance = new DXPoiShortcutView(context);
        }
        return instance;
    }



    /**
     * Set items first: with null items the loop throws, and an empty list yields the card with an
     * empty row.
     */
    public RelativeLayout buildLayout(){
        Context context = this.getContext();
        RelativeLayout fatherLayout = new RelativeLayout(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UiHelper.dpToPxInt(6));
        drawable.setColor(Color.parseColor("#ffffff"));
        fatherLayout.setBackground(drawable);
        LayoutParams rootViewLayoutParams = new LayoutParams(-1,-2);
        rootViewLayoutParams.setMargins(UiHelper.dpToPxInt(0),UiHelper.dpToPxInt(12),UiHelper.dpToPxInt(0),UiHelper.dpToPxInt(12));
        fatherLayout.setLayoutParams(rootViewLayoutParams);


        LinearLayout fatherContent = new LinearLayout(context);
        fatherContent.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams fatherContentPs = new LinearLayout.LayoutParams(-1, -2);
        fatherContentPs.gravity = Gravity.CENTER_VERTICAL;
        fatherLayout.addView(fatherContent, fatherContentPs);

        // For 3 items the row receives 5 children: item, divider, item, divider, item.
        for (int i = 0; i < items.size(); i++ ){

            LinearLayout layout = new LinearLayout(context);
            LinearLayout.LayoutParams subContentPs = new LinearLayout.LayoutParams(-2, -2);
            // Equal weights split the row's spare width evenly among the entries.
            subContentPs.weight = 2.0f;
            layout.setLayoutParams(subContentPs);
            layout.setPadding(0,UiHelper.dpToPxInt(12),0,UiHelper.dpToPxInt(12));

            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            ShortcutItem item = items.get(i);
            ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(BitmapCache.getInstance().getBitmap(item.icon));
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(18), UiHelper.dpToPxInt(18));
            imageParams.setMargins(UiHelper.dpToPxInt(4),0, UiHelper.dpToPxInt(4),0);
            imageView.setLayoutParams(imageParams);
            layout.addView(imageView);
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(15f);
            textView.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams textPs = new LinearLayout.LayoutParams(-2, -2);
            textView.setLayoutParams(textPs);
            layout.addView(textView);
            // The tag ties each entry view to its ShortcutItem, since every entry uses the same
            // listener type.
            layout.setTag(item);
            layout.setOnClickListener(new PoiShortcutClickListener(this));
            fatherContent.addView(layout);
            // 除最后一项外，每项后面加一条竖分隔线
            if (i < items.size()-1){
                LinearLayout dividerLayout = new LinearLayout(context);
                // Each divider is 0.7 dp wide and full row height, inset 12 dp at the top and 11
                // dp at the bottom.
                LinearLayout.LayoutParams subContentPs2 = new LinearLayout.LayoutParams(UiHelper.dpToPx(0.7f), -1);
                subContentPs2.setMargins(0,UiHelper.dpToPxInt(12),0,UiHelper.dpToPxInt(11));
                dividerLayout.setLayoutParams(subContentPs2);
                dividerLayout.setBackgroundColor(Color.parseColor("#cc424242"));
                fatherContent.addView(dividerLayout);
            }
        }
        return fatherLayout;
    }

    private List<ShortcutItem> items = null;
    /**
     * Replaces the list and builds a fresh layout from it in one step; the returned layout is not
     * attached to this view.
     */
    public RelativeLayout setItemsAndBuild(List<ShortcutItem> items){
        this.setItems(items);
        return this.buildLayout();
    }

    public void setListener(ShortcutListener listener){
        this.listener = listener;
    }
    public void setItems(List<ShortcutItem> items){
        this.items = items;
    }
}
