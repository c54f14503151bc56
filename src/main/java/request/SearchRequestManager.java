/*
 * Sends keyword searches to the hospital's REST service. Each public method packs its inputs into
 * a ParamMap and passes it to search with its own code: 110 for searchRegister, 111 for
 * searchIntervalInfo and 112 for searchSpecialSect. search builds the URL from the current
 * hospital id, group 20002 and that code. It posts through CloudUtil.postSecure with headers and a
 * security config from BaseRequest, wrapping the caller's listener in a CommonCallBack typed to
 * SearchResultRes.
 */
package request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.search.netbiz.response.SearchResultRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * 搜索：科室、医生、专科、专病
 */
public class SearchRequestManager extends BaseRequest {

    /** 按号源时段搜索 */
    public static void searchIntervalInfo(Context context, String keyWord, String searchDate, IHttpRequestListener<SearchResultRes> callBack) {
        ParamMap content = new ParamMap();
        content.put("keyWord", keyWord);
        content.put("searchDate", searchDate);
        // searchDate goes through as given, with no format check here.
        search(context, "111", content, callBack);
    }

    /** 专科专病搜索 */
    public static void searchSpecialSect(Context context, String keyWord, String searchDate, String hosDistId, IHttpRequestListener<SearchResultRes> callBack) {
        ParamMap content = new ParamMap();
        content.put("keyWord", keyWord);
        content.put("searchDate", searchDate);
        // Only this variant narrows the search by hospital district.
        content.put("hosDistId", hosDistId);
        search(context, "112", content, callBack);
    }

    /** 挂号搜索 */
    public static void searchRegister(Context context, String keyWord, String searchDate, String isSpecialSect, IHttpRequestListener<SearchResultRes> callBack) {
        ParamMap content = new ParamMap();
        content.put("keyWord", keyWord);
        content.put("searchDate", searchDate);
        content.put("isSpecialSect", isSpecialSect);
        search(context, "110", content, callBack);
    }

    private static void search(Context context, String code, ParamMap content, IHttpRequestListener<SearchResultRes> callBack) {
        // The hospital id is read on each call, so a search follows whichever hospital is current
        // at that moment.
        String url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20002", code);
        CloudUtil.postSecure(url, content, buildHeaders(true), context, new CommonCallBack<>(callBack), SearchResultRes.class, createSecurityConfig());
    }
}
