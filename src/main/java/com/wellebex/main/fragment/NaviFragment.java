/*
 * Builds the home navigation area inside mainNaviGroup from two item sources: a fixed block layout
 * from NaviItemLoader.loadNaviItems, and paged grids from loadAllNaviItems split by site.
 * initViews and onConfigurationChanged run loadNaviLayout first and then loadNaviItems. The paged
 * grid and the service section are placed by child index relative to the rows the layout created,
 * so that order matters. Every cell is built by createNaviItemView, which also records remotely
 * loaded icons in naviImageViews; onCancel later redisplays them before passing onConfirm to the
 * parent fragment. A ConfigEvent from EventBus reloads the items until a site "3" grid exists,
 * then applies page saturation through a router provider.
 */
package com.wellebex.main.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.provider.IPageSaturationProvider;
import com.wellebex.bridge.configuration.db.NaviItemDB;
import com.wellebex.core.util.PixValue;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.main.R;
import com.wellebex.main.adapter.ViewPagerAdapter;
import com.wellebex.main.listener.HomeNavClickListener2;
import com.wellebex.main.listener.NavActionCallback;
import com.wellebex.router.RouterFacade;
import com.wellebex.ui.indicator.CirclePageIndicator;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.callback2.PermissionResultCallback;

import event.ConfigEvent;

import app.config4.NaviItemLoader;

public class NaviFragment extends WellebexBaseFragment implements NavActionCallback {

    /**
     * Four is both the minimum list size addFourItemRow and addFourItemSplitRow accept and the
     * cells per page of the service pager; doubled, it gives the eight cells (two rows of four)
     * per page of the site "3" grid.
     */
    private static final int TOP_ROW_ITEM_COUNT = 4;
    private static final int SECOND_ROW_ITEM_COUNT = 3;
    /**
     * Columns in every paged grid; createPager divides the screen width among them.
     */
    private static final int GRID_COLUMN_COUNT = 4;

