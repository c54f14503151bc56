/*
 * Builds the header of the inquiry doctor list: a banner child fragment, a search bar and a paged
 * grid of section tiles. initViews reads consType and payType from the arguments, adds the banner,
 * starts the section request and wires the search click. When the request returns a non-empty
 * list, addNaviGroup builds a pager through createPagerView and createNaviItem and appends it to
 * naviGroup. Tile clicks go to sectionListener, while pager drag and settle states, and the
 * banner, go to scrollListener, so both callbacks must be set before the views are initialised or
 * clicked.
 */
package com.wellebex.inquiry.fragment.doclist;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.PixValue;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.ViewPagerAdapter;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.ConSectionRes;
import com.wellebex.ui.indicator.CirclePageIndicator;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ResultCallback;
import app.callbacks.SelectionCallback;

/**
 * 问诊列表头部
 *
 */
public class InquiryDocListHeadFragment extends WellebexBaseFragment {

    @InjectView
    private LinearLayout naviGroup;// 导航栏
    @InjectView
    private RelativeLayout searchView;// 搜索视图
    /**
     * Read from the arguments in initViews and must be present there, because loadSections calls
     * equals on it and startSearch passes it on.
     */
    private String consType;// 问诊类型
    /**
     * Only grows: every successful load appends to it, and the grid is then built from the whole
     * list.
     */
    private List<ConSectionRes> sections = new ArrayList<>();// 导航栏列表集合

    private InquiryBannerFragment bannerFragment;// 问诊Banner碎片

    /**
     * Read from the arguments in initViews, then sent with every tile click and to the search
     * page.
     */
    private int payType;// 支付方式

    private SwipeRefreshLayout swipeRefresh;// 刷新

    /**
     * Public and reassigned by each addNaviGroup call, so it refers to the most recently built
     * pager.
     */
    public JazzyViewPager viewPager;// 导航栏翻页视图

    /**
     * Receives the section id, name, tips and payType of a clicked tile; it must be set before any
     * tile can be clicked, since it is called without a null check.
     */
    private SelectionCallback sectionListener;

    /**
     * Handed to the banner in initBanner and called from the pager scroll states, so it has to be
     * set before initViews runs.
     */
    private ResultCallback scrollListener;

    /**
     * 生成线性布局
     *
     * @param width       宽度
     * @param height      高度
     * @param orientation 方向
     * @return 线性布局
     */
    private LinearLayout createLinearLayout(int width, int height, int orientation) {
        // Uses the host activity as context; the transparent background lets the parent show
        // through the gaps between tiles.
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(orientation);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return linearLayout;
    }

    /**
     * 创建分隔空间
     *
     * @param width  宽度
     * @param height 高度
     * @return 视图
     */
    private View createSpacer(int width, int height) {
        View spacer = new View(activity);
        spacer.setBackgroundColor(Color.TRANSPARENT);
        spacer.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return spacer;
    }

