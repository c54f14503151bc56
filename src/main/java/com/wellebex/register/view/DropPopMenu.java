/*
 * Shows a list of labelled entries in a PopupWindow, with a triangle pointer aimed at an anchor
 * view, either below the anchor or above it when there is too little room below. setItems must run
 * before show: it copies the entries, estimates the longest label's width and the list height, and
 * creates the ListView and adapter once. show picks the side and opens the window, then posts
 * layoutPopup, which sizes the container to popupWidth and sets the left margins of the container
 * and arrow. The adapter recomputes popupWidth each time it binds a row. Tapping a row reports it
 * to the ItemSelectListener and dismisses the menu; every dismissal resets window alpha and
 * forwards to the external dismiss listener.
 */
package com.wellebex.register.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.register.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * 下拉菜单
 */
public class DropPopMenu {

    private final static int DEFAULT_MARGIN_DP = 5;// Margin 的默认设置

    private final static int DEFAULT_SPACING_DP = 5;// 菜单与屏幕边界的默认 Margin

    private int iconSpacing = 10;// 图标的 Margin
    private int horizontalPadding = 10;// 文字两边的 Margin

    private int edgeOffset = 0;//三角形偏移距离

    /**
     * 菜单与屏幕边界的 Margin
     */
    private int sidePadding = 0;

    /**
     * 菜单的宽度(像素)
     */
    private int popupWidth = 0;

    private PopupWindow popupWindow;
    private LinearLayout container;
    private Context context;
    private ItemSelectListener itemSelectListener;//Item 选择事件
    private View anchorView;
    private int itemHeight;// 列表项的高度
    private int textSize;// 列表项字体的大小
    /**
     * Equals itemHeight times the item count; show compares it with the room below the anchor.
     */
    private int listHeight;// 列表高度
    private int screenHeight;
    private int screenWidth;
    private ListView listView;
    private List<DropPopItem> items;// Item 列表项目集合
    private MenuAdapter adapter;
    private boolean enabled = false;
    private DropPopLayout layout;// 菜单的根Layout
    private TriangleIndicatorView downArrow;
    private TriangleIndicatorView upArrow;
    // 文字最长的字符长度，不包括文字两边的 Margin，图标及其 Margin
    private int textWidth;
    private int gravity = Gravity.NO_GRAVITY;
    private int iconWidth = (int) 25;// 图标的宽度
    private PopupWindow.OnDismissListener dismissListener;
    private boolean showAbove = false;// 是否在锚点View之上显示
    private int selectedIndex = -1;// 选中项索引

    /**
     * Order matters: dimensions come first, then the layout whose arrows and container are read
     * next, and setupPopupWindow last because it wraps that layout. Screen width and height are
     * captured once, here and in initDimensions.
     */
    public DropPopMenu(Context context) {

        this.context = context;
        initDimensions();
        layout = new DropPopLayout(context);

        upArrow = layout.getTriangleUpIndicatorView();
        downArrow = layout.getTriangleDownIndicatorView();
        container = layout.getContainerLayout();

        screenWidth = getScreenWidth(this.context);

        setupPopupWindow();
    }

