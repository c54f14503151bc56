/*
 * Static request helpers that each build a url from the current server and two fixed codes, fill a
 * parameter map, and post it with secure headers and a security config. CommonCallBack wraps the
 * listener, and each call passes the class that matches the listener's result type; nothing is
 * returned, so results reach the caller only through the listener.
 */
package app.evnotec.api;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.evnotec.netbiz.response.HealthMedicalRes;
import com.wellebex.evnotec.netbiz.response.HospitalDistHotAreaRes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

public class EvnotecApi extends BaseRequest {

    /**
     * 获取健康科普列表
     */
    public static void getHealthMedical(Context context, final IHttpRequestListener<HealthMedicalRes> listener) {
        String url = WellebexUrlManager.getUrl(WellebexServerManager.getServer(), "20002", "003");

        final ParamMap params = new ParamMap();

        // No fields are added, so an empty parameter map is posted.
        CloudUtil.postSecure(url,
                params, buildHeaders(true), context, new CommonCallBack<>(listener), HealthMedicalRes.class, createSecurityConfig());
    }

    public static void getHotAreas(Context context, Long hosDistId, final IHttpRequestListener<HospitalDistHotAreaRes> listener) {
        String url = WellebexUrlManager.getUrl(WellebexServerManager.getServer(), "20002", "010");

        ParamMap params = new ParamMap();
        // The district id is sent under the key hosDistId.
        params.putLong("hosDistId", hosDistId);

        CloudUtil.postSecure(url,
                params, buildHeaders(true), context, new CommonCallBack<>(listener), HospitalDistHotAreaRes.class, createSecurityConfig());
    }

    public static void checkInArea(Context context, Double lon, Double lat, String floorId, final IHttpRequestListener<Boolean> listener) {
        String url = WellebexUrlManager.getUrl(WellebexServerManager.getServer(), "20002", "002");

        ParamMap params = new ParamMap();
        // Longitude and latitude go as doubles under lon and lat, and the floor id as a string,
        // for a yes or no answer typed as Boolean.
        params.putDouble("lon", lon);
        params.putDouble("lat", lat);
        params.put("floorId", floorId);

        CloudUtil.postSecure(url,
                params, buildHeaders(true), context, new CommonCallBack<>(listener), Boolean.class, createSecurityConfig());
    }

}
