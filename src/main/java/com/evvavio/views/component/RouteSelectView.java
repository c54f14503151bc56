/*
 * Builds a route-planning header entirely in code. It has a back arrow, a rounded box holding
 * start and end flags, start and end labels split by a divider, a reversal icon, and below them a
 * row of mode tabs, one per RouteItem. Each click goes to a small listener class that holds this
 * view. Selecting a tab restyles all tabs and then reports the chosen RouteItem to the callback.
 * The tab row is hidden when there are fewer than two items.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanix.foundation.utils.BitmapCache;
import com.evvavio.utlis.UiHelper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class RouteSelectView extends RelativeLayout {

    /**
     * Tab data in display order. Index i here matches index i in itemLayouts and the index passed
     * to highlightItem.
     */
    public final List<RouteItem> items;
    /**
     * Filled by initViews with one horizontal layout per item. Child 0 is the icon and child 1 the
     * name text; highlightItem reads the text by position, so that child order must not change.
     */
    public List<LinearLayout> itemLayouts = new ArrayList<LinearLayout>();
    /**
     * Stays null until setSelectListener is called. Highlighting still works without it, but no
     * selection is reported.
     */
    RouteSelectListener2 callback = null;

    TextView startText;
    TextView endText;

    /**
     * Ids given to views so RelativeLayout rules such as RIGHT_OF, LEFT_OF and BELOW can point at
     * siblings; they must stay distinct among views that refer to each other. The constructor
     * calls initViews before any subclass field initializer runs, so values assigned by a subclass
     * initializer would not be used for this layout.
     */
    protected int startIconId = 251789313;
    protected int flagLayoutId = 251789314;
    protected int reversalId = 251789315;
    protected int startTextId = 251789316;
    protected int endTextId = 251789317;
    protected int dividerId = 251789318;
    protected int titleLayoutId = 251789319;
    protected int contentLayoutId = 251789320;

    /**
     * items must be non-null, because initViews calls size on it inside the constructor. The full
     * view tree exists once the constructor returns.
     */
    public RouteSelectView(Context context, List<RouteItem> items) {
        super(context);
        this.items = items;
        this.initViews();
    }


    /**
     * Indexes outside 0 to size - 1 are ignored with no callback. Otherwise every tab is restyled,
     * not just the old and new ones. With three items and selectId 1, tab 1 gets white text on an
     * azure rounded background with a 20 dp radius, tabs 0 and 2 get dark gray text and no
     * background, and the callback then receives items.get(1). The callback fires even if that tab
     * was already selected.
     */
    final void highlightItem(int selectId) {
        if (selectId >= 0 && selectId <= itemLayouts.size() - 1) {
            for(int index = 0; index < itemLayouts.size(); ++index) {
                LinearLayout selectedItem = itemLayouts.get(index);
                TextView itemState = (TextView)selectedItem.getChildAt(1);

                GradientDrawable shape;
                if (index == selectId) {
                    itemState.setTextColor(Color.parseColor("#FFFFFF"));
                    shape = UiHelper.createRoundedDrawable(UiHelper.colorAzure, UiHelper.dpToPxInt(20));
                } else {
                    itemState.setTextColor(Color.parseColor("#333333"));
                    shape = null;
                }

                selectedItem.setBackground(shape);
                // Padding is set after the background on every tab, so each ends with 5 dp top and
                // bottom whichever branch ran.
                selectedItem.setPadding(0, UiHelper.dpToPxInt(5), 0, UiHelper.dpToPxInt(5));
            }

            if (callback != null) {
                callback.onTripModeSelected(items.get(selectId));
            }
        }
    }

    /**
     * Meant to run once: a second call would add another titleLayout and append duplicate tabs to
     * itemLayouts.
     */
    public void initViews() {
        // A clickable view handles touches itself, so taps on empty parts of the header are not
        // passed on to views behind it.
        this.setFocusable(true);
        this.setClickable(true);

        Context myContext = getContext();


        // Outer container: holds contentLayout, the point fields, and tabContainer, the tab row.
        RelativeLayout titleLayout = new RelativeLayout(myContext);
        titleLayout.setId(titleLayoutId);

        LayoutParams titleLayoutLP = new LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleLayoutLP.addRule(ALIGN_PARENT_TOP);
        titleLayout.setPadding(UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(10));
        titleLayout.setLayoutParams(titleLayoutLP);
        titleLayout.setBackgroundColor(UiHelper.unsetValue);


        // The 10 dp side padding here adds to titleLayout's 10 dp, giving 20 dp on each side of
        // the back arrow and point box.
        RelativeLayout contentLayout = new RelativeLayout(myContext);
        contentLayout.setId(contentLayoutId);
        LayoutParams contentLayoutLP = new LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentLayoutLP.addRule(ALIGN_PARENT_TOP);
        contentLayout.setPadding(UiHelper.dpToPxInt(10), 0, UiHelper.dpToPxInt(10), 0);
        contentLayout.setLayoutParams(contentLayoutLP);

        // A 20 dp square pinned to the left, with an 8 dp top margin and an 8 dp right margin that
        // separates it from the box.
        ImageView backButton = new ImageView(myContext);
        backButton.setId(startIconId);

        backButton.setImageBitmap(BitmapCache.getInstance().getBitmap("go_back_gray_3x.png"));

        LayoutParams backButtonLP = new LayoutParams(UiHelper.dpToPxInt (20), UiHelper.dpToPxInt (20));

        backButtonLP.addRule(ALIGN_PARENT_LEFT);

        backButtonLP.setMargins(0, UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(8), 0);
        backButton.setLayoutParams(backButtonLP);

        backButton.setOnClickListener (new BackClickListener(this));
        contentLayout.addView(backButton);

        final RelativeLayout selectView = new RelativeLayout(myContext);
        LayoutParams selectViewLP = new LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The box sits right of the back button, so backButton's id must be set before this rule.
        selectViewLP.addRule(RIGHT_OF, backButton.getId());
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(UiHelper.dpToPxInt(5));
        shape.setStroke(UiHelper.dpToPxInt(1), Color.parseColor("#fff6f6f6"));
        shape.setColor(Color.parseColor("#fff6f6f6"));
        selectView.setBackground(shape);

        selectView.setLayoutParams(selectViewLP);
        // Vertical column with the start flag above the end flag. Each flag is 20 dp plus 8 dp top
        // and bottom margins, so the column is 72 dp tall.
        LinearLayout flagLayout = new LinearLayout(myContext);
        flagLayout.setId(flagLayoutId);
        flagLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams flagImageLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        flagImageLP.setMargins(0, 0, 0, 0);
        ImageView startFlag = new ImageView(myContext);
        startFlag.setImageBitmap(BitmapCache.getInstance().getBitmap("start_flag_3x.png"));
        LinearLayout.LayoutParams startFlagLP = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(20), UiHelper.dpToPxInt(20));
        startFlagLP.setMargins(UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(8));
        flagLayout.addView(startFlag, startFlagLP);

        ImageView endFlag = new ImageView(myContext);
        endFlag.setImageBitmap(BitmapCache.getInstance().getBitmap("end_flag_3x.png"));
        LinearLayout.LayoutParams endFlagLP = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(20), UiHelper.dpToPxInt(20));
        endFlagLP.setMargins(UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(8));
        flagLayout.addView(endFlag, endFlagLP);
        selectView.addView(flagLayout, flagImageLP);

        // Placed between the flag column and the reversal icon. The LEFT_OF rule names reversalId
        // before that icon exists; this works because RelativeLayout resolves sibling ids at
        // layout time, and the icon is added to selectView before layout.
        RelativeLayout  selectTextLayout = new RelativeLayout(myContext);
        LayoutParams selectTextLayoutLP = new LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        selectTextLayoutLP.addRule(LEFT_OF, reversalId);
        selectTextLayoutLP.addRule(RIGHT_OF, flagLayoutId);
        selectTextLayout.setLayoutParams(selectTextLayoutLP);

        // Default label, kept until setStartText receives a non-empty name.
        startText = new TextView(myContext);
        startText.setText("起点");
        startText.setId(startTextId);
        startText.setTextSize(15);
        startText.setTextColor(UiHelper.colorBlue);
        startText.setSingleLine(true);
        startText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams startTextLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        startTextLP.addRule(ALIGN_PARENT_TOP);
        startTextLP.setMargins(UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3));
        selectTextLayout.addView(startText, startTextLP);
        startText.setPadding(0, UiHelper.dpToPxInt(5), 0, UiHelper.dpToPxInt(5));
        startText.setOnClickListener(new StartPointClickListener(this));

        // The vertical chain is startText at the top, this 1 dp divider below it, then endText
        // below the divider. startTextId and dividerId must therefore be set on those views.
        RelativeLayout selectTextDivider = new RelativeLayout(myContext);
        selectTextDivider.setId(dividerId);
        LayoutParams divider = new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPxInt(1));
        divider.addRule(BELOW, startTextId);
        selectTextDivider.setBackgroundColor(Color.parseColor("#FFd2d2d2"));
        selectTextDivider.setLayoutParams(divider);
        selectTextLayout.addView(selectTextDivider);


        // Default label, kept until setEndText receives a non-empty name.
        endText = new TextView(myContext);
        endText.setText("终点");
        endText.setId(endTextId);
        endText.setTextSize(15);
        endText.setTextColor(UiHelper.colorRed);
        endText.setPadding(0, UiHelper.dpToPxInt(5), 0, UiHelper.dpToPxInt(5));
        endText.setSingleLine(true);
        endText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams endTextLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        endTextLP.addRule(BELOW, dividerId);
        endTextLP.setMargins(UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3));
        selectTextLayout.addView(endText, endTextLP);
        endText.setOnClickListener(new EndPointClickListener(this));
        selectView.addView(selectTextLayout);

        // 20 by 30 dp, pinned to the box's right edge and centered vertically in it.
        ImageView reversalIcon = new ImageView(myContext);
        reversalIcon.setId(reversalId);
        reversalIcon.setImageBitmap(BitmapCache.getInstance().getBitmap("reversal_3x.png"));
        LayoutParams reversalLP = new LayoutParams(UiHelper.dpToPxInt(20), UiHelper.dpToPxInt(30));
        reversalLP.addRule(ALIGN_PARENT_RIGHT);
        reversalLP.addRule(CENTER_VERTICAL);
        reversalIcon.setLayoutParams(reversalLP);
        reversalIcon.setOnClickListener(new ReversalClickListener(this));

        selectView.addView(reversalIcon);
        contentLayout.addView(selectView);
        titleLayout.addView(contentLayout);

        RelativeLayout tabContainer = new RelativeLayout(myContext);
        LayoutParams tabContainerLP = new LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Places the tab row under contentLayout; both are children of titleLayout.
        tabContainerLP.addRule(BELOW, contentLayoutId);
        tabContainer.setLayoutParams(tabContainerLP);

        LinearLayout tabRow = new LinearLayout(myContext);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        tabRow.setBackgroundColor(UiHelper.unsetValue);
        LinearLayout.LayoutParams tabRowLP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabRow.setLayoutParams(tabRowLP);
        tabContainer.addView(tabRow);
        titleLayout.addView(tabContainer);

        // Holds the tabs, with a 10 dp gap above them.
        LinearLayout itemLayout = new LinearLayout (myContext);

        itemLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams itemLayoutP = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        itemLayoutP.setMargins(0, UiHelper.dpToPxInt(10), 0, 0);
        itemLayout.setLayoutParams(itemLayoutP);
        tabRow.addView(itemLayout);

        for (int i = 0; i < this.items.size (); ++i) {
            LinearLayout itemView = new LinearLayout(myContext);
            LinearLayout.LayoutParams itemViewLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Every tab has the same weight, so spare width in the row is split evenly after each
            // tab takes its wrapped size.
            itemViewLP.weight = 2.0F;
            itemViewLP.gravity = Gravity.CENTER;
            itemView.setGravity(Gravity.CENTER);
            itemView.setLayoutParams(itemViewLP);
            itemView.setOrientation(LinearLayout.HORIZONTAL);

            RouteItem item = this.items.get(i);
            ImageView iconView = new ImageView(this.getContext());
            iconView.setImageBitmap(BitmapCache.getInstance().getDensityBitmap(item.iconName));
            RelativeLayout.LayoutParams iconLP = new RelativeLayout.LayoutParams(UiHelper.dpToPxInt(20), UiHelper.dpToPxInt(20));
            iconLP.addRule(ALIGN_PARENT_LEFT);
            iconView.setLayoutParams(iconLP);
            itemView.addView(iconView);

            TextView nameView = new TextView(myContext);
            nameView.setGravity(Gravity.RIGHT);
            nameView.setText(item.name);
            // The tag records this tab's index in items, on the same view that receives the click.
            itemView.setTag(i);
            nameView.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams nameLP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            nameLP.gravity = Gravity.CENTER;
            nameView.setLayoutParams(nameLP);

            // Each tab gets its own listener object, which holds this view rather than the index.
            itemView.setOnClickListener(new ItemClickListener(this));
            itemView.addView(nameView);
            itemLayout.addView(itemView);
            this.itemLayouts.add(itemView);
        }

        // With zero or one item the tabs are still built but set to GONE, so they take no space.
        // With one item, selectItem(0) still restyles it and fires the callback.
        if(this.itemLayouts.size() <= 1) {
            tabRow.setVisibility(GONE);
        }
        this.addView(titleLayout);
    }


    /**
     * The public entry for selection, with the same range check and callback as highlightItem.
     */
    public void selectItem (int index) {
        this.highlightItem(index);
    }

    public void setSelectListener(RouteSelectListener2 listener) {
        this.callback = listener;
    }

    /**
     * An empty name keeps the current label. A null name throws NullPointerException from
     * length().
     */
    public void setStartText (String startPoiName) {
        if (startPoiName.length() > 0) {
            startText.setText (startPoiName);
        }
    }

    /**
     * Same rule as setStartText, applied to the end label.
     */
    public void setEndText (String endPoiName) {
        if (endPoiName.length() > 0) {
            endText.setText (endPoiName);
        }
    }

}