    /**
     * 创建导航桩子
     *
     * @param type          导航栏对象
     * @param isVertical    方向
     * @param singleWitdth  单个宽度
     * @param singleHeight  单个高度
     * @param paddingTop    上边距
     * @param paddingBottom 下边距
     * @param logoWitdth    logo宽度
     * @param textHeight    标题字号（像素）
     * @return 视图
     */
    private View createNaviItem(final ConSectionRes type, boolean isVertical, final int singleWitdth, final int singleHeight, Integer paddingTop, Integer paddingBottom, int logoWitdth, Integer textHeight) {

        // Vertical tiles are used by the grid in createPagerView; the horizontal layout is the
        // other choice.
        View navi;
        // 是否垂直
        if (isVertical) {
            navi = inflater.inflate(R.layout.wellebex_item_main_navi_vertical, null);
        } else {
            navi = inflater.inflate(R.layout.wellebex_item_main_navi_horizontal, null);
        }

        // A null type yields a blank tile with no image, text or click handler, but it still gets
        // the padding and size below, so a short last row keeps the grid aligned.
        if (type != null) {
            ImageView logo = navi.findViewById(R.id.mainNaviLogo);
            TextView tvName = navi.findViewById(R.id.mainNaviTitle);
            TextView tvComment = navi.findViewById(R.id.mainNaviSubTitle);

            logo.setTag(type.getImgUrl());
            ImageLoader.getInstance().displayImage(type.getImgUrl(), logo);

            int logoLength = logoWitdth;

            // A logoWitdth of 0 sizes the logo at two thirds of the tile width (vertical) or
            // height (horizontal), e.g. a vertical tile 213 px wide gets a 142 px logo;
            // createPagerView passes half the tile width instead.
            if (logoWitdth == 0) {
                if (isVertical)
                    logoLength = singleWitdth * 2 / 3;
                else
                    logoLength = singleHeight * 2 / 3;
            }

            // If the inflated tile already has layout params, the logo's existing params are
            // resized; otherwise the logo gets new square params matching the tile's root class,
            // and a RelativeLayout root pins it right and vertically centred.
            if (navi.getLayoutParams() != null) {
                logo.getLayoutParams().width = logoLength;
                logo.getLayoutParams().height = logoLength;
            } else {
                if (navi instanceof LinearLayout) {
                    logo.setLayoutParams(new LinearLayout.LayoutParams(logoLength, logoLength));
                } else if (navi instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(logoLength, logoLength);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    logo.setLayoutParams(layoutParams);
                }
            }

            // textHeight is in pixels, hence COMPLEX_UNIT_PX; null keeps the size from the layout.
            if (textHeight != null) {
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textHeight);
            }

            tvName.setText(type.getFname());
            // The subtitle is hidden in every tile built here.
            tvComment.setVisibility(View.GONE);

            // 添加点击事件
            navi.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Sends the tile's own section data plus the payType read in initViews.
                    sectionListener.onSubmit(type.getFconSectId(), type.getFname(), type.getTips(), payType);
                }
            });
        }

        // Only the sides that are given are overridden; a null keeps the inflated padding for that
        // side, and left and right are left as inflated.
        if (paddingTop != null || paddingBottom != null) {
            //设置Padding
            navi.setPadding(navi.getPaddingLeft(), paddingTop == null ? navi.getPaddingTop() : paddingTop, navi.getPaddingRight(), paddingBottom == null ? navi.getPaddingBottom() : paddingBottom);
        }

        // These params are set last, so the tile takes exactly the given size whatever the
        // inflated layout declared.
        navi.setLayoutParams(new ViewGroup.LayoutParams(singleWitdth, singleHeight));// 设置导航栏布局参数
        return navi;
    }

    /**
     * 创建viewPager指示条视图
     *
     * @return 视图
     */
    private View createIndicatorRow(ViewPager viewPager) {
        // A 20dp white strip with the 12dp indicator centred inside it.
        LinearLayout llRow1 = createLinearLayout(LinearLayout.LayoutParams.MATCH_PARENT, AppDeviceUtils.dpToPx(20), LinearLayout.HORIZONTAL);
        llRow1.setBackgroundColor(Color.WHITE);
        //viewpager指示器设备
        CirclePageIndicator pageIndicator = new CirclePageIndicator(activity);
        //居中指示器
        pageIndicator.setCentered(true);
        //被选中的颜色
        pageIndicator.setFillColor(getResources().getColor(R.color.wellebex_app_color_primary));
        //未被选中的颜色 
        pageIndicator.setPageColor(getResources().getColor(R.color.wellebex_app_color_divide_deeper));
        //半径
        pageIndicator.setRadius(AppDeviceUtils.dpToPx(3));
        //指示器和父布局居中
        llRow1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Binding to the pager lets the dots follow its page count and current page.
        pageIndicator.setViewPager(viewPager);
        llRow1.addView(pageIndicator, LinearLayout.LayoutParams.MATCH_PARENT, AppDeviceUtils.dpToPx(12));
        return llRow1;
    }

    /**
     * 创建导航View
     *
     * @param consTypeResList 图文菜单列表
     * @param maxInPage       每页最大数目
     * @param columnNum       每行最大数目
     * @return 视图
     */
    private JazzyViewPager createPagerView(final List<ConSectionRes> consTypeResList, int maxInPage, int columnNum) {
        // One view per page, later handed to ViewPagerAdapter. Rows per page: 1 if all items fit
        // in one row, otherwise maxInPage / columnNum rounded up, e.g. 7 items with 10 and 5 give
        // 2. Pages: the size divided by maxInPage rounded up, e.g. 12 items give 2. The tile side
        // shares the screen width among columnNum tiles after columnNum − 1 gaps of 1dp, e.g. with
        // a 1080 px width and 1dp = 3 px, (1080 − 12) / 5 = 213.
        List<View> viewPagerViews = new ArrayList<>();

        // 每页行数
        final int lineNum = consTypeResList.size() > columnNum ? maxInPage % columnNum == 0 ? maxInPage / columnNum : maxInPage / columnNum + 1 : 1;

        // 列表页数
        int pageCount = consTypeResList.size() % maxInPage == 0 ? consTypeResList.size() / maxInPage : consTypeResList.size() / maxInPage + 1;
        // 计算单个导航栏元素宽高
        int singleLength = (PixValue.width() - AppDeviceUtils.dpToPx(1) * (columnNum - 1)) / columnNum;

        // 遍历创建各导航页视图
        for (int i = 0; i < pageCount; i++) {
            // Page i takes items from i * maxInPage up to the smaller of (i + 1) * maxInPage and
            // the size, e.g. with 12 items page 1 takes the slice 10 to 12.
            List<ConSectionRes> subConsTypeResList = consTypeResList.subList(0 + i * maxInPage, (i + 1) * maxInPage > consTypeResList.size() ? consTypeResList.size() : (i + 1) * maxInPage);
            // 新桩子
            LinearLayout llPage = createLinearLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.VERTICAL);
            // Every page gets lineNum rows even when its slice is shorter, and the missing cells
            // become blank tiles.
            for (int j = 0; j < lineNum; j++) {
                //  新行
                LinearLayout llRow;
                llRow = createLinearLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.HORIZONTAL);
                for (int k = 0; k < columnNum; k++) {
                    // Row-major position within the page slice.
                    int index = columnNum * j + k;
                    ConSectionRes item = null;
                    if (index < subConsTypeResList.size()) {
                        item = subConsTypeResList.get(index);
                    }

                    // 创建桩子视图（如果index大于size，返回的视图是空白的）
                    View itemView = createNaviItem(item, true, singleLength, singleLength, AppDeviceUtils.dpToPx(6), AppDeviceUtils.dpToPx(6),
                            singleLength / 2,
                            getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_small_text));
                    llRow.addView(itemView);

                    // 添加分隔条
                    if (k != columnNum - 1) {
                        // A 1dp gap goes between columns but not after the last one, matching the
                        // columnNum − 1 gaps subtracted when singleLength is computed.
                        View spacer = createSpacer(AppDeviceUtils.dpToPx(1), singleLength);
                        llRow.addView(spacer);
                    }
                }

                //添加此行
                llPage.addView(llRow);
                // 添加分隔条（横向）
                View spacerPage = createSpacer(LinearLayout.LayoutParams.MATCH_PARENT, AppDeviceUtils.dpToPx(1));
                // Every row, the last included, is followed by a 1dp horizontal gap, which is why
                // the pager height below allows singleLength plus 1dp per row.
                llPage.addView(spacerPage);
            }
            // 添加此页视图
            viewPagerViews.add(llPage);
        }

        //创建适配器  
        final ViewPagerAdapter adapter = new ViewPagerAdapter(viewPagerViews);
        // 创建ViewPager视图
        JazzyViewPager viewPager = new JazzyViewPager(activity);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);//动画效果
        viewPager.setAdapter(adapter);

        // 设置参数并返回
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (singleLength + AppDeviceUtils.dpToPx(1)) * lineNum);
        // Pager height is (singleLength + 1dp) * lineNum, e.g. (213 + 3) * 2 = 432 px.
        viewPager.setLayoutParams(layoutParams);

        return viewPager;
    }

    /**
     * 开启搜索页面
     */
    private void startSearch() {
        // The search page gets consType and payType under these keys.
        ParamMap pmap = new ParamMap();
        pmap.put("consType", consType);
        pmap.put("payType", payType);
        activity.startActivityByActionWithParams(SearchActionConstants.ACTION_SEARCH_MAIN.val(), pmap);
    }

    /**
     * 初始化banner条
     */
    private void initBanner() {
        // Banner条
        bannerFragment = new InquiryBannerFragment();
        // The banner receives whatever scrollListener holds at this moment, so setScrollListener
        // must be called before initViews.
        bannerFragment.setScrollListener(scrollListener);
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        if (bannerFragment.isAdded()) {
            trans.show(bannerFragment);
        } else {
            trans.add(R.id.inquiryBannerFrame, bannerFragment);
        }
        trans.commit();

        View bannerFrame = findRootViewById(R.id.inquiryBannerFrame);
        if (bannerFrame != null && bannerFrame.getLayoutParams() != null) {
            // Keeps the banner frame at a 228:750 ratio of the screen width minus 60 px, e.g. a
            // 1080 px width gives (1080 − 60) * 228 / 750 = 310 px; nothing changes if the frame
            // or its params are missing.
            bannerFrame.getLayoutParams().height = (PixValue.width() - 60) * 228 / 750;
        }
    }

    /**
     * 设置搜索条点击
     */
    private void setupSearchClick() {
        // 搜索框点击事件
        searchView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // 开启搜索页面
                startSearch();
            }
        });
    }

    /**
     * 添加导航元素
     *
     * @param consTypeList 图文菜单列表
     */
    private void addNaviGroup(final List<ConSectionRes> consTypeList) {
        // 导航容器
        LinearLayout llRow;
        // Vertical wrapper holding the pager and, when needed, the indicator, with 7dp padding
        // below.
        llRow = createLinearLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.VERTICAL);
        llRow.setPadding(0, 0, 0, AppDeviceUtils.dpToPx(7));//设置下面边距
        // Up to 10 tiles per page in rows of 5, so a page has at most two rows.
        viewPager = createPagerView(consTypeList, 10, 5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // ViewPager state 1 is dragging and 2 is settling: dragging reports false,
                // settling reports true, and idle reports nothing.
                if (state== 1){
                    scrollListener.onResult(false);
                }else if (state == 2){
                    scrollListener.onResult(true);
                }
            }
        });
        llRow.addView(viewPager);
        // The indicator appears only when there is more than one page, i.e. more than 10 sections.
        if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
            llRow.addView(createIndicatorRow(viewPager));
        }

        // Each call appends another wrapper to naviGroup; earlier ones are not removed.
        naviGroup.addView(llRow);
    }

    /**
     * 加载导航数据
     */
    private void loadSections() {
        // 请求导航栏所有数据
        String type = consType.equals(ChatMessageConsType.OLT.getName()) ? "OLT" : "CONS";
        // The request type is "OLT" when consType equals the OLT name and "CONS" for any other
        // value.
        OnlineInquiryRequest.queryConsSections(activity, type, new IHttpRequestListener<ConSectionRes>() {
            @Override
            public void onSuccess(ConSectionRes entity, List<ConSectionRes> listEntities, String requestUrl) {
                // An empty result builds no grid; a failure only shows the message as a toast.
                if (!ListUtils.isEmpty(listEntities)) {
                    // 保存导航栏列表集合
                    sections.addAll(listEntities);
                    // 更新导航栏组件
                    addNaviGroup(sections);
                }
            }

            @Override
            public void onFail(String errorNo, String msg) {
                // 错误信息
                ToastHelper.showToast(activity, msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_inquiry_fragment_doclist_head;
    }

    /**
     * consType and payType are read first because the section request and the search click depend
     * on them; the banner is added before the asynchronous section load starts.
     */
    @Override
    protected void initViews() {
        // 获取问诊类型
        consType = getArguments().getString("consType");
        // 获取支付方式
        payType = getArguments().getInt("payType");

        // 初始化banner条
        initBanner();
        // 加载导航数据
        loadSections();
        // 设置搜索条点击
        setupSearchClick();
    }

    public void setSectionListener(SelectionCallback listener) {
        this.sectionListener = listener;
    }

    public void setScrollListener(ResultCallback listener) {
        this.scrollListener = listener;
    }

}
