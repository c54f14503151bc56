/*
 * A dropdown built on DrawableCenterTextView. A click opens a full-screen PopupWindow holding a
 * dimmed container and the list content, and the arrow icon switches to up while the popup is open
 * and back to down on dismissal. The popup and its content view are created lazily on the first
 * showPopup and reused afterwards. Because of that, setDividerHeight and setListViewLeftMargin
 * apply only if called before the first show. Supplying a custom view through setContentView skips
 * the built-in ListView, its divider, margin and item-click handling. The click handling is
 * installed in setupViews, which runs only from onFinishInflate.
 */
package com.wellebex.inquiry.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellebex.bridge.utils.DisplayUtils;
import com.wellebex.bridge.utils.PopupUtils;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.inquiry.R;

/**
 * 在线客户端自定义Spinner,可以方便的在图片后添加文字(只支持单行文字)
 */
public class SelectSpinner extends DrawableCenterTextView {


    private BaseAdapter adapter;
    private DismissListener dismissListener;
    private OnClickListener clickListener;
    private OnClickListener commonClickListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private PopupWindow popupWindow = null;
    private View contentView;
    private int listViewLeftMargin;
    /**
     * WRAP_CONTENT is negative, so getListViewHeight measures the items unless a positive height
     * has been set.
     */
    private int contentViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 keeps the ListView's default divider, 0 removes it, and a positive value sets its height.
     */
    private int dividerHeight = -1;
    private ListView listView;

    private LinearLayout container;

    public SelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectSpinner(Context context) {
        super(context);
    }

