/*
 * KeyChecker that, given a context and an action name, packs the received JSON keys into a request
 * sent through ConsultNetRequest and reports them as handled.
 */
package com.wellebex.bridge.analytics;

import android.content.Context;

import app.storage.KeyChecker;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.netbiz.request.ConsultNetRequest;

import java.util.List;

import org.json.JSONArray;

public class InterceptMsgHandler implements KeyChecker {

    private Context context;

    private String actionName;

    public InterceptMsgHandler(String actionName,Context context) {
        super();
        this.actionName =actionName;
        this.context = context;
    }

    @Override
    public boolean contains(String appTag, List<String> jsonKeys) {

        if(context != null && actionName!=null){

            ParamMap params = new ParamMap();

            params.put("isInterceptMsg", true);

            JSONArray jsonkeyArr = new JSONArray();

            try {

                for(int i = 0;i<jsonKeys.size();i++){

                    try{

                        jsonkeyArr.put(new ParamMap(jsonKeys.get(i)));

                    }catch(Exception ignored){

                    }

                }

            } catch (Exception ignored) {

            }

            params.put("appJsonControlParamKey", jsonkeyArr);

            ConsultNetRequest.sendRequest(context, actionName,params,null);

            return true;
        }


        return false;
    }
}
