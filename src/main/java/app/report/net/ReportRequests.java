/*
 * Sends report-related requests to the server, one static method per request. Each method asks
 * buildRestUrl for an address built from the hospital ID string, a service code and an action
 * code. It then fills a ParamMap from its arguments and calls CloudUtil.postSecure with headers
 * from buildHeaders(true) and a config from createSecurityConfig. The listener is wrapped in a
 * CommonCallBack and sent with a response class that matches its type parameter in every method.
 * Eleven of the thirteen methods use service 20005; getEmrUrl and getEmrUrlByScope name their own
 * services. The class keeps no state beyond constants.
 */
package app.report.net;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.bridge.netbiz.response.ReportDetailRes;
import com.wellebex.bridge.netbiz.response.ReportDetailUrlRes;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.report.netbiz.response.EmrUrlRes;
import com.wellebex.report.netbiz.response.ReportCheckRes;
import com.wellebex.report.netbiz.response.ReportPageListRes;
import com.wellebex.report.netbiz.response.ReportTypeRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

/**
 * ============================================
 * 
 * 报告相关网络请求工具类
 * 服务编码：20005
 * 包含报告查询、报告详情、报告类型等相关网络请求
 * 
 * ============================================
 */
public class ReportRequests extends BaseRequest {

    // 服务编码常量
    private static final String SERVICE_ID = "20005";
    
    // 服务内操作编码常量
    private static final String ACTION_PING = "000";              // 服务探测
    /**
     * Each action code is passed as the third argument to buildRestUrl, after the hospital ID
     * and SERVICE_ID.
     */
    private static final String ACTION_REPORT_CODE = "001";       // 请求报告码
    /**
     * Used only by checkPatientBinding. Each ACTION_ code from 000 to 009 is used by exactly one
     * method, so editing a value moves only that request to a different address.
     */
    private static final String ACTION_BIND_CHECK = "002";        // 报告绑定就诊人检查
    /**
     * Used only by queryCheckReports. queryCheckReportsByRange sends the same four fields under
     * 005 instead.
     */
    private static final String ACTION_CHECK_LIST = "003";        // 检查报告查询
    /**
     * Used only by getSheetHtml, whose listener receives a String.
     */
    private static final String ACTION_SHEET_HTML = "004";        // 检验报告单HTML查看
    private static final String ACTION_CHECK_BY_TIME = "005";     // 指定时间检查报告查询
    private static final String ACTION_DETAIL = "006";            // 报告详情查询
    /**
     * Used only by getReportTypes, which posts an empty ParamMap.
     */
    private static final String ACTION_REPORT_TYPES = "007";      // 查询报告类型列表
    private static final String ACTION_PAGE_LIST = "008";         // 报告分页列表查询
    private static final String ACTION_PRINT_URL = "009";         // 报告打印URL获取
    
    /**
     * 获取报告详情地址
     * 
     * @param context 上下文
     * @param showId 报告展示ID
     * @param listener 网络请求回调
     */
    public static void getReportDetailUrl(android.content.Context context, String showId,
            IHttpRequestListener<ReportDetailUrlRes> listener) {
        // Action 013 is written inline rather than as an ACTION_ constant. It is still paired with
        // SERVICE_ID, so buildRestUrl receives the hospital ID, 20005 and 013.
        String urlCode = "013";
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_ID, urlCode);
        
        ParamMap paramMap = new ParamMap();
        // showId is the only body field; unlike checkPatientBinding, no hospital ID is added to
        // the body.
        paramMap.put("showId", showId);
        