    /**
     * 创建并配置下拉菜单列表视图
     * 包括设置布局参数、分隔线样式、点击事件监听等
     */
    private void createListView() {
        listView = new ListView(context);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.wellebex_app_color_26_black)));
        listView.setDividerHeight((int) context.getResources().getDimension(R.dimen.wellebex_dimen_small_divide));
        // Looks the item up in the menu's own copy from setItems, so the position matches the
        // adapter's rows; the window is dismissed whether or not a listener is set.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (itemSelectListener != null) {
                    DropPopItem item = null;
                    if (items != null)
                        item = items.get(position);
                    itemSelectListener.onItemSelect(adapterView, view, position, id, item);
                }
                popupWindow.dismiss();
            }
        });

        // Each call adds another ListView to container, so setItems calls this only while
        // listView is null.
        container.addView(listView);
    }

    /**
     * 设置窗口透明度
     *
     * @param alpha  透明度 0.0f(完全透明) ~ 1.0f(不透明)
     */
    private void setWindowAlpha(float alpha) {
        // Casts the context to Activity, so a menu built from a non-Activity context throws
        // ClassCastException here on show or dismiss.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow()
                .getAttributes();
        lp.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }

    private int spToPx(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    private int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel; e.g. 5dp at density 2.75 gives
        // 13.75 + 0.5 = 14.25, so 14 px, which is what edgeOffset and sidePadding get.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 计算文本视图中窄字符的个数
     * 窄字符包括：数字（0-9）和小写字母（a-z）
     * 
     * @param txt 要检查的文本字符串
     * @return 窄字符的数量
     */
    private int countNarrowChars(String txt) {
        int res = 0;
        int len = txt.length();
        for (int i = 0; i < len; i++) {
            char c = txt.charAt(i);
            // Only ASCII digits and lowercase letters count as narrow; uppercase, punctuation and
            // non-Latin text such as Chinese are weighted at a full textSize in measureText.
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')) {
                res++;
            }
        }
        return res;
    }

    /**
     * 安全地获取列表大小
     * 如果列表为null，返回0；否则返回列表的大小
     * 
     * @param list 要检查的列表
     * @return 列表的大小，如果列表为null则返回0
     */
    private int safeSize(List<DropPopItem> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 获取屏幕高度
     * 通过WindowManager获取设备的屏幕高度（像素）
     * 
     * @param context 应用程序上下文
     * @return 屏幕高度（像素）
     */
    private int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度
     * 通过WindowManager获取设备的屏幕宽度（像素）
     * 
     * @param context 应用程序上下文
     * @return 屏幕宽度（像素）
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 初始化布局参数
     * 设置各种边距、间距、尺寸等默认值
     */
    private void initDimensions() {

        edgeOffset = (int) dpToPx(context, DEFAULT_MARGIN_DP);
        sidePadding = (int) dpToPx(context, DEFAULT_SPACING_DP);
        // getDimension returns pixels as a float; each cast truncates the fraction.
        horizontalPadding = (int) context.getResources().getDimension(R.dimen.wellebex_dimen_middle_spacing);

        // 初始化默认值
        iconSpacing = (int) context.getResources().getDimension(R.dimen.wellebex_dimen_middle_spacing);
        iconWidth = (int) context.getResources().getDimension(R.dimen.wellebex_dimen_big_spacing);
        itemHeight = (int) context.getResources().getDimension(R.dimen.wellebex_dimen_dialog_button_height);
        textSize = (int) context.getResources().getDimension(R.dimen.wellebex_dimen_middle_text);

        // Stored once; show measures the room below the anchor against this value.
        screenHeight = getScreenHeight(context);
    }

    /**
     * 定位菜单弹出窗口 调整样式，箭头位置
     * 
     * @param anchorView 用于定位的锚点视图
     */
    private void layoutPopup(View anchorView) {
        // All margins below are derived from the anchor's measured width and its on-screen x
        // position.
        int anchorViewWidth = anchorView.getMeasuredWidth();
        //获取View 在屏幕上距离左边界的距离;
        final int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);
        int anchorViewToScreenLeft = loc[0];

        //获取View 水平中心距离左边界的距离;
        int anchorViewHCenterToScreenLeft = anchorViewWidth / 2 + anchorViewToScreenLeft;

        //获取 View 距离右边界距离
        int anchorViewToScreenRight = screenWidth - anchorViewToScreenLeft - anchorViewWidth;

        int popupWidthHalf = this.popupWidth / 2;
        int triangleViewWidthHalf = upArrow.getRealWidth() / 2;


        LinearLayout.LayoutParams arrowLayoutParams = (LinearLayout.LayoutParams) upArrow.getLayoutParams();
        // Both params objects are changed in place and set back on their views at the end, which
        // is what makes the new margins take effect.
        LinearLayout.LayoutParams contain_layout_param = (LinearLayout.LayoutParams) container.getLayoutParams();

        //动态修改container 宽度
        contain_layout_param.width = this.popupWidth;

        // 判断 绘制的中点 在左 中 右;
        if (anchorViewToScreenLeft < anchorViewToScreenRight) {

            // 中间位置
            if (anchorViewToScreenLeft >= popupWidthHalf) {
                // 箭头指向 View 中心;
                arrowLayoutParams.leftMargin = anchorViewHCenterToScreenLeft - triangleViewWidthHalf;
                // Centres the container on the anchor when the space left of it is at least half
                // the popup width. Example: screenWidth 1080, anchor x 300, width 200 give centre
                // 400 and right gap 580; popupWidth 400 gives half 200, so the container
                // leftMargin is 200.
                contain_layout_param.leftMargin = anchorViewHCenterToScreenLeft - popupWidthHalf;

                //靠左位置
            } else {
                // When the anchor is too close to the left edge, the arrow still points at the
                // anchor's centre, while the container is pinned sidePadding from the screen's
                // left edge.
                arrowLayoutParams.leftMargin = anchorViewHCenterToScreenLeft - triangleViewWidthHalf;

                contain_layout_param.leftMargin = sidePadding;


                int min_left = sidePadding;
                // Moves the container to edgeOffset left of the arrow only when this holds, the
                // container is at most half the screen wide, and the new margin stays at least
                // sidePadding. The right margins compared here are whatever the params already
                // carry, because this method writes only left margins.
                if (arrowLayoutParams.rightMargin > (contain_layout_param.rightMargin - edgeOffset)
                        && contain_layout_param.width <= screenWidth / 2) {
                    //关联指针X,中心偏移
                    int left = arrowLayoutParams.leftMargin - edgeOffset;
                    if (left >= min_left)
                        contain_layout_param.leftMargin = left;
                }

            }

            //锚点在屏幕右边
        } else if (anchorViewToScreenLeft > anchorViewToScreenRight) {
            // Mirror of the left-side case, measured against the space to the right of the anchor.
            if (anchorViewToScreenRight >= popupWidthHalf) {
                arrowLayoutParams.leftMargin = anchorViewHCenterToScreenLeft - triangleViewWidthHalf;
                contain_layout_param.leftMargin = anchorViewHCenterToScreenLeft - popupWidthHalf;
            } else {
                arrowLayoutParams.leftMargin = anchorViewHCenterToScreenLeft - triangleViewWidthHalf;
                //关联三角指针,实现中心偏移
                int max_left = screenWidth - popupWidthHalf * 2 - sidePadding;
                // Pins the container's right edge sidePadding from the screen edge; popupWidthHalf
                // * 2 drops one pixel for an odd width. Example: 1080 − 400 − 14 = 666.
                contain_layout_param.leftMargin = max_left;

                // If the arrow starts left of max_left + edgeOffset, it would sit near or past the
                // container's left edge, so the container moves to edgeOffset left of the arrow.
                if (arrowLayoutParams.leftMargin < (max_left + edgeOffset)) {
                    contain_layout_param.leftMargin = arrowLayoutParams.leftMargin - edgeOffset;
                }

            }
        } else {

            // The anchor is exactly centred on screen, so the arrow and the container are both
            // centred on it.
            arrowLayoutParams.leftMargin = anchorViewHCenterToScreenLeft - triangleViewWidthHalf;
            contain_layout_param.leftMargin = anchorViewHCenterToScreenLeft - popupWidthHalf;

        }
        //指针是否越界,纠正
        if (arrowLayoutParams.leftMargin <= 0) {
            // Pointer clamps: a non-positive margin becomes edgeOffset + sidePadding, and an arrow
            // whose right end reaches the screen edge is pulled in by the same amounts.
            arrowLayoutParams.leftMargin = edgeOffset + sidePadding;
        } else if (arrowLayoutParams.leftMargin + 2 * triangleViewWidthHalf >= screenWidth) {
            // 越过右边界时向左纠正
            arrowLayoutParams.leftMargin = screenWidth - (2 * triangleViewWidthHalf) - sidePadding - edgeOffset;
        }

        // Uses the side chosen in show, so this method gives the intended result only after show
        // has set showAbove.
        layout.setOrientation(showAbove);

        //设置指针样式
        upArrow.setLayoutParams(arrowLayoutParams);
        // Both arrows get the same params instance taken from upArrow, so they always share one
        // horizontal margin.
        downArrow.setLayoutParams(arrowLayoutParams);

        //刷新 Popview
        container.setLayoutParams(contain_layout_param);
    }

    /**
     * 计算下拉菜单总高度
     */
    private void computeTotalHeight() {
        // Dividers are not counted; e.g. 4 items at itemHeight 120 give 480.
        listHeight = itemHeight * safeSize(items);
    }

    /**
     * 找出最长的文字，并按字符类型估算其宽度
     */
    private void computeTextWidth() {
        int len = safeSize(items);
        String maxLenStr = "";
        for (int i = 0; i < len; i++) {
            String str = items.get(i).getLabel();
            // Strict > keeps the first of equally long labels; every label must be non-null, and
            // length counts chars, not drawn width.
            if (str.length() > maxLenStr.length()) {
                maxLenStr = str;
            }
        }
        // With no items maxLenStr stays empty, so textWidth becomes 0.
        textWidth = (int) measureText(maxLenStr, textSize);
    }

    /**
     * 初始化并配置PopupWindow
     * 设置布局、输入模式、焦点、触摸事件等
     */
    private void setupPopupWindow() {
        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new DismissRestorer());
        // Touches that reach the root layout without being consumed by a row close the menu;
        // returning true consumes them.
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });


    }

    public void setArrowColor(int color) {
        layout.setTriangleIndicatorViewColor(color);
    }

    public void setBackgroundColor(int color) {
        layout.setBackgroundColor(color);
    }

    public void setBackgroundResource(int resid) {
        layout.setBackgroundResource(resid);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Copies the entries into the menu's own list, so later changes to the caller's list are not
     * seen; the argument must be non-null because addAll is called on it.
     */
    public void setItems(List<DropPopItem> items) {
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        computeTextWidth();
        computeTotalHeight();
        // The ListView and the adapter are each created on the first call only; later calls just
        // notify the existing adapter.
        if (listView == null) {
            createListView();
        }
        if (adapter == null) {
            adapter = new MenuAdapter();
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOnItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * 设置选中的选项，选中项显示图标。如果不设置，将默认为 -1，即都不选中。
     */
    public void setSelectedIndex(int selectedIndex) {
        // Read in getView, so a change shows only once rows are rebound, e.g. after the next
        // setItems.
        this.selectedIndex = selectedIndex;
    }

    public void setPopupWidth(int width) {
        // The value lasts only until the adapter binds its next row, because getView overwrites
        // popupWidth each time.
        this.popupWidth = width;
        if (anchorView != null) {
            layoutPopup(anchorView);
        }
    }

    /**
     * 显示下拉菜单
     * 
     * @param anchorView 菜单显示的参照View
     */
    public void show(View anchorView) {
        this.anchorView = anchorView;

        setWindowAlpha(1f); // 恢复窗口透明度
        layout.requestFocus();

        showAbove = false; // 默认显示在锚点下方

        int height = anchorView.getHeight();
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // Height the menu needs, without dividers; e.g. listHeight 480 plus an arrow height of 22
        // gives 502.
        int totalHeight = this.listHeight + upArrow.getRealHeight();

        int anchorY = location[1];

        //距离下面的高度过小,在View 之上
        if (screenHeight - anchorY - height < totalHeight) {
            // Example: screenHeight 2000, anchor top 1500 and height 100 leave 400 px below, which
            // is less than 502, so the menu opens above.
            showAbove = true;
        }
        if (showAbove) {
            // With Gravity.BOTTOM, y is an offset from the screen bottom, so screenHeight −
            // anchorY puts the window's bottom at the anchor's top.
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0,
                    screenHeight - anchorY);
        } else {
            popupWindow.showAsDropDown(anchorView, 0, 0);
        }

        // Positioning is deferred because popupWidth is only known after getView has bound rows in
        // the shown window.
        scheduleReposition();
    }

    public interface ItemSelectListener {
        /**
         * Gets the clicked row's position and its DropPopItem; it is called before the menu
         * dismisses.
         */
        void onItemSelect(AdapterView<?> adapterView, View view, int position, long id, DropPopItem item);
    }

    /**
     * 下拉菜单适配器
     */
    private class MenuAdapter extends BaseAdapter {

        @Override
        public DropPopItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewHolder viewHolder;
            // Inflates a new row when there is nothing to recycle or the recycled view has no
            // holder tag.
            if (convertView == null || convertView.getTag() == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.wellebex_activity_register_itemdrop_popmenu,
                        null);
                viewHolder = new ItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) convertView.getTag();
            }

            if (position == selectedIndex) {
                viewHolder.icon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so selected and unselected
                // rows are equally wide.
                viewHolder.icon.setVisibility(View.INVISIBLE);
            }
            viewHolder.text.setText(getItem(position).label);
            viewHolder.text.setTextColor(context.getResources().getColor(R.color.wellebex_app_color_87_black));


            // The icon was just set to VISIBLE or INVISIBLE, so this is false here and the width
            // below always includes the icon.
            boolean gone = viewHolder.icon.getVisibility() == View.GONE;

            // 宽度
            popupWidth = textWidth + 2 * horizontalPadding; // 文字两边的 Margin
            // Example: textWidth 154, horizontalPadding 32, iconWidth 64, iconSpacing 32 give 154
            // + 64 + 64 + 32 = 314. Every row writes the same value, and layoutPopup applies it to
            // the container.
            if (!gone) {
                popupWidth += iconWidth + iconSpacing; // icon 宽度，icon 的 Margin
            }

            return convertView;
        }

        private class ItemViewHolder {
            ImageView icon;
            TextView text;

            public ItemViewHolder(View view) {
                icon = view.findViewById(R.id.iv_icon);
                text = view.findViewById(R.id.tv_text);
            }
        }
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * 监听 PopupWindow 的关闭，恢复窗口透明度并通知外部监听。
     */
    private class DismissRestorer implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether caused by a row click, a background touch or
            // anything else.
            setWindowAlpha(1.0f);
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    /**
     * 在布局完成后重新调整菜单与箭头的位置。
     */
    private void scheduleReposition() {
        // The TimerTask is used only as a Runnable: it runs on the UI thread through the layout's
        // message queue and reads anchorView when it runs.
        layout.post(new TimerTask() {

            @Override
            public void run() {
                layoutPopup(anchorView);
            }
        });
    }

    public float measureText(String text, int textSize) {
        int charNum = countNarrowChars(text);
        int lenTxt = text.length() - charNum;
        // Narrow chars count two thirds of textSize and the others a full textSize, using integer
        // math before the float return. Example: "Abc12" at 42 gives 1 × 42 + 4 × 42 × 2 / 3 = 42
        // + 112 = 154.
        return lenTxt * textSize + charNum * textSize * 2 / 3;
    }
}
