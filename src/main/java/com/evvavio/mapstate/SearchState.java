/*
 * Opens the text search page and, on request, the voice search page. open puts MapConfig's
 * building id into the message under "bdid" before pushing "SearchPage", and a null message opens
 * nothing. Voice results come back through VoiceSearchCallback, which posts them to the current
 * page.
 */
package com.evvavio.mapstate;

import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.evvavio.api.MapNavigator;

/**
 * 该类用于搜索界面
 * 
 * 以下消息可以使用：
 *      openVoiceSearch 打开语音搜索
 */
public class SearchState extends MapState {
    @Override
    public void open(MapParams originMsg) {
        if (originMsg == null)
            return;

        originMsg.put("bdid", MapConfig.getInstance().buildingId);
        PageManager.getInstance().pushPage("SearchPage", originMsg);
    }

    @Override
    public void dispatchAction(MapParams msg) {
        if (msg.action.equals("openVoiceSearch"))
            handleVoiceSearch(msg);
        else
            super.dispatchAction(msg);
    }

    /**
     * 处理语音搜索
     * @param originMsg     原消息内容
     */
    protected void handleVoiceSearch(MapParams originMsg) {
        ((VoiceSearchState)MapNavigator.getInstance().openPageWithParams("MapStateVoiceSearch", originMsg))
                .registerCallback("voiceSearchCallback", new VoiceSearchCallback(this));
    }
}
