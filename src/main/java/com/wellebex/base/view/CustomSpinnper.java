/*
 * A TextView that acts as a drop-down picker: tapping it opens a PopupWindow holding a ListView
 * inside a rounded CardView, and picking an item writes the item's text into the view, closes the
 * popup and notifies the listener. The list, click handling, height cap and default arrow icons
 * are set up only in onFinishInflate, so the view must come from XML before setAdapter is called.
 * The popup is built lazily on first show and then reused, so width, height and placement options
 * are read at that moment. Optional arrow swapping shows the up icon while open and the down icon
 * after dismissal.
 */
package com.wellebex.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.wellebex.base.R;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.PixValue;

import java.util.Objects;

/**
 * 类描述：自定义下拉列表
 */

public class CustomSpinnper extends TextView {
    public interface OnItemClickListener {
        /**
         * Callback method to be invoked when an item in this AdapterView has
         * been clicked.
         * <p>
         * Implementers can call getItemAtPosition(position) if they need to
         * access the data associated with the selected item.
         *
         * @param parent   The AdapterView where the click happened.
         * @param view     The view within the AdapterView that was clicked (this
         *                 will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         * @param id       The row id of the item that was clicked.
         */
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private ListView listView;
    private PopupWindow popupWindow = null;  //下拉列表PopupWindow
    private boolean showListDown = false;   // 下拉列表是否显示在下面
    private boolean animeArrow = false;     // 是否具有转向动画
    private boolean showWholeWidth = false;// 是否显示弹框宽度占满全屏
    private OnItemClickListener onItemClickListener;
    private int cornerRadius;
    /**
     * Set to half the screen height during inflation; setListMaxHeight only counts if called
     * afterwards and before the popup is first built.
     */
    private int listMaxHeight = 0;    // popupWindow中如果数据较多，需要做最大高度的限制
    /**
     * Both arrow fields treat 0 as unset and get default drawables in initView.
     */
    private int upArrowDrawable;       // 点击后箭头朝上的引用
    private int downArrowDrawable;     // 点击后箭头朝下的引用

    public CustomSpinnper(Context context) {
        super(context);
    }

    public CustomSpinnper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Runs once, from onFinishInflate; a view built with the constructors alone never runs it,
     * leaving listView null.
     */
    private void initView() {
        listView = new ListView(getContext());
        listView.setScrollbarFadingEnabled(true);
        listView.setCacheColorHint(0);
        listView.setSelector(R.drawable.wellebex_selector_common);
        listView.setFadingEdgeLength(0);
        listView.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view,
                                             int position, long id) {
                // Order matters: show the item's text, close the popup, then notify, so the
                // listener already sees the new text.
                Object text = parent.getItemAtPosition(position);
                setText(String.valueOf(text));
                dismissPopup();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });

        cornerRadius = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_large_corners);
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                showPopup();
            }
        });

        // Uses the whole device display from Resources.getSystem(), not this window's size.
        listMaxHeight = getWindowHeight() / 2;

        if (upArrowDrawable == 0) {
            upArrowDrawable = R.drawable.wellebex_spinner_uparrow;
        }

        if (downArrowDrawable == 0) {
            downArrowDrawable = R.drawable.wellebex_spinner_arrow;
        }
    }

    /**
     * Sums each row's natural height (measure(0, 0) is UNSPECIFIED in both directions) plus
     * dividers, capped at listMaxHeight. Example: three 40px rows with 1px dividers give 120 + 2 =
     * 122; with a cap of 100 it returns 100. A single row still gets one divider added.
     */
    private int getListViewHeight() {
        int totalHeight = 0;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Every row is inflated and measured, so the cost grows with the adapter's size.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        if (listAdapter.getCount() == 1) {
            totalHeight = totalHeight + listView.getDividerHeight();
        } else {
            int itemDividerHeight = listView.getDividerHeight() * (listAdapter.getCount() - 1);
            totalHeight = totalHeight + itemDividerHeight;
        }
        if (totalHeight > listMaxHeight) {
            return listMaxHeight;
        } else {
            return totalHeight;
        }
    }

    private int getWindowHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * An empty adapter clears and disables the view so the popup can't open; otherwise the first
     * item is shown only when the current text is blank, keeping an existing selection.
     */
    private void setBtnText(ArrayAdapter<String> adapter) {
        if (adapter.getCount() <= 0) {
            setText("");
            setClickable(false);
            setEnabled(false);
        } else {
            setClickable(true);
            setEnabled(true);
            if (getText().toString().trim().equals("")) {
                setText(adapter.getItem(0));
                if (animeArrow) {
                    this.setCompoundDrawablesWithIntrinsicBounds(0, 0, downArrowDrawable, 0);
                }
            }
        }
    }

    public void showPopup() {
        // Everything inside this check runs once; later changes to the adapter, showWholeWidth or
        // listMaxHeight don't resize an existing popup.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getContext());
            if (showWholeWidth) {
                popupWindow.setWidth(PixValue.width());
            } else {
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A non-null background together with focusable and outside-touchable lets touches
            // outside the popup close it.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            CardView cardView = new CardView(getContext());
            cardView.setCardBackgroundColor(Color.WHITE);
            cardView.setCardElevation(getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_huge_divide));
            cardView.setRadius(cornerRadius);
            // Compat padding reserves room for the card's shadow around the list.
            cardView.setUseCompatPadding(true);

            ViewGroup.LayoutParams params;
            if (showWholeWidth) {
                params = new ViewGroup.LayoutParams(PixValue.width(), getListViewHeight());
            } else {
                // getWidth is the laid-out width, so the list matches the spinner's width when
                // first shown after layout.
                params = new ViewGroup.LayoutParams(getWidth(), getListViewHeight());
            }
            cardView.addView(listView, params);
            popupWindow.setContentView(cardView);

            if (animeArrow) {
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        CustomSpinnper.this.setCompoundDrawablesWithIntrinsicBounds(0, 0, downArrowDrawable, 0);
                    }
                });
            }
        }
        // Taps while the popup is open change nothing; it closes through outside touch or item
        // selection.
        if (!popupWindow.isShowing()) {
            if (showListDown) {
                // Both branches shift the card left and up by the corner radius. The other branch
                // also subtracts the view's height so the list covers the spinner: with a 48px
                // view and 8px radius the popup's top sits 56px above the anchor's bottom, i.e.
                // 8px above its top.
                popupWindow.showAsDropDown(this, -cornerRadius, -cornerRadius);
            } else {
                popupWindow.showAsDropDown(this, -cornerRadius, -(getHeight() + cornerRadius));
            }
            if (animeArrow) {
                this.setCompoundDrawablesWithIntrinsicBounds(0, 0, upArrowDrawable, 0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void setAdapter(ArrayAdapter<String> adapter) {
        // Throws NullPointerException when the view was not inflated from XML, since listView is
        // created only in onFinishInflate.
        Objects.requireNonNull(listView, "Listview null");
        listView.setAdapter(adapter);
        setBtnText(adapter);
    }

    public void setAnimeArrow(boolean animeArrow) {
        this.animeArrow = animeArrow;
    }

    public void setListMaxHeight(int listMaxHeight) {
        this.listMaxHeight = listMaxHeight;
    }

    public void setDownArrowDrawable(int downArrowDrawable) {
        this.downArrowDrawable = downArrowDrawable;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setShowListDown(boolean showListDown) {
        this.showListDown = showListDown;
    }

    public void setShowWholeWidth(boolean showWholeWidth) {
        this.showWholeWidth = showWholeWidth;
    }

    public void setUpArrowDrawable(int upArrowDrawable) {
        this.upArrowDrawable = upArrowDrawable;
    }
}
