package com.wellebex.daxi.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.evvavio.api.AppContext;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.daxi.R;
import com.wellebex.daxi.constants.DaxiParamKeys;
import com.wellebex.daxi.manager.DaxiManager;

/**
 * 大西地图页面 (DaxiActionConstants.ACTION_DAXI_MAP): starts the indoor map SDK with the token of the
 * extras and hosts its map container; the building given as bdid, else defaultBdid, is launched. Back steps back
 * inside the map.
 */
public class DaxiMapActivity extends WellebexBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_daxi_map;
    }

    @Override
    protected void initEvents() {
        setBackAwayMode(BackAwayContants.Confirm);
        Intent intent = getIntent();
        String bdid = intent.getStringExtra(DaxiParamKeys.BDID);
        String building = TextUtils.isEmpty(bdid) ? intent.getStringExtra(DaxiParamKeys.DEFAULT_BDID) : bdid;
        DaxiManager.getInstance().init(this, intent.getStringExtra(DaxiParamKeys.TOKEN), DaxiManager.APP_CONFIG_URL, building);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.daxiMapView, AppContext.getInstance().getMapFragment()).commitNow();
        // the positioning stand-in reports no status, so the SDK's building check never answers: the map launches its
        // building here, which downloads the building's map data (io_navi.json: its search and route services)
        AppContext.getInstance().launchByBdid(building);
    }

    @Override
    protected void showOverrideHint() {
        AppContext.getInstance().handleBack();
    }
}
