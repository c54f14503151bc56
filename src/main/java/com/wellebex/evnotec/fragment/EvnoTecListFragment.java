/*
 * Builds one or two vertical lists of tappable text rows from string-array resources chosen by
 * naviType and distId, and turns each tap into an action. Every row carries its position as a tag.
 * Rows in the second list, which only map mode has, continue numbering after the first list, so
 * onNaviItemClick sees one position range across both. Indoor mode opens floor or inner-navigation
 * screens, map mode opens fixed coordinates or a place search in the map app, and nearby mode
 * searches by name around a district hint. The map-app intents fall back to a web map page when
 * the app is absent or its intent fails.
 */
package com.wellebex.evnotec.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.constants.EvnoTecActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.evnotec.R;

/**
 * This fragment builds the navigation lists from the hosDistId and evnoTecType arguments. If
 * either is missing, nothing is shown.
 */
public class EvnoTecListFragment extends WellebexBaseFragment {

    /** 导航首列表 */
    @InjectView
    private LinearLayout hosLvFirstNavi;

    /** 导航次列表 */
    @InjectView
    private LinearLayout hosLvSecondNavi;

    /** 次列表及上方分割线容器 */
    @InjectView
    private View hosLvSecondNaviContainer;
    /**
     * Read once in readArguments. distId 1 or 2 picks east or west data where the mode depends on
     * district, and a naviType outside 1 to 3 produces no rows.
     */
    private int distId;
    private int naviType;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_hos_navi_list;
    }

    @Override
    protected void initViews() {
        if (readArguments()){
            populateNaviLists();
        }
    }

    /**
     * 读取Arguments所包含的参数
     * @return 是否包含所需参数
     */
    private boolean readArguments(){
        boolean readSucceed = false;
        // A missing bundle or a missing key returns false; a stored value of -1 counts as missing
        // too.
        Bundle bundle = getArguments();
        if (bundle != null){
            distId = bundle.getInt("hosDistId", -1);
            naviType = bundle.getInt("evnoTecType", -1);
            if (distId != -1 && naviType != -1){
                readSucceed = true;
            }
        }
        return readSucceed;
    }

    /**
     * 导航项点击事件
     * @param name 导航项名称
     * @param position 导航项位置(次列表的索引接续首列表)
     */
    private void onNaviItemClick(String name, int position){
        // Indoor mode: position 0 opens the floor screen and 1 the inner screen, both given the
        // district id; any other position does nothing.
        if (naviType == 1){
            ParamMap paramMap = new ParamMap();
            paramMap.put("hosDistId", distId);
            if (position == 0){
                activity.startActivityByActionWithParams(EvnoTecActionConstants.ACTION_HOS_NAVI_FLOOR.val(), paramMap);

            }else if (position == 1){
                activity.startActivityByActionWithParams(EvnoTecActionConstants.ACTION_HOS_NAVI_INNER.val(), paramMap);
            }

        }else if (naviType == 2){
            String destPoint = null;
            String regionHint = null;
            // Map mode: east positions 0 to 3 and west positions 0 to 2 open fixed coordinates,
            // with west 1 and 2 sharing one point. Any higher position runs a place search by name
            // with the district hint: east position 2 opens its fixed point, while east position 6
            // searches.
            if (distId == 1){ // 东院
                switch (position){
                    case 0: destPoint = "39.920228,116.42085";break;
                    case 1: destPoint = "39.918972,116.423707";break;
                    case 2: destPoint = "39.919819,116.423528";break;
                    case 3: destPoint = "39.920375,116.422168";break;
                    default: regionHint = getString(R.string.wellebex_hos_navi_east);
                }
            }else if (distId == 2){ // 西院
                switch (position){
                    case 0: destPoint = "39.919926,116.374418";break;
                    case 1:
                    case 2: destPoint = "39.918259,116.373511";break;
                    default: regionHint = getString(R.string.wellebex_hos_navi_west);
                }
            }
            // With a district other than 1 or 2, neither value is set and the tap does nothing.
            if (destPoint != null){
                openBaiduMarker(name, destPoint);
            }else if (regionHint != null){
                openBaiduPlaceSearch(name, regionHint);
            }

        } else if (naviType == 3){
            // Nearby mode ignores position and searches by the row's text around the district
            // hint.
            if (distId == 1){
                openBaiduPlaceSearch(name, getString(R.string.wellebex_hos_navi_east));
            }else if (distId == 2){
                openBaiduPlaceSearch(name, getString(R.string.wellebex_hos_navi_west));
            }
        }
    }

    /**
     * 通过百度地图查找并显示某位置
     * @param naviName 位置名
     * @param mapPoint 位置所在点(经纬度坐标)
     */
    private void openBaiduMarker(String naviName, String mapPoint){
        // The app intent is tried first. When the package is absent, the thrown exception jumps to
        // the same fallback used when parsing or starting the app intent fails, which opens the
        // web marker page.
        try{
            // 先判断是否存在百度地图应用
            if (AppDeviceUtils.isPackageInstalled(activity, "com.baidu.BaiduMap")){
                Intent appIntent = Intent.parseUri(
                        "intent://map/marker?location="
                        + mapPoint
                        + "&title="+naviName+"&content=&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                        Intent.URI_INTENT_SCHEME
                );
                startActivity(appIntent);

            }else{
                throw new NullPointerException();
            }

        }catch(Exception e){
            // The fallback is a plain VIEW intent for the web page, started in a new task. If
            // nothing can handle it, the error is swallowed and the tap has no effect.
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://api.map.baidu.com/marker?location="
                        + mapPoint
                        + "&title="+naviName+"&content=&output=html&src=yourCompanyName|yourAppName"
                    )
            );
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try{
                startActivity(webIntent);
            }catch (Exception e2){
                // 没有应用能处理此intent时忽略
            }
        }
    }

    /**
     * 通过百度地图检索并显示所有匹配名词的位置
     * @param naviName 位置名
     * @param regionHint 指定区域提示
     */
    private void openBaiduPlaceSearch(String naviName, String regionHint){
        // Same app-then-web pattern as openBaiduMarker, searching for the name with a fixed radius
        // of 3000 around the region hint.
        try{
            // 先判断是否存在百度地图应用
            if (AppDeviceUtils.isPackageInstalled(activity, "com.baidu.BaiduMap")){
                Intent appIntent = Intent.parseUri(
                        "intent://map/place/search?"
                        + "query="+naviName
                        + "&location="+regionHint
                        + "&radius=3000&region=北京&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",
                        Intent.URI_INTENT_SCHEME
                );
                startActivity(appIntent);

            }else{
                throw new NullPointerException();
            }

        }catch(Exception e){
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://api.map.baidu.com/place/search?"
                        + "query="+naviName
                        + "&location="+regionHint
                        + "&radius=3000&region=北京&output=html&src=yourCompanyName|yourAppName"
                    )
            );
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try{
                startActivity(webIntent);
            }catch (Exception e2){
                // 没有应用能处理此intent时忽略
            }
        }
    }

    /** 点击监听 */
    DebouncedClickListener itemClickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            if (v instanceof TextView){
                String naviName = ((TextView)v).getText().toString();
                // Only TextView rows act. The tag is parsed as an int, and a missing or
                // non-numeric tag falls back to position 0.
                int naviItemIndex = 0;
                try {
                    naviItemIndex = Integer.parseInt(v.getTag().toString());
                }catch (Exception e){}
                onNaviItemClick(naviName, naviItemIndex);
            }

        }
    };

    /**
     * 插入导航项
     * @param parent 向指定部分插入导航项
     * @param itemName 导航项名称
     * @param itemTag 识别导航项的标签
     * @param isLast 是否最后一项
     */
    private void addNaviItem(LinearLayout parent, String itemName, int itemTag, boolean isLast){
        // Each item is inflated without a parent and is then added with an explicit MATCH_PARENT
        // width and WRAP_CONTENT height.
        TextView naviItem = (TextView)inflater.inflate(R.layout.wellebex_item_hos_navi, null);
        naviItem.setText(itemName);
        naviItem.setTag(itemTag);
        naviItem.setOnClickListener(itemClickListener);
        // 竖直布局的子视图的宽度应为match_parent
        parent.addView(naviItem, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 非最后一项时添加分割线
        if (!isLast){
            // A divider with the small-divide dimension as its height follows every item except
            // the last, so n items get n-1 dividers.
            parent.addView(
                    inflater.inflate(R.layout.wellebex_include_divide_horizontal, null),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_small_divide)
            );
        }
    }

    /**
     * 填充导航列表
     */
    private void populateNaviLists(){
        // Only map mode fills a second list, from the bank array. A map-mode district other than 1
        // or 2 leaves the first list empty but still shows the second.
        String[] navigationList = null;
        String[] naviMapList = null;
        if (naviType == 1){ // 室内导航
            navigationList = getResources().getStringArray(R.array.wellebex_hos_navi_floor_list);
        }else if (naviType == 2){ // 地图导航
            if (distId == 1){
                navigationList = getResources().getStringArray(R.array.wellebex_hos_navi_map_east_list);
            }else if (distId == 2){
                navigationList = getResources().getStringArray(R.array.wellebex_hos_navi_map_west_list);
            }
        }else if (naviType == 3){ // 周边生活
            navigationList = getResources().getStringArray(R.array.wellebex_hos_navi_around_list);
        }
        if (naviType == 2){
            naviMapList = getResources().getStringArray(R.array.wellebex_hos_navi_map_bank_list);
        }
        // 首列表填充
        if (navigationList != null && navigationList.length > 0){
            for (int i = 0; i < navigationList.length; i++){
                // The first list's tags equal its indices, 0 to n-1.
                addNaviItem(hosLvFirstNavi, navigationList[i], i, i == navigationList.length-1);
            }
            hosLvFirstNavi.invalidate();
        }
        // 次列表填充
        if (naviMapList != null && naviMapList.length > 0){
            // The second list's container, together with its top divider, becomes visible only
            // when there are second-list rows.
            hosLvSecondNaviContainer.setVisibility(View.VISIBLE);
            // Tags continue after the first list: with 4 first-list rows, the second-list rows get
            // 4, 5, 6 and so on; with no first list they start at 0.
            int naviItemTagBase = 0;
            if (navigationList != null && navigationList.length > 0){
                naviItemTagBase = navigationList.length;
            }
            for (int i = 0; i < naviMapList.length; i++){
                addNaviItem(hosLvSecondNavi, naviMapList[i], i+naviItemTagBase, i == naviMapList.length-1);
            }
            hosLvSecondNavi.invalidate();
        }
    }

}