    /**
     * Root container for every row, grid and section; addPagedRow and addServiceSection place
     * their views by child index, so the order in which children are added is relied on.
     */
    @InjectView
    private LinearLayout mainNaviGroup;
    /**
     * Set only when the parent fragment implements NavActionCallback; while it is null, onCancel
     * skips forwarding.
     */
    private NavActionCallback parentNaviListener;
    /**
     * Every icon createNaviItemView loads from a URL, in creation order, with the URL kept as the
     * view's tag; onConfigurationChanged clears the list together with the views.
     */
    private List<ImageView> naviImageViews = new LinkedList<ImageView>();
    /**
     * Becomes true once loadNaviItems finds any site "3" item and is never set back to false here;
     * while true, ConfigEvent and initViews skip loadNaviItems, so addPagedRow, which never
     * removes an earlier grid, does not stack a second one.
     */
    private boolean hasSiteThreeItems = false;
    /**
     * The service section currently attached, kept so addServiceSection can remove it before
     * adding a replacement.
     */
    private View serviceSectionView;
    /**
     * Icons taken for the current service section, removed from naviImageViews when that section
     * is replaced.
     */
    private List<ImageView> serviceImageViews = new ArrayList<ImageView>();

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_main_navi;
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy; ConfigEvent reaches onEventMainThread in
        // between.
        EventBus.getDefault().register(this);
        Fragment _parentFragment = getParentFragment();
        if (_parentFragment != null && _parentFragment instanceof NavActionCallback) {
            parentNaviListener = (NavActionCallback) _parentFragment;
        }
        // The layout rows must exist before loadNaviItems runs, because addPagedRow picks its
        // insert index from how many children loadNaviLayout added.
        loadNaviLayout();
        if (!hasSiteThreeItems) {
            loadNaviItems();
        }

    }



    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Drops all rows and the recorded icons before rebuilding, so onCancel does not redisplay
        // image views that are no longer attached.
        mainNaviGroup.removeAllViews();
        naviImageViews.clear();
        loadNaviLayout();
        // Unlike initViews, this rebuild calls loadNaviItems without checking hasSiteThreeItems,
        // since the earlier grid was removed with the other children.
        loadNaviItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final ConfigEvent event) {
        if (!hasSiteThreeItems) {
            loadNaviItems();
        }
        // The provider is looked up through the router on each event; when it resolves to null,
        // the saturation step is skipped.
        IPageSaturationProvider provider = (IPageSaturationProvider) RouterFacade.build("/base/PageSaturationProvider").navigate();
        if(provider != null){
            provider.applyPageSaturation(activity);
        }
    }

    /**
     * Builds a transparent LinearLayout with fixed LinearLayout params; rows, columns and the
     * indicator bar all start from it.
     */
    private LinearLayout createRow(int rowWidth, int rowHeight, int orientation) {
        LinearLayout rowLayout = new LinearLayout(activity);
        rowLayout.setOrientation(orientation);
        rowLayout.setBackgroundColor(Color.TRANSPARENT);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(rowWidth, rowHeight));
        return rowLayout;
    }

    /**
     * Transparent view of fixed size; the 1dp instances form the divider lines between cells and
     * below grid rows.
     */
    private View createSpacer(int spaceWidth, int spaceHeight) {
        View spacer = new View(activity);
        spacer.setBackgroundColor(Color.TRANSPARENT);
        spacer.setLayoutParams(new ViewGroup.LayoutParams(spaceWidth, spaceHeight));
        return spacer;
    }

    /**
     * Cell that keeps the inflated layout's own padding and text size; passing iconSize 0 makes
     * the icon two thirds of the cell's width (vertical) or height (horizontal).
     */
    private View createNaviItem(NaviItemDB naviItemDB, boolean vertical, int itemWidth, int itemHeight) {
        return createNaviItemView(naviItemDB, vertical, itemWidth, itemHeight, null, null, 0, null);
    }

    /**
     * Inflates a vertical or horizontal cell and sizes it to width by height. A null item gives a
     * blank cell of the same size with no icon, text or click handler, which fills unused grid
     * slots and padded entries. Null paddings keep the inflated values, and a null titleTextSize
     * keeps the layout's text size.
     */
    private View createNaviItemView(NaviItemDB naviItemDB, boolean vertical,
                                    int width, int height,
                                    Integer paddingTop, Integer paddingBottom,
                                    int iconSize, Integer titleTextSize) {
        View naviItemView = vertical ? inflater.inflate(R.layout.wellebex_item_main_navi_vertical, null)
                : inflater.inflate(R.layout.wellebex_item_main_navi_horizontal, null);
        if (null != naviItemDB) {
            ImageView navLogoImageView = naviItemView.findViewById(R.id.mainNaviLogo);
            TextView navTitleTextView = naviItemView.findViewById(R.id.mainNaviTitle);
            TextView navSubTitleTextView = naviItemView.findViewById(R.id.mainNaviSubTitle);

            // An image resource id of 0 means the icon comes from the item's URL: the URL is
            // stored as the tag and the view recorded in naviImageViews, so onCancel can request
            // it again.
            if (naviItemDB.getImgResId() == 0) {
                navLogoImageView.setTag(naviItemDB.getImg());
                naviImageViews.add(navLogoImageView);
                ImageLoader.getInstance().displayImage(naviItemDB.getImg(), navLogoImageView);
            } else {
                navLogoImageView.setImageResource(naviItemDB.getImgResId());
            }
            // Example: a vertical cell 432px wide gets a 288px icon, and a horizontal cell 268px
            // high gets a 178px icon.
            if (0 == iconSize) {
                if (vertical) {
                    iconSize = width * 2 / 3;
                } else {
                    iconSize = height * 2 / 3;
                }
            }
            // The logo's existing params are changed only when the cell root already has params;
            // otherwise the logo gets new params of the root's layout type, and a RelativeLayout
            // root also centres it vertically.
            if (naviItemView.getLayoutParams() != null) {
                navLogoImageView.getLayoutParams().width = iconSize;
                navLogoImageView.getLayoutParams().height = iconSize;
            } else if (naviItemView instanceof LinearLayout) {
                navLogoImageView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
            } else if (naviItemView instanceof RelativeLayout) {
                // 强制右对齐
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                navLogoImageView.setLayoutParams(layoutParams);
            }
            if (titleTextSize != null) {
                // Size is in pixels, matching the getDimensionPixelSize value the grid callers
                // pass.
                navTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }
            navTitleTextView.setText(naviItemDB.getTitle());
            if (StringUtils2.isEmpty(naviItemDB.getSubTitle())) {
                navSubTitleTextView.setVisibility(View.GONE);
            } else {
                navSubTitleTextView.setText(naviItemDB.getSubTitle());
                navSubTitleTextView.setVisibility(View.VISIBLE);
            }

            // This one app code gets a fixed two-line subtitle; every other item's subtitle is
            // kept to a single line.
            if ("3-47-1".equals(naviItemDB.getAppCode())) {
                navSubTitleTextView.setSingleLine(false);
                navSubTitleTextView.setText("International\nMedical Services");
            } else {
                navSubTitleTextView.setSingleLine(true);
            }

            // The host activity must implement PermissionResultCallback, or this cast throws
            // ClassCastException; the click carries the item's app code, link type, param and
            // title.
            naviItemView.setOnClickListener(new HomeNavClickListener2(activity,
                    naviItemDB.getAppCode(),
                    naviItemDB.getLinkType(),
                    naviItemDB.getParam(),
                    naviItemDB.getTitle(),
                    (PermissionResultCallback) activity));

        }

        // Only top and bottom padding can be overridden; left and right always keep the inflated
        // values.
        if (null != paddingTop || null != paddingBottom) {
            naviItemView.setPadding(naviItemView.getPaddingLeft(),
                    paddingTop == null ? naviItemView.getPaddingTop() : paddingTop,
                    naviItemView.getPaddingRight(),
                    paddingBottom == null ? naviItemView.getPaddingBottom() : paddingBottom);
        }
        // Width and height are set here because the cell was inflated without a parent.
        naviItemView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return naviItemView;
    }

    /**
     * Builds a white 20dp bar holding a centred 12dp circle indicator bound to the given pager,
     * with the primary colour marking the current page.
     */
    private View createIndicator(final ViewPager pager) {
        LinearLayout indicatorGroup = this.createRow(LinearLayout.LayoutParams.MATCH_PARENT, AppDeviceUtils.dpToPx(20), LinearLayout.HORIZONTAL);
        indicatorGroup.setBackgroundColor(Color.WHITE);
        indicatorGroup.setGravity(Gravity.CENTER);

        CirclePageIndicator circlePageIndicator = new CirclePageIndicator(activity);
        circlePageIndicator.setCentered(true);
        circlePageIndicator.setFillColor(getResources().getColor(R.color.wellebex_app_color_primary));
        circlePageIndicator.setPageColor(getResources().getColor(R.color.wellebex_app_color_divide_deeper));
        circlePageIndicator.setRadius(AppDeviceUtils.dpToPx(3));
        circlePageIndicator.setViewPager(pager);

        indicatorGroup.addView(circlePageIndicator, LinearLayout.LayoutParams.MATCH_PARENT, AppDeviceUtils.dpToPx(12));
        return indicatorGroup;
    }

    private JazzyViewPager createPager(List<NaviItemDB> itemList, int itemPerPage, int column) {
        List<View> views = new ArrayList<View>();
        // Rows per page and page count are ceilings; for example, 8 per page in 4 columns gives 2
        // rows, and 10 items give 2 pages, the second holding items 8 and 9 plus six blank cells.
        final int itemRowCount = itemPerPage % column == 0 ? itemPerPage / column : itemPerPage / column + 1;
        final int pageCount = itemList.size() % itemPerPage == 0 ? itemList.size() / itemPerPage : itemList.size() / itemPerPage + 1;
        // Square cell side: the screen width less the 1dp gaps between columns, split evenly; on a
        // 1080px screen at 3px per dp with 4 columns, (1080 - 9) / 4 = 267.
        final int sideLength = (PixValue.width() - AppDeviceUtils.dpToPx(1) * (column - 1)) / column;

        for (int currentPage = 0; currentPage < pageCount; currentPage++) {
            int startPosition = currentPage * itemPerPage;
            int endPosition = (currentPage + 1) * itemPerPage;
            // The last page may be partial, so its sub-list is cut at the list's end.
            if (endPosition > itemList.size()) {
                endPosition = itemList.size();
            }
            List<NaviItemDB> itemDBSubList = itemList.subList(startPosition, endPosition);

            LinearLayout itemGroupView = createRow(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.VERTICAL);

            // Each page always gets the full itemRowCount rows, so all pages share one height and
            // missing positions become blank cells.
            for (int row = 0; row < itemRowCount; row++) {
                LinearLayout rowLinearLayout = createRow(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.HORIZONTAL);
                for (int col = 0; col < column; col++) {
                    NaviItemDB naviItemDB = null;
                    int currentPosition = column * row + col;
                    if (currentPosition < itemDBSubList.size()) {
                        naviItemDB = itemDBSubList.get(currentPosition);
                    }
                    // Grid cells use 6dp top and bottom padding, an icon half the side length, and
                    // the subtitle dimension as title size.
                    rowLinearLayout.addView(createNaviItemView(naviItemDB,
                            true, sideLength, sideLength,
                            AppDeviceUtils.dpToPx(6), AppDeviceUtils.dpToPx(6),
                            sideLength / 2,
                            getResources().getDimensionPixelSize(R.dimen.wellebex_navi_vertical_subtitle_size)));
                    // Spacers go only between columns, so a row holds column cells and column - 1
                    // gaps, as counted in sideLength.
                    if (col != column - 1) {
                        rowLinearLayout.addView(createSpacer(AppDeviceUtils.dpToPx(1), sideLength));
                    }
                }
                itemGroupView.addView(rowLinearLayout);
                // Each row is followed by a 1dp divider, which the pager height counts.
                itemGroupView.addView(createSpacer(LinearLayout.LayoutParams.MATCH_PARENT, AppDeviceUtils.dpToPx(1)));
            }
            views.add(itemGroupView);
        }

        JazzyViewPager mJazzy = new JazzyViewPager(activity);
        mJazzy.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        mJazzy.setAdapter(new ViewPagerAdapter(views));
        // The height covers every row plus its divider: (3 + 267) * 2 = 540px in the example
        // above.
        mJazzy.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (AppDeviceUtils.dpToPx(1) + sideLength) * itemRowCount));
        return mJazzy;
    }

    /**
     * An empty list returns at once and leaves any existing service section in place.
     */
    private void addServiceSection(List<NaviItemDB> itemDBList) {
        if (ListUtils.isEmpty(itemDBList)) {
            return;
        }
        LinearLayout sectionView = createRow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.VERTICAL);
        sectionView.setPadding(0, 0, 0, AppDeviceUtils.dpToPx(5));

        TextView titleTextView = new TextView(activity);
        titleTextView.setBackgroundColor(Color.WHITE);
        titleTextView.setTextSize(14f);
        titleTextView.setTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));
        titleTextView.setPadding(AppDeviceUtils.dpToPx(15), AppDeviceUtils.dpToPx(5), AppDeviceUtils.dpToPx(15), AppDeviceUtils.dpToPx(5));
        titleTextView.setText(R.string.wellebex_main_navi_service_label);
        sectionView.addView(titleTextView);
        sectionView.addView(createSpacer(LinearLayout.LayoutParams.MATCH_PARENT, AppDeviceUtils.dpToPx(1)));

        // Size of naviImageViews before the pager adds its icons.
        int firstImageView = naviImageViews.size();
        JazzyViewPager jazzyViewPager = createPager(itemDBList, TOP_ROW_ITEM_COUNT, GRID_COLUMN_COUNT);
        sectionView.addView(jazzyViewPager);
        if (jazzyViewPager.getAdapter() != null && jazzyViewPager.getAdapter().getCount() > 1) {
            sectionView.addView(createIndicator(jazzyViewPager));
        }

        // A section from an earlier call is detached and its recorded icons are dropped before the
        // new one is stored.
        if (serviceSectionView != null) {
            mainNaviGroup.removeView(serviceSectionView);
            naviImageViews.removeAll(serviceImageViews);
        }
        serviceSectionView = sectionView;
        // Copies naviImageViews from index firstImageView to its end, so the next replacement can
        // remove those entries.
        serviceImageViews = new ArrayList<ImageView>(naviImageViews.subList(firstImageView, naviImageViews.size()));
        // Both branches append the section as the last child.
        int childCount = mainNaviGroup.getChildCount();
        if (childCount > 0) {
            mainNaviGroup.addView(sectionView, childCount);
        } else {
            mainNaviGroup.addView(sectionView);
        }
    }

    /**
     * Builds the top block from the first four items: a tall vertical cell on the left, and on the
     * right a horizontal cell above two small vertical cells, all separated by 1dp spacers. A null
     * or shorter list adds nothing; null entries become blank cells.
     */
    private void addFourItemRow(List<NaviItemDB> itemDBList) {
        if (itemDBList == null || itemDBList.size() < TOP_ROW_ITEM_COUNT) {
            return;
        }

        LinearLayout redBookGroup = createRow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.HORIZONTAL);
        redBookGroup.setPadding(0, 0, 0, AppDeviceUtils.dpToPx(7));

        // Example on a 1080px screen at 3px per dp: the block is 540 high and the left cell 432
        // wide. The right column is 648 - 3 = 645 wide, each right-hand row is (540 - 3) / 2 = 268
        // high, and each bottom cell is (645 - 3) / 2 = 321 wide with a 160px icon.
        int height = (int) (PixValue.width() * 0.5);
        redBookGroup.addView(createNaviItem(itemDBList.get(0), true, (int) (PixValue.width() * 0.4), height));
        redBookGroup.addView(createSpacer(AppDeviceUtils.dpToPx(1), height));

        // The row's left and right paddings are zero, so only the spacer is taken off the 60%
        // share.
        int width = ((int) (PixValue.width() * 0.6)) - (redBookGroup.getPaddingLeft() + redBookGroup.getPaddingRight() + AppDeviceUtils.dpToPx(1));
        LinearLayout rightGroup = createRow(width, height, LinearLayout.VERTICAL);

        int spacerHeight = AppDeviceUtils.dpToPx(1);
        int itemHeight = (height - spacerHeight) / 2;
        rightGroup.addView(createNaviItem(itemDBList.get(1), false, width, itemHeight));
        rightGroup.addView(createSpacer(width, spacerHeight));

        LinearLayout bottomGroup = createRow(width, itemHeight, LinearLayout.HORIZONTAL);
        int bottomItemWidth = (width - spacerHeight) / 2;
        bottomGroup.addView(createNaviItemView(itemDBList.get(2),
                true, bottomItemWidth, itemHeight,
                AppDeviceUtils.dpToPx(6), AppDeviceUtils.dpToPx(6),
                bottomItemWidth / 2,
                getResources().getDimensionPixelSize(R.dimen.wellebex_navi_vertical_subtitle_size)));
        bottomGroup.addView(createSpacer(spacerHeight, itemHeight));
        bottomGroup.addView(createNaviItemView(itemDBList.get(3),
                true, bottomItemWidth, itemHeight,
                AppDeviceUtils.dpToPx(6), AppDeviceUtils.dpToPx(6),
                bottomItemWidth / 2,
                getResources().getDimensionPixelSize(R.dimen.wellebex_navi_vertical_subtitle_size)));

        rightGroup.addView(bottomGroup);
        redBookGroup.addView(rightGroup);

        mainNaviGroup.addView(redBookGroup);
    }

    /**
     * loadNaviLayout always passes exactly four items, which is what fills the lists: items 0 and 1
     * make one row, items 2 and 3 the row below it. Cells are about 35:18 wide to high: on 1080px
     * with a 3px spacer, (1080 - 3 - 2) / 2 = 537 wide, 276 high, with a 138px icon.
     */
    private void addFourItemSplitRow(List<NaviItemDB> itemDBList) {
        if (itemDBList == null || itemDBList.size() < TOP_ROW_ITEM_COUNT) {
            return;
        }

        List<NaviItemDB> left = new ArrayList<>();
        List<NaviItemDB> right = new ArrayList<>();
        if (TOP_ROW_ITEM_COUNT == itemDBList.size()) {
            left.add(itemDBList.get(0));
            left.add(itemDBList.get(1));
            right.add(itemDBList.get(2));
            right.add(itemDBList.get(3));
        }
        int spacerWidth = AppDeviceUtils.dpToPx(1);
        int itemWidth = (PixValue.width() - spacerWidth * (left.size() - 1) - 2) / left.size();
        int itemHeight = itemWidth * 18 / 35;
        // Each half is added as its own horizontal row with 7dp bottom padding; the spacer goes
        // only between cells, never after the last one.
        for (List<NaviItemDB> half : Arrays.asList(left, right)) {
            LinearLayout itemGroup = createRow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.HORIZONTAL);
            itemGroup.setPadding(0, 0, 0, AppDeviceUtils.dpToPx(7));
            for (int i = 0; i < half.size(); i++) {
                NaviItemDB naviItemDB = half.get(i);
                itemGroup.addView(createNaviItemView(naviItemDB, false, itemWidth, itemHeight,
                        null, null, itemHeight / 2, null));
                if (i != half.size() - 1) {
                    itemGroup.addView(createSpacer(spacerWidth, itemHeight));
                }
            }

            mainNaviGroup.addView(itemGroup);
        }
    }

    /**
     * An empty result from the loader adds no rows, so later sections start at child index 0.
     */
    private void loadNaviLayout() {
        List<NaviItemDB> topItemList = NaviItemLoader.loadNaviItems(activity);
        if (ListUtils.isEmpty(topItemList)) {
            return;
        }
        // Pad the list with empty slots up to 4, 7 or 11 items
        int size = topItemList.size(), fillCount = 0;
        if (size <= 4) {
            fillCount = 4 - size;
        } else if (size <= 7) {
            fillCount = 7 - size;
        } else if (size <= 11) {
            fillCount = 11 - size;
        }
        // Example: 9 items get 2 null entries and become 11, giving the four-item block, the
        // placeholder row and the split rows; 5 items become 7, and 13 items get no padding.
        for (int i = 0; i < fillCount; i++) {
            topItemList.add(null);
        }
        // Anything beyond 11 is cut off, so 13 items use only the first 11.
        if (topItemList.size() > 11) {
            topItemList = topItemList.subList(0, 11);
        }
        // These branches add 1 child for 4 items, 2 for 7 and 4 for 11, which is what
        // addPagedRow's index choice counts on.
        if (topItemList.size() == 4) {
            addFourItemRow(topItemList.subList(0, 4));
        } else if (topItemList.size() == 7) {
            addFourItemRow(topItemList.subList(0, 4));
            addPlaceholderRow(topItemList.subList(4, 7));
        } else if (topItemList.size() == 11) {
            addFourItemRow(topItemList.subList(0, 4));
            addPlaceholderRow(topItemList.subList(4, 7));
            addFourItemSplitRow(topItemList.subList(7, 11));
        }
    }

    /**
     * Appends one empty horizontal row with no cells in it; it still takes a child slot, so a grid
     * inserted at index 2 lands after it.
     */
    private void addPlaceholderRow(List<NaviItemDB> itemDBS) {
        LinearLayout itemGroup = createRow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.HORIZONTAL);
        mainNaviGroup.addView(itemGroup);
    }

    /**
     * Splits all navigation items by site: site "3" feeds the paged grid and site "5" the service
     * section, while null items and other sites are ignored.
     */
    private void loadNaviItems() {
        List<NaviItemDB> naviItemDBList = NaviItemLoader.loadAllNaviItems();
        if (ListUtils.isEmpty(naviItemDBList)) {
            return;
        }
        List<NaviItemDB> siteThreeItemList = null;
        List<NaviItemDB> serviceItemList = null;
        for (NaviItemDB naviItemDB : naviItemDBList) {
            if (naviItemDB != null) {
                if ("3".equals(naviItemDB.getSite())) {
                    // Each list stays null until its first match.
                    if (siteThreeItemList == null) {
                        siteThreeItemList = new LinkedList<>();
                    }
                    siteThreeItemList.add(naviItemDB);
                } else if ("5".equals(naviItemDB.getSite())) {
                    if (serviceItemList == null) {
                        serviceItemList = new LinkedList<>();
                    }
                    serviceItemList.add(naviItemDB);
                }
            }
        }
        if (siteThreeItemList != null && siteThreeItemList.size() > 0) {
            hasSiteThreeItems = true;
        }
        // The grid is placed by index among the layout rows, and the service section is appended
        // after everything else.
        addPagedRow(siteThreeItemList);
        addServiceSection(serviceItemList);
    }

    /**
     * Builds the site "3" grid with eight cells per page, 7dp bottom padding and an indicator only
     * when there is more than one page; for example, 10 items give 2 pages and an indicator.
     */
    private void addPagedRow(List<NaviItemDB> pagedItemList) {
        if (ListUtils.isEmpty(pagedItemList)) {
            return;
        }
        LinearLayout layout = createRow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.VERTICAL);
        layout.setPadding(0, 0, 0, AppDeviceUtils.dpToPx(7));
        JazzyViewPager jazzyViewPager = createPager(pagedItemList, TOP_ROW_ITEM_COUNT * 2, GRID_COLUMN_COUNT);
        layout.addView(jazzyViewPager);
        if (jazzyViewPager.getAdapter() != null && jazzyViewPager.getAdapter().getCount() > 1) {
            layout.addView(createIndicator(jazzyViewPager));
        }
        int childCount = mainNaviGroup.getChildCount();
        // With one child the grid goes right after the four-item block. With more children it goes
        // at index 2, after the block and placeholder row and ahead of the split rows and any later
        // sections.
        if (childCount == 1) {
            mainNaviGroup.addView(layout, 1);
        } else if (childCount > 1) {
            mainNaviGroup.addView(layout, 2);
        } else {
            mainNaviGroup.addView(layout);
        }
    }

    /**
     * Re-requests every recorded remote icon from the URL kept in its tag, then tells the parent
     * fragment to confirm.
     */
    @Override
    public void onCancel() {
        if (naviImageViews != null && !naviImageViews.isEmpty()) {
            for (int i = 0; i < naviImageViews.size(); i++) {
                ImageView imageView = naviImageViews.get(i);
                if (imageView != null) {
                    ImageLoader.getInstance().displayImage(String.valueOf(imageView.getTag()), imageView);
                }
            }
        }
        if (parentNaviListener != null) {
            parentNaviListener.onConfirm();
        }
    }

    @Override
    public void onConfirm() {

    }

}
