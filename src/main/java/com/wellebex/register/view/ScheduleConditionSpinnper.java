/*
 * A text view that opens a drop-down list in a full-width PopupWindow under itself and reports
 * taps to a ScheduleConditionListener. Inflation triggers initViews, which builds the ListView,
 * installs click handlers and sets the default max height and arrow icons, so setAdapter works
 * only after that. A click on the view only calls onSpinnerClick, and the list opens when show is
 * called. show builds the window on first use and, when animeArrow is set, shows the up arrow
 * until dismissal. Choosing a row closes the window and then calls onItemSelected.
 */
package com.wellebex.register.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.manager.ActivityManager;
import com.wellebex.core.util.PixValue;
import com.wellebex.homepage.utils.ScreenUtils;
import com.wellebex.register.R;

import java.util.Objects;

/**
 * 条件筛选下拉框
 */
public class ScheduleConditionSpinnper extends AppCompatTextView {
    private int cornerRadius;
    private int listMaxHeight = 0;
    private boolean animeArrow = false;
    private ListView listView;
    private PopupWindow popupWindow = null;
    private boolean showListDown = false;
    private ScheduleConditionListener listener;
    private int upArrowRes;
    private int downArrowRes;

    /**
     * Sums each row's height, adds divider heights and caps the total at listMaxHeight. Example:
     * three rows of 120 px with divider height 0 give 360; with listMaxHeight 300 the result is
     * 300.
     */
    private int getListViewHeight() {
        if (listView.getAdapter() == null) {
            return 0;
        } else {
            int totalHeight = 0;
            for (int i = 0; i < listView.getAdapter().getCount(); i++) {
                View listItem = listView.getAdapter().getView(i, null, listView);
                // measure(0, 0) passes an UNSPECIFIED spec, so each freshly created row reports
                // the height it wants.
                listItem.measure(0, 0);
                totalHeight = totalHeight + listItem.getMeasuredHeight();
            }
            // A single row still adds one divider; any other count adds one fewer divider than
            // there are rows.
            if (listView.getAdapter().getCount() == 1) {
                totalHeight = totalHeight + listView.getDividerHeight();
            } else {
                totalHeight = totalHeight + listView.getDividerHeight() * (listView.getAdapter().getCount() - 1);
            }
            if (totalHeight > listMaxHeight) {
                totalHeight = listMaxHeight;
            }
            return totalHeight;
        }
    }

    private int getWindowHeight() {
        return PixValue.m.heightPixels;
    }

    private void dismissPopup() {
        // Does nothing when no window exists or it is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initViews() {
        listView = new ListView(getContext());
        listView.setScrollbarFadingEnabled(true);
        listView.setCacheColorHint(0);
        listView.setFadingEdgeLength(0);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window closes before the listener hears of the selection.
                dismissPopup();
                if (listener != null)
                    listener.onItemSelected(parent, view, position, id);
            }
        });
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_chat_middle_spacing);

        // A click on the view does not open the list itself; it only notifies the listener, which
        // can then call show.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSpinnerClick();
                }
            }
        });
        // Set unconditionally, so a max height given before inflation finishes is replaced; arrow
        // resources set earlier are kept and fall back to defaults only while still 0.
        listMaxHeight = getWindowHeight() / 2;
        if(upArrowRes == 0){
            upArrowRes = R.drawable.hs_doctor_icon_triangle_up_arrow;
        }
        if(downArrowRes == 0){
            downArrowRes = R.drawable.hs_doctor_icon_triangle_down_arrow;
        }
    }

    private void updateArrowDrawable() {
        // Puts the down arrow back; it serves as the dismiss listener when animeArrow is on.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, downArrowRes, 0);
    }

    /**
     * This constructor never calls initViews, so an instance made in code has no ListView unless
     * onFinishInflate runs.
     */
    public ScheduleConditionSpinnper(Context context) {
        super(context);
    }

    public void show() {

        if (popupWindow == null) {
            // Built once and reused; the card height from getListViewHeight is fixed here, so
            // later adapter changes do not resize it.
            popupWindow = new PopupWindow(getContext());
            popupWindow.setWidth(PixValue.m.widthPixels);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            CardView card = new CardView(getContext());
            card.setRadius(cornerRadius);
            ViewGroup.LayoutParams cardLayout = new ViewGroup.LayoutParams(PixValue.width(),
                    getListViewHeight());
            card.addView(listView, cardLayout);

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setBackgroundResource(R.drawable.hs_shape_corner_bottom_10_solid_bg);
            LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(viewLayout);
            linearLayout.addView(card);
            LinearLayout top = new LinearLayout(getContext());
            LinearLayout.LayoutParams topLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            top.setLayoutParams(topLayout);
            top.setBackgroundColor(getContext().getResources().getColor(R.color.wellebex_color_black_20_transparent));
            top.addView(linearLayout);
            // The dimmed full-size layer closes the window when it is tapped outside the card.
            top.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dismissPopup();
                }
            });
            popupWindow.setContentView(top);
            // The dismiss listener is registered only when the window is first built, so
            // setAnimeArrow must be called before the first show.
            if (animeArrow) {
                //恢复向下箭头
                popupWindow.setOnDismissListener(this::updateArrowDrawable);
            }
        }

        if (! popupWindow.isShowing()) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rect = new Rect();
                //获取当前View 的可见区域
                this.getGlobalVisibleRect(rect);
                // From Android N on, the height is ScreenUtils.getVisibleHeight for the current
                // activity minus this view's visible bottom edge, so the window covers only the
                // area below the spinner.
                popupWindow.setHeight(ScreenUtils.getVisibleHeight(ActivityManager.getActivityManager().getCurrentActivity()) - rect.bottom);
            }
            popupWindow.showAsDropDown(this);

            if (animeArrow) {
                // The up arrow shows while the list is open, and the dismiss listener restores the
                // down arrow.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, upArrowRes, 0);
            }

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setAdapter(BaseAdapter adapter) {
        // Throws NullPointerException when initViews has not run, e.g. for a view created with new
        // and never inflated.
        Objects.requireNonNull(listView, "Listview null");
        listView.setAdapter(adapter);
    }

    /**
     * @param anime 动画
     */
    public void setAnimeArrow(boolean anime) {
        this.animeArrow = anime;
    }

    public void setDownArrowDrawable(int downArrowResource){
        this.downArrowRes = downArrowResource;
    }

    public void setIScheduleConditionListener(ScheduleConditionListener listener) {
        this.listener = listener;
    }

    public void setListMaxHeight(int listMaxHeight) {
        // Affects the card only if set before the first show, because the card height is computed
        // once.
        this.listMaxHeight = listMaxHeight;
    }

    public void setShowListDown(boolean showListDown) {
        this.showListDown = showListDown;
    }

    public void setUpArrowDrawable(int upArrowResource){
        this.upArrowRes = upArrowResource;
    }


    public ScheduleConditionSpinnper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScheduleConditionListener {

        void onSpinnerClick();

        void onItemSelected(AdapterView<?> parent, View view, int position, long id);

    }

}