        // The listener is reached only through the CommonCallBack wrapper.
        // ReportDetailUrlRes.class is passed so the result type lines up with
        // IHttpRequestListener<ReportDetailUrlRes>.
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), ReportDetailUrlRes.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 报告绑定就诊人检查
     * 
     * @param context 上下文
     * @param phoneNo 手机号
     * @param patId 就诊人ID
     * @param listener 网络请求回调
     */
    public static void checkPatientBinding(android.content.Context context, String phoneNo, String patId,
            IHttpRequestListener<Boolean> listener) {
        // Action 002. The same digits appear in getEmrUrlByScope, but there they follow service
        // 20030, so the two addresses differ.
        String urlCode = ACTION_BIND_CHECK;
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_ID, urlCode);
        
        ParamMap paramMap = new ParamMap();
        // The hospital ID appears twice: as a string inside the URL and as a long in the body
        // through putLong. Both are read from the server manager when the call runs.
        paramMap.putLong("hosId", WellebexServerManager.getHosIdAsLong());
        paramMap.put("phoneNo", phoneNo);
        paramMap.put("patId", patId);
        
        // The response class is Boolean, so the listener receives the binding check result typed
        // as Boolean.
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), Boolean.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 查询报告类型列表
     * 
     * @param context 上下文
     * @param listener 网络请求回调
     */
    public static void getReportTypes(android.content.Context context,
            IHttpRequestListener<ReportTypeRes> listener) {
        String urlCode = ACTION_REPORT_TYPES;
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_ID, urlCode);
        
        // An empty ParamMap is still posted, using the same postSecure overload as the other
        // methods. Only pingService calls the overload without a map.
        ParamMap paramMap = new ParamMap();
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), ReportTypeRes.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 报告分页列表查询
     * 
     * @param context 上下文
     * @param patId 就诊人ID
     * @param accessPatId 就诊人访问ID
     * @param patName 就诊人姓名
     * @param phoneNo 手机号
     * @param cardNo 证件号
     * @param pageNum 当前页码
     * @param pageSize 页面数量
     * @param reportCode 报告类型
     * @param listener 网络请求回调
     */
    public static void getReportPageList(android.content.Context context, Long patId, String accessPatId,
            String patName, String phoneNo, String cardNo, Integer pageNum, Integer pageSize, int reportCode,
            IHttpRequestListener<ReportPageListRes> listener) {
        String urlCode = ACTION_PAGE_LIST;
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_ID, urlCode);
        
        ParamMap paramMap = new ParamMap();
        // isInterceptMsg is fixed to true and is the only entry here that the caller cannot set.
        paramMap.put("isInterceptMsg", true);
        // patId, pageNum and pageSize arrive boxed and go through the typed putLong and
        // putInteger. reportCode is a primitive int passed to the generic put.
        paramMap.putLong("patId", patId);
        paramMap.put("accessPatId", accessPatId);
        paramMap.put("patName", patName);
        paramMap.put("phoneNo", phoneNo);
        // The card number goes under cardNo here, while getReportPrintUrl sends its card number
        // under idCardNo, so the key name depends on the request.
        paramMap.put("cardNo", cardNo);
        paramMap.putInteger("pageNum", pageNum);
        paramMap.putInteger("pageSize", pageSize);
        paramMap.put("reportCode", reportCode);
        
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), ReportPageListRes.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 服务探测（无请求参数）
     * 
     * @param context 上下文
     * @param listener 网络请求回调
     */
    public static void pingService(android.content.Context context,
            IHttpRequestListener<Object> listener) {
        String urlCode = ACTION_PING;
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_ID, urlCode);
        
        // No ParamMap is built; this is the only method that calls the postSecure overload without
        // one. Object.class is passed as the response class, matching
        // IHttpRequestListener<Object>.
        CloudUtil.postSecure(siteUrl, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), Object.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 获取全局报告总览URL
     * 
     * @param context 上下文
     * @param patId 就诊人ID
     * @param listener 网络请求回调
     */
    public static void getEmrUrl(android.content.Context context, String patId,
            IHttpRequestListener<EmrUrlRes> listener) {
        // Service 20054 replaces SERVICE_ID. Action 001 here is not ACTION_REPORT_CODE, even
        // though the digits match, because it pairs with a different service.
        String urlServiceId = "20054";
        String urlCode = "001";
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), urlServiceId,
                urlCode);
        
        ParamMap paramMap = new ParamMap();
        // The argument named patId is sent under the key patientId, unlike the patId key used by
        // checkPatientBinding and requestReportCode.
        paramMap.put("patientId", patId);
        
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), EmrUrlRes.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 按数据范围获取报告总览URL，source 固定为 "1"
     * 
     * @param context 上下文
     * @param accessPatId 就诊人ID
     * @param scope 指定请求数据范围
     * @param listener 网络请求回调
     */
    public static void getEmrUrlByScope(android.content.Context context, String accessPatId,
            String scope, IHttpRequestListener<EmrUrlRes> listener) {
        // Service 20030 with action 002, which is a different address from checkPatientBinding's
        // pairing of 002 with 20005.
        String urlServiceId = "20030";
        String urlCode = "002";
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), urlServiceId,
                urlCode);
        
        ParamMap paramMap = new ParamMap();
        paramMap.put("accessPatId", accessPatId);
        // source is the string "1", not a number, and callers cannot change it.
        paramMap.put("source", "1");
        paramMap.put("scope", scope);
        
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), EmrUrlRes.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 检验报告单HTML查看
     * 
     * @param context 上下文
     * @param sheetId 报告单ID
     * @param listener 网络请求回调
     */
    public static void getSheetHtml(android.content.Context context, String sheetId,
            IHttpRequestListener<String> listener) {
        String urlCode = ACTION_SHEET_HTML;
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_ID, urlCode);
        
        ParamMap paramMap = new ParamMap();
        paramMap.put("sheetId", sheetId);
        
        // String.class is the response class, so the listener gets the sheet content as a String.
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), String.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 检查报告查询
     * 
     * @param context 上下文
     * @param isTime 时间标识
     * @param accessPatId 就诊人ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param listener 网络请求回调
     */
    public static void queryCheckReports(android.content.Context context, String isTime, String accessPatId,
            String startTime, String endTime, IHttpRequestListener<ReportCheckRes> listener) {
        // Action 003. queryCheckReportsByRange builds exactly the same four fields and differs
        // only in using action 005.
        String urlCode = ACTION_CHECK_LIST;
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_ID, urlCode);
        
        ParamMap paramMap = new ParamMap();
        paramMap.put("isTime", isTime);
        paramMap.put("accessPatId", accessPatId);
        // Times are forwarded as strings with no check that startTime comes before endTime or that
        // either is set. isTime is likewise passed through unchanged.
        paramMap.put("endTime", endTime);
        paramMap.put("startTime", startTime);
        
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), ReportCheckRes.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 指定时间检查报告查询
     * 
     * @param context 上下文
     * @param isTime 时间标识
     * @param accessPatId 就诊人ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param listener 网络请求回调
     */
    public static void queryCheckReportsByRange(android.content.Context context, String isTime,
            String accessPatId, String startTime, String endTime, IHttpRequestListener<ReportCheckRes> listener) {
        // Action 005. The body copies queryCheckReports field for field, so a parameter change
        // made in one method is not picked up by the other.
        String urlCode = ACTION_CHECK_BY_TIME;
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_ID, urlCode);
        
        ParamMap paramMap = new ParamMap();
        paramMap.put("isTime", isTime);
        paramMap.put("accessPatId", accessPatId);
        paramMap.put("endTime", endTime);
        paramMap.put("startTime", startTime);
        
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), ReportCheckRes.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 报告打印URL获取
     * 
     * @param context 上下文
     * @param pathId 路径ID
     * @param accessPatId 就诊人id
     * @param patName 就诊人姓名
     * @param idCardNo 证件号
     * @param reportId 报告ID
     * @param reportCode 报告类型
     * @param listener 网络请求回调
     */
    public static void getReportPrintUrl(android.content.Context context, String pathId, String accessPatId,
            String patName, String idCardNo, String reportId, int reportCode,
            IHttpRequestListener<String> listener) {
        String urlCode = ACTION_PRINT_URL;
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_ID, urlCode);
        
        ParamMap paramMap = new ParamMap();
        paramMap.put("pathId", pathId);
        paramMap.put("accessPatId", accessPatId);
        paramMap.put("patName", patName);
        // The identity number is sent as idCardNo, whereas getReportPageList uses cardNo.
        paramMap.put("idCardNo", idCardNo);
        paramMap.put("reportId", reportId);
        // reportCode is a primitive int, so the map always gets a value for it, unlike the String
        // fields above it, which may be null.
        paramMap.put("reportCode", reportCode);
        
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), String.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 请求报告码
     * 
     * @param context 上下文
     * @param phoneNo 手机号码
     * @param patId 就诊人ID
     * @param listener 网络请求回调
     */
    public static void requestReportCode(android.content.Context context, String phoneNo, String patId,
            IHttpRequestListener<String> listener) {
        // Action 001 under service 20005. It sends the same phoneNo and patId pair as
        // checkPatientBinding but no hospital ID in the body.
        String urlCode = ACTION_REPORT_CODE;
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_ID, urlCode);
        
        ParamMap paramMap = new ParamMap();
        paramMap.put("phoneNo", phoneNo);
        paramMap.put("patId", patId);
        
        // The listener receives a String here, while checkPatientBinding's listener receives a
        // Boolean.
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), String.class, BaseRequest.createSecurityConfig());
    }
    
    /**
     * 报告详情查询
     * 
     * @param context 上下文
     * @param sheetId 报告单ID
     * @param sheetSourceType 来源类型
     * @param accessPatId 就诊人ID
     * @param listener 网络请求回调
     */
    public static void getReportDetail(android.content.Context context, String sheetId, String sheetSourceType,
            String accessPatId, IHttpRequestListener<ReportDetailRes> listener) {
        String urlCode = ACTION_DETAIL;
        String siteUrl = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), SERVICE_ID, urlCode);
        
        // Fields are added in the order sheetId, accessPatId, sheetSourceType, which differs from
        // the parameter order, so match by name rather than position when editing.
        ParamMap paramMap = new ParamMap();
        paramMap.put("sheetId", sheetId);
        paramMap.put("accessPatId", accessPatId);
        paramMap.put("sheetSourceType", sheetSourceType);
        
        CloudUtil.postSecure(siteUrl, paramMap, BaseRequest.buildHeaders(true), context,
                new CommonCallBack<>(listener), ReportDetailRes.class, BaseRequest.createSecurityConfig());
    }
}
