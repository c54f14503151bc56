/*
 * Click listener that reports a cancelled point selection as the selectPointCallback result
 * through PageManager. The result names which point was being picked and carries the indoor state
 * from IndoorLocationManager.
 */
package com.evvavio.views;

import android.view.View;

import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.soldalix.IndoorLocationManager;
import com.evvavio.utlis.EndpointType;

/**
 * 取消选点
 *
 */
class SelectPointCancelClickListener implements View.OnClickListener {

    private final SelectPointFragment owner;
    private final EndpointType pointType;

    SelectPointCancelClickListener(SelectPointFragment owner, EndpointType pointType) {
        this.owner = owner;
        this.pointType = pointType;
    }

    @Override
    public void onClick(View v) {
        MapParams params = MapParams.forCallback("selectPointCallback");
        // Only Start maps to startPoint; any other type, including null, is sent as endPoint.
        params.put("pointType", pointType == EndpointType.Start ? "startPoint" : "endPoint");
        params.put("arealType", IndoorLocationManager.getInstance().isIndoor());
        params.put("retVal", "Cancel");
        PageManager.getInstance().onResult2(params);
    }
}
