/*
 * Builds, in code, a rounded white search bar and adds it as the only child of this
 * RelativeLayout. The constructor calls buildLayout once. That lays out one horizontal row: a back
 * button, a place name with a down arrow, a hint area and a search icon, with thin grey divider
 * strips between them. Each tappable part gets its own click listener object, and each of those
 * objects receives this view. setListener stores a BDListActionListener in a protected field, and
 * setHintText changes the hint both in that field and on screen.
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
import com.velsanix.foundation.utils.MapConfig;
import com.evvavio.utlis.UiHelper;

@SuppressLint("NewApi")
public class DXSearchViewBDList extends RelativeLayout {

    /**
     * Static and not final. hintText copies it when an instance is initialized, so changing it
     * affects only bars built afterwards, not ones already on screen.
     */
    static public String defaultHint = "输入要查询位置";

    protected BDListActionListener listener;

    protected int mode = -1;
    protected int barHeight = 44;
    /**
     * Fixed ids are set on the bar and its children so they can be found with findViewById without
     * an XML layout.
     */
    protected int barId = 0x0F010003;

    protected int backButtonId = 0x0F020001;
    protected int spareId = 0x0F020002;
    protected int iconId = 0x0F020004;

    protected String hintText = DXSearchViewBDList.defaultHint;
    /**
     * Created in buildLayout, which the constructor always calls, so setHintText can rely on it
     * being non-null.
     */
    private TextView hintView;

    public DXSearchViewBDList(Context context) {
        super(context);
        buildLayout();
    }

    /**
     * Each call creates a new bar and appends it with addView, so calling it again after
     * construction leaves two bars stacked in this view.
     */
    public void buildLayout() {

        Context context = this.getContext();
        RelativeLayout v;
        LayoutParams lp;
        LinearLayout.LayoutParams llp;

        RelativeLayout outer = new RelativeLayout(context);
        outer.setId(barId);
        v = outer;

        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(UiHelper.dpToPxInt(6));
        gd.setColor(Color.parseColor("#ffffff"));

        v.setBackground(gd);
        // The bar fills the parent's width less a 12 margin on every side, at a fixed height of
        // 44. Every size in this method goes through UiHelper.dpToPxInt.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPxInt(44));
        lp.setMargins(UiHelper.dpToPxInt(12), UiHelper.dpToPxInt(12), UiHelper.dpToPxInt(12), UiHelper.dpToPxInt(12));
        v.setLayoutParams(lp);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        // All visible controls sit in this single horizontal row, in the order they are added
        // below.
        v.addView(panel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // back button
        ImageView backButton = new ImageView(context);

        backButton.setId(this.backButtonId);
        backButton.setImageBitmap(BitmapCache.getInstance().getBitmap("go_back_gray_3x.png"));
        // Every clickable piece gets its own listener object constructed with this view.
        backButton.setOnClickListener(new BDListBackClickListener(this));
        llp = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(20), UiHelper.dpToPxInt(20));
        llp.setMargins(UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10));
        panel.addView(backButton, llp);

        // Divider strip, 1 wide and stretched to the row height, inset 7 at top and bottom. The
        // same grey divider recurs twice below: before the hint area and before the search icon.
        RelativeLayout jsxView = new RelativeLayout(context);
        jsxView.setBackgroundColor(Color.parseColor("#FFC4C4C4"));
        jsxView.setPadding(0, UiHelper.dpToPxInt(10), 0, UiHelper.dpToPxInt(10));
        // 分隔线
        llp = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(1), ViewGroup.LayoutParams.MATCH_PARENT);
        llp.setMargins(0, UiHelper.dpToPxInt(7), 0, UiHelper.dpToPxInt(7));

        panel.addView(jsxView, llp);
        //选择地点布局
        LinearLayout sv = new LinearLayout(context);
        sv.setOrientation(LinearLayout.HORIZONTAL);
        llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        panel.addView(sv, llp);
        sv.setOnClickListener(new BDListSearchClickListener(this));

        TextView nameLabel = new TextView(context);
        // The place name is read from MapConfig once, at build time. Later changes there are not
        // shown until a new bar is built.
        nameLabel.setText(MapConfig.getInstance().name);
        nameLabel.setTextColor(UiHelper.colorTextDark);
        nameLabel.setTextSize(14);
        nameLabel.setGravity(Gravity.CENTER);
        nameLabel.setSingleLine(true);
        llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llp.setMargins(UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10));
        sv.addView(nameLabel, llp);

        ImageView arrowIcon = new ImageView(context);
        arrowIcon.setId(this.iconId);
        arrowIcon.setImageBitmap(BitmapCache.getInstance().getBitmap("down.png"));
        llp = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(8));
        llp.setMargins(UiHelper.dpToPxInt(3), 0, UiHelper.dpToPxInt(3), 0);
        llp.gravity = Gravity.CENTER_VERTICAL;
        panel.addView(arrowIcon, llp);

        RelativeLayout jsView = new RelativeLayout(context);
        jsView.setBackgroundColor(Color.parseColor("#FFC4C4C4"));
        jsView.setPadding(0, UiHelper.dpToPxInt(10), 0, UiHelper.dpToPxInt(10));
        // 分隔线
        llp = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(1), ViewGroup.LayoutParams.MATCH_PARENT);
        llp.setMargins(0, UiHelper.dpToPxInt(7), 0, UiHelper.dpToPxInt(7));

        panel.addView(jsView, llp);


        // hint view ---------------------------------------------
        LinearLayout hv = new LinearLayout(context);

        hv.setOrientation(LinearLayout.HORIZONTAL);
        // Weight 2 makes this the only weighted child of the panel, so it takes the width left
        // over after the fixed-size icons, the dividers and the name group.
        llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 2);
        panel.addView(hv, llp);

        this.hintView = new TextView(context);
        this.hintView.setText(this.hintText);
        this.hintView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        this.hintView.setTextSize(16);
        this.hintView.setGravity(Gravity.CENTER);
        // The listener sits on the wrapper hv rather than on the text, so a tap anywhere in the
        // hint area, including the text's margins, triggers it.
        hv.setOnClickListener(new BDListClearClickListener(this));

        llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        llp.setMargins(UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10));
        hv.addView(this.hintView, llp);
        RelativeLayout spareView = new RelativeLayout(context);
        spareView.setBackgroundColor(Color.parseColor("#FFC4C4C4"));
        spareView.setPadding(0, UiHelper.dpToPxInt(10), 0, UiHelper.dpToPxInt(10));
        // 分隔线
        llp = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(1), ViewGroup.LayoutParams.MATCH_PARENT);
        llp.setMargins(0, UiHelper.dpToPxInt(7), 0, UiHelper.dpToPxInt(7));

        panel.addView(spareView, llp);
        ImageView mapButton = new ImageView(context);

        mapButton.setId(this.iconId);
        mapButton.setImageBitmap(BitmapCache.getInstance().getBitmap("search_icon_blue.png"));
        // Rightmost control, 20 by 20 with the same margins as the back button, so both ends of
        // the row match.
        mapButton.setOnClickListener(new BDListMapClickListener(this));
        llp = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(20), UiHelper.dpToPxInt(20));
        llp.setMargins(UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10), UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(10));
        panel.addView(mapButton, llp);

        // Only the outer bar becomes a direct child of this view, and its margins come from the
        // RelativeLayout params set above.
        this.addView(v);
    }

    public void setListener(final BDListActionListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the field and the on-screen text in step, and getHintText returns the field. A null is
     * stored as is and TextView shows it as empty text.
     */
    public void setHintText(String txt) {
        this.hintText = txt;
        this.hintView.setText(txt);
    }

    public String getHintText() {
        return this.hintText;
    }


}
