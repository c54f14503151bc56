/*
 * Controls the POI list screen and the pages reached from it: route planning, text search, voice
 * search and POI detail. Results from either search page come back through their callbacks into
 * handlePois, which builds a showPois message and sends it through runInPage. When
 * MapConfig.indoorAmapEnabled is set, open and runInPage switch to the outdoor page, and an indoor
 * message becomes a copy that centers the map on MapConfig.center. Otherwise arealType picks the
 * page.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.MapType;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.evvavio.api.AppContext;
import com.evvavio.api.MapNavigator;

/**
 * 该类用于控制POI
 * 
 * 以下消息可以使用：
 *      takeToThere     去这里
 *      openSearchPage  打开POI搜索输入界面
 *      openVoiceSearch 打开语音搜索界面
 *      showPoiDetail   显示POI详情界面
 */
public class PoiState extends MapState {

    /**
     * 处理语音搜索
     * @param originMsg     原消息内容
     */
    protected void handleVoiceSearch(MapParams originMsg) {
        ((VoiceSearchState) MapNavigator.getInstance().openPageWithParams("MapStateVoiceSearch", originMsg))
                .registerCallback("voiceSearchCallback", new PoiVoiceCallback(this));
    }

    /**
     * 处理POI详情显示
     *
     * @param originMsg 原消息内容
     */
    protected void handlePoiDetail(MapParams originMsg) {
        // Only arealType and poiInfo go to the detail state, under the showPoiDetail action that
        // PoiDetailState routes to handlePoiDetail.
        MapParams msg = MapParams.forAction("showPoiDetail");
        msg.put("arealType", originMsg.get("arealType"));
        msg.put("poiInfo", originMsg.get("poiInfo"));

        MapNavigator.getInstance().openPageWithParams("MapStatePoiDetail", msg);
    }

    /**
     * 处理POI搜索结果
     *
     * @param originMsg 原消息内容
     */
    protected void handlePois(MapParams originMsg) {
        MapParams msg = MapParams.forAction("showPois");
        msg.put("arealType", originMsg.get("arealType"));

        // Unlike PoiDetailState.handlePois, this also carries dataType over.
        msg.put("keyword", originMsg.get("keyword"));
        msg.put("dataType", originMsg.get("dataType"));
        msg.put("resultList", originMsg.get("resultList"));
        runInPage(msg);
    }

    @Override
    public void onEnter() {
        stateName = "MapStatePoi";
        pageNames.set(MapType.DXMapTypeIndoor.getCode(), "MapPage");
        pageNames.set(MapType.DXMapTypeOutdoor.getCode(), "amapPoi");
        mapType = MapType.DXMapTypeIndoor;
    }

    @Override
    public void open(MapParams originMsg) {
        if (originMsg == null)
            return;

        MapType newType;
        // With this flag set, an indoor result appears on the outdoor page instead of the indoor
        // one.
        if (MapConfig.getInstance().indoorAmapEnabled) {
            String type = (String) originMsg.get("arealType");
            if (type.equals("indoor")) {
                originMsg = originMsg.copy();
                // The lookat fields center the map on MapConfig.center at the fixed level 18 and
                // turn user tracking off.
                originMsg.put("type", "lookat");
                originMsg.put("lon", MapConfig.getInstance().center.lng);
                originMsg.put("lat", MapConfig.getInstance().center.lat);
                originMsg.put("level", 18);
                originMsg.put("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.getCode());
            }

            newType = MapType.DXMapTypeOutdoor;
        } else {
            String type = (String) originMsg.get("arealType");
            if (type.equals("indoor"))
                newType = MapType.DXMapTypeIndoor;
            else
                newType = MapType.DXMapTypeOutdoor;
        }
        setMapType(newType);

        PageManager.getInstance().pushPage(currentPageName(), originMsg);
    }

    @Override
    public void dispatchAction(MapParams msg) {
        if (msg.action.equals("takeToThere"))
            handleTakeToThere(msg);
        else if (msg.action.equals("openSearchPage"))
            handleSearchPage(msg);
        else if (msg.action.equals("openVoiceSearch"))
            handleVoiceSearch(msg);
        else if (msg.action.equals("showPoiDetail"))
            handlePoiDetail(msg);
        else if (msg.action.equals("mapInitFinished")) {
            // mapInitFinished dismisses the loading dialog and makes the current fragment visible
            // again.
            AppContext.getInstance().dismissDialog();
            PageManager.getInstance().setCurrentFragmentVisible(true);
        } else if (msg.action.equals("mapInitFailed")) {
            // mapInitFailed passes the message text to AppContext together with error code 110.
            String errorMsg = (String) msg.get("msg");
            AppContext.getInstance().notifyErrorAndReset(110, errorMsg);
        } else
            super.dispatchAction(msg);
    }

    @Override
    public void runInPage(MapParams msg) {
        String type = (String) msg.get("arealType");

        // With the flag set, the message goes to MapState.runInPage instead of opening a page,
        // even when the map type was indoor before this call.
        if (MapConfig.getInstance().indoorAmapEnabled) {
            MapType newType = MapType.DXMapTypeOutdoor;
            setMapType(newType);

            if (type.equals("indoor")) {
                // msg is reassigned to the copy, so the lookat fields reach super.runInPage.
                MapParams inMsg = msg = msg.copy();
                inMsg.put("type", "lookat");
                inMsg.put("lon", MapConfig.getInstance().center.lng);
                inMsg.put("lat", MapConfig.getInstance().center.lat);
                inMsg.put("level", 18);
                inMsg.put("userTrackingMode", UserTrackingMode.DXUserTrackingModeNone.getCode());
            }
            setMapType(newType);

            super.runInPage(msg);
        } else {
            MapType newType;
            if (type.equals("indoor"))
                newType = MapType.DXMapTypeIndoor;
            else
                newType = MapType.DXMapTypeOutdoor;

            // Same rule as in PoiDetailState: a change of type opens the other page with the
            // message, and an unchanged type passes the message to the current page.
            if (newType != mapType) {
                setMapType(newType);
                PageManager.getInstance().openPage(currentPageName(), msg);
            } else
                super.runInPage(msg);
        }
    }

    /**
     * 处理去这里
     * @param originMsg     原消息内容
     */
    protected void handleTakeToThere(MapParams originMsg) {
        // Marks the start as "myPosition" before PageManager parses the route parameters; this
        // writes into the caller's message.
        originMsg.put("startPosMode", "myPosition");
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
                .registerCallback("searchPageCallback", new PoiSearchCallback(this));
    }
}
