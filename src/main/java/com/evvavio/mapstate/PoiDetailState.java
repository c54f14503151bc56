/*
 * Drives the POI detail screen and uses the message's arealType to choose between an indoor page
 * and an outdoor page. open sets the map type and pushes the matching page, and dispatchAction
 * handles the three named actions and passes every other action to MapState. Results from the
 * search page this state opens come back through PoiDetailSearchCallback into handlePois, which
 * rewrites them as a showPois message and sends them through runInPage.
 */
package com.evvavio.mapstate;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.PageManager;
import com.evvavio.api.MapNavigator;

/**
 * 该类用于控制POI详情
 * 
 * 以下消息可以使用：
 *      takeToThere     去这里
 *      openSearchPage  打开POI搜索输入界面
 *      showPoiDetail   显示POI详情界面
 */
public class PoiDetailState extends MapState {
    /**
     * 处理POI搜索结果
     * @param originMsg     原消息内容
     */
    protected void handlePois(MapParams originMsg) {
        // Only arealType, keyword and resultList are copied; runInPage needs arealType to choose
        // the page.
        MapParams msg = MapParams.forAction("showPois");
        msg.put("arealType", originMsg.get("arealType"));
        msg.put("keyword", originMsg.get("keyword"));
        msg.put("resultList", originMsg.get("resultList"));
        runInPage(msg);
    }

    /**
     * 处理POI详情显示
     * @param originMsg     原消息内容
     */
    protected void handlePoiDetail(MapParams originMsg) {
        runInPage(originMsg);
    }

    @Override
    public void onEnter() {
        // The state name is the same one PoiState uses, but the outdoor page is a different one.
        stateName = "MapStatePoi";
        pageNames.set(MapType.DXMapTypeIndoor.getCode(), "MapPage");
        pageNames.set(MapType.DXMapTypeOutdoor.getCode(), "amapPoiDetail");
        // Starts as indoor, so the first runInPage call compares the message's type against
        // indoor.
        mapType = MapType.DXMapTypeIndoor;
    }

    @Override
    public void open(MapParams originMsg) {
        if (originMsg == null)
            return;

        String type = (String)originMsg.get("arealType");
        MapType newType;
        // Any arealType other than "indoor" selects the outdoor page, and a null arealType throws
        // here.
        if (type.equals("indoor"))
            newType = MapType.DXMapTypeIndoor;
        else
            newType = MapType.DXMapTypeOutdoor;
        setMapType(newType);

        PageManager.getInstance().pushPage(currentPageName(), originMsg);
    }

    @Override
    public void dispatchAction(MapParams msg) {
        if (msg.action.equals("takeToThere") )
            handleTakeToThere(msg);
        else if (msg.action.equals("openSearchPage"))
            handleSearchPage(msg);
        else if (msg.action.equals("showPoiDetail"))
            handlePoiDetail(msg);
        else
            super.dispatchAction(msg);
    }

    @Override
    public void runInPage(MapParams msg) {
        String type = (String)msg.get("arealType");
        MapType newType;
        if (type.equals("indoor"))
            newType = MapType.DXMapTypeIndoor;
        else
            newType = MapType.DXMapTypeOutdoor;

        // When the type changes, the other page opens with the message instead of the current page
        // receiving it; for example, an outdoor message that arrives while indoor switches to the
        // outdoor page.
        if (newType != mapType) {
            setMapType(newType);
            PageManager.getInstance().openPage(currentPageName(), msg);
        } else
            super.runInPage(msg);
    }

    /**
     * 处理去这里
     * @param originMsg     原消息内容
     */
    protected void handleTakeToThere(MapParams originMsg) {
        PageManager.getInstance().parseRouteParams(originMsg);
        PageManager.getInstance().updateTripMode();
        MapNavigator.getInstance().openPageWithParams("MapStateRoute",
                originMsg);
    }

    /**
     * 处理跳转到搜索页面
     * @param originMsg     原消息内容
     */
    protected void handleSearchPage(MapParams originMsg) {
        ((SearchState)MapNavigator.getInstance().openPageWithParams("MapStateSearchPage", originMsg))
                .registerCallback("searchPageCallback", new PoiDetailSearchCallback(this));
    }
}
