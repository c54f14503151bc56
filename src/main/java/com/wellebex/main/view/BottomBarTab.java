/*
 * A bottom-bar tab built in code: a vertical column holding an icon above a title, with a badge
 * layered on top of the frame. The views are created once in the constructor. Resource lookups
 * fall back to null or 0 on failure. Title height depends on the stored "versionType". Callers
 * then set the icon, text, width, selection and badge through the public methods.
 */
package com.wellebex.main.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.main.R;
import com.wellebex.ui.viewbadger.BadgeView;

public class BottomBarTab extends FrameLayout {

    /**
     * The icon, title and badge are created in initViews from every constructor, so the public
     * methods can use them without null checks.
     */
    private ImageView icon;
    private TextView titleView;
    private BadgeView badgeView;

    public BottomBarTab(Context context) {
        super(context);
        initViews();
    }

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Returns null if the colour resource cannot be loaded, after logging the error.
     */
    private ColorStateList resolveColorState(int resId) {
        try {
            return getContext().getResources().getColorStateList(resId);
        } catch (Exception ex) {
            AppManager.getInstance().getLogger().error(ex);
            return null;
        }
    }

    /**
     * Returns 0 if the dimension cannot be loaded, so padding and sizes built from it collapse to
     * 0 instead of failing.
     */
    private int resolveDimension(int resId) {
        try {
            return getContext().getResources().getDimensionPixelSize(resId);
        } catch (Exception ex) {
            AppManager.getInstance().getLogger().error(ex);
            return 0;
        }
    }

    // Builds the icon, title and badge views of the tab
    private void initViews() {
        setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Bottom padding lifts the icon and title off the bar's bottom edge, because the column is
        // aligned to the bottom.
        setPadding(0, 0, 0, resolveDimension(R.dimen.wellebex_main_bottombar_margin));
        setBackgroundResource(android.R.color.transparent);
        setClickable(true);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        layout.setOrientation(LinearLayout.VERTICAL);

        int logoSize = resolveDimension(R.dimen.wellebex_main_bottombar_logo_size);
        icon = new ImageView(getContext());
        icon.setLayoutParams(new LayoutParams(logoSize, logoSize));

        titleView = new TextView(getContext());
        // When "versionType" is "caring" the title gets the taller care height. Any other value,
        // or no value, uses the normal height.
        String versionType = PreferenceUtils.getString("versionType");
        if (null != versionType && "caring".equals(versionType)) {
            titleView.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    resolveDimension(R.dimen.wellebex_main_bottombar_title_height_care)));
        } else {
            titleView.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    resolveDimension(R.dimen.wellebex_main_bottombar_title_height)));
        }
        titleView.setGravity(Gravity.CENTER);

        // If resolveColorState returned null, setTextColor throws, and the catch leaves the
        // default text colour in place.
        try {
            titleView.setTextColor(resolveColorState(R.color.wellebex_selector_bottombar_textcolor));
        } catch (Exception ex) {
            AppManager.getInstance().getLogger().error(ex);
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        layout.addView(icon);
        layout.addView(titleView);

        badgeView = new BadgeView(getContext());
        addView(layout);
        LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With centre-horizontal gravity the left margin shifts the badge right of centre by half
        // the icon size. For example, a 48 px logo moves it 24 px right, near the icon's right
        // edge. The top margin is 15 raw pixels, not dp.
        buttonLayoutParams.leftMargin = logoSize / 2;
        buttonLayoutParams.topMargin = 15;
        // The badge starts hidden; showBadge must be called to make it visible.
        badgeView.setVisibility(View.INVISIBLE);
        badgeView.setTextSize(12.0F);
        addView(badgeView, buttonLayoutParams);
        invalidate();
    }

    public void hideBadge() {
        badgeView.setVisibility(View.INVISIBLE);
    }

    public boolean isBadgeVisible() {
        return badgeView.getVisibility() == View.VISIBLE;
    }

    public void showBadge() {
        badgeView.setVisibility(View.VISIBLE);
    }

    /**
     * Setting the text does not change the badge's visibility.
     */
    public void setBadgeViewText(String number) {
        badgeView.setText(number);
    }

    public void setDrawableResource(int resId) {
        icon.setImageResource(resId);
    }

    /**
     * Selection is passed only to the icon and title, so their state-based drawables and the
     * selector text colour switch. The frame itself is not marked as selected.
     */
    @Override
    public void setSelected(boolean selected) {
        icon.setSelected(selected);
        titleView.setSelected(selected);
    }

    public void setText(int resId) {
        titleView.setText(resId);
    }

    /**
     * Changes the existing layout params in place. This relies on the params set in initViews or
     * by the parent.
     */
    public void setWidth(int width) {
        getLayoutParams().width = width;
    }

    public void setText(String text) {
        titleView.setText(text);
    }
}
