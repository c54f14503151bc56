package app.hospital;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.garlaza.netbiz.response.HospitalDetailRes;
import com.wellebex.garlaza.netbiz.response.SectionDetailRes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * 医院信息相关请求
 */
public class HospitalRequest extends BaseRequest {

    /**
     * 获取医院信息
     */
    public static void getHospitalDetail(Context context, IHttpRequestListener<HospitalDetailRes> callBack) {

        String url = WellebexUrlManager.getUrl(WellebexServerManager.getServer(), "20002", "000");
        // No request parameters are added, so only the URL built above sets this call apart.
        ParamMap content = new ParamMap();
        CommonCallBack<HospitalDetailRes> commonCallback = new CommonCallBack<>(callBack);
        CloudUtil.postSecure(url, content, BaseRequest.buildHeaders(true), context, commonCallback, HospitalDetailRes.class, createSecurityConfig());

    }

    /**
     * 获取科室的详情
     */
    public static void getSectionDetail(Context context, Long sectId, IHttpRequestListener<SectionDetailRes> callBack) {
        // Same first code as getHospitalDetail; only the second code differs between the two
        // requests.
        String url = WellebexUrlManager.getUrl(WellebexServerManager.getServer(), "20002", "031");
        ParamMap content = new ParamMap();
        content.putLong("sectId",sectId);

        CommonCallBack<SectionDetailRes> commonCallback = new CommonCallBack<>(callBack);
        // The listener is reached through CommonCallBack, with the body read as SectionDetailRes.
        // Headers and config match getHospitalDetail.
        CloudUtil.postSecure(url, content, BaseRequest.buildHeaders(true), context, commonCallback, SectionDetailRes.class, createSecurityConfig());
    }

}