    /**
     * 设置属性
     *
     */
    private void setupViews() {
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine();
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_spinner_arrow_down, 0);
        // super is called because this class overrides setOnClickListener to only store the
        // listener.
        super.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // A common listener replaces the popup entirely, and clickListener is not called
                // in that case.
                if (commonClickListener != null) {
                    commonClickListener.onClick(v);
                } else {
                    showPopup();
                    // The caller's listener runs after the popup is shown.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            }
        });
    }

    private int getWindowHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private int getWindowWith() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            // dismissListener runs only when the popup is showing and only through this method.
            // Back-key or outside-touch dismissals go straight through PopupWindow and skip it.
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
            popupWindow.dismiss();
        }
    }

    /**
     * 展示对应的父容器控件，根据不同的窗口大小，可以计算不同的ListView的大小
     */
    public void showPopup() {

        if (this.popupWindow == null) {
            // A custom content view skips inflation, so listView stays null and the list settings
            // below are never applied.
            if (contentView == null) {
                contentView = LayoutInflater.from(getContext()).inflate(R.layout.wellebex_spinner_list_content, null);
                listView = contentView.findViewById(R.id.spinnerListView);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
                layoutParams.leftMargin = listViewLeftMargin;
                if (dividerHeight == 0) {
                    listView.setDividerHeight(0);
                    listView.setDivider(null);
                } else if (dividerHeight > 0) {
                    listView.setDividerHeight(dividerHeight);
                }
                if (adapter != null) {
                    listView.setAdapter(adapter);
                }
                listView.setOnItemClickListener(new DebouncedItemClickListener() {
                    @Override
                    public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(parent, view, position, id);
                        }
                    }
                });
            }
            // The popup covers the whole screen, and the focusable window with a background
            // drawable can be closed by Back or an outside touch.
            popupWindow = new PopupWindow(getContext());
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            container = new LinearLayout(getContext());
            container.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The translucent container fills the popup; its click handler below dismisses the
            // popup.
            container.setBackgroundColor(getContext().getResources().getColor(R.color.wellebex_color_black_20_transparent));
            container.addView(contentView);
            popupWindow.setContentView(container);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                // Restores the down arrow however the popup is closed.
                public void onDismiss() {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_spinner_arrow_down, 0);
                }
            });

            container.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    dismissPopup();
                }
            });
        }
        // This guard prevents showing the popup again while it is already open.
        if (!popupWindow.isShowing()) {
            int listViewHeight = getListViewHeight();
            int[] location = new int[2];
            getLocationOnScreen(location);
            // Caps the list at the space from this view's top edge to the screen's long side; for
            // example, 1920 - 600 = 1320.
            int maxHeight = DisplayUtils.getScreenLongSide() - location[1];
            if (maxHeight < listViewHeight)
                listViewHeight = maxHeight;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getWindowWith(), listViewHeight);
            if (listViewHeight > 0) {
                // A non-positive height such as WRAP_CONTENT is not used as a minimum height.
                contentView.setMinimumHeight(listViewHeight);
            }
            contentView.setLayoutParams(layoutParams);
            PopupUtils.showPopupWindow(popupWindow, this);
            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_spinner_arrow_up, 0);
        }
    }

    protected int getListViewHeight() {
        // A positive explicit height always wins over measuring.
        if (contentViewHeight > 0) {
            return contentViewHeight;
        }
        // Without a ListView (custom content, or not yet inflated), the stored value is returned,
        // which defaults to WRAP_CONTENT.
        if (listView == null)
            return contentViewHeight;

        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }

        // Each item is measured inside a scratch LinearLayout with unspecified specs, and the
        // heights are summed.
        LinearLayout temp = new LinearLayout(getContext());
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, listView);
            temp.removeAllViews();
            temp.addView(listItem);
            temp.measure(0, 0);
            totalHeight += temp.getMeasuredHeight();
        }
        int realHeight;
        // One item adds one divider and n items add n - 1; for example, three items of 100 with a
        // divider of 2 give 304.
        if (mAdapter.getCount() == 1) {
            realHeight = totalHeight + listView.getDividerHeight();
        } else {
            realHeight = totalHeight + listView.getDividerHeight() * (mAdapter.getCount() - 1);
        }
        // The computed height is capped at half the screen height.
        int maxHeight = getWindowHeight() / 2;
        if (realHeight > maxHeight) {
            realHeight = maxHeight;
        }
        return realHeight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Click wiring, the single-line setup and the down arrow are installed only when the view
        // is inflated from XML.
        setupViews();
    }

    /**
     * 设置后所有点击事件均由调用方处理,调用时须小心
     */
    public void setCommonClickListener(OnClickListener commonClickListener) {
        this.commonClickListener = commonClickListener;
    }

    /**
     * 不使用平台的布局，转而使用自定义布局形式
     *
     * @param contentView 传入的自定义布局
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * 设置自定义布局的高度
     *
     * @param contentViewHeight 传入的自定义高度
     */
    public void setContentViewHeight(int contentViewHeight) {
        this.contentViewHeight = contentViewHeight;
        // Existing layout params are adjusted only after the first show, which sets LinearLayout
        // params; before that the height is stored and applied in showPopup.
        if (this.contentView != null && this.contentView.getLayoutParams() != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentView.getLayoutParams();
            layoutParams.height = contentViewHeight;
            this.contentView.setLayoutParams(layoutParams);
            if (contentViewHeight > 0) {
                this.contentView.setMinimumHeight(contentViewHeight);
            }
        }
    }

    /**
     * 当需要去除ListView的分割线需要传递
     */
    public void setDividerHeight(int height) {
        dividerHeight = height;
    }

    /**
     * 设置listview的适配器
     */
    public void setListViewAdapter(BaseAdapter listViewAdapter) {
        // If the list already exists the adapter is swapped immediately; otherwise it is attached
        // when the list is inflated.
        this.adapter = listViewAdapter;
        if (listView != null) {
            listView.setAdapter(this.adapter);
        }
    }

    public void setListViewLeftMargin(int margin) {
        listViewLeftMargin = margin;
    }

    /**
     * 设置回调监听
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        // The listener is only stored; the click handler calls it after opening the popup.
        this.clickListener = clickListener;
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
