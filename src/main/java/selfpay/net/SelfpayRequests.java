/*
 * Posts payment and fee requests, one static method per endpoint. Each method builds its URL with
 * WellebexUrlManager.buildServiceUrl from the getHosIdString() value, a service id and an endpoint
 * code. It then puts its arguments into a ParamMap under the key names written here and wraps the
 * caller's listener in a CommonCallBack. Finally it posts through CloudUtil.postSecure, passing
 * BaseRequest's headers and security config and the response class to decode into. The methods
 * keep no state beyond constants, so they can be called in any order and independently of each
 * other.
 */
package selfpay.net;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.selfpay.netbiz.response.InsuSettlementPreRes;
import com.wellebex.selfpay.netbiz.response.SelfpayPayHistroyDetailRes;
import com.wellebex.selfpay.netbiz.response.SelfpayPayHistroyListRes;
import com.wellebex.selfpay.netbiz.response.SelfpayTopayDetailRes;
import com.wellebex.selfpay.netbiz.response.SelfpayTopayListRes;
import com.wellebex.selfpay.netbiz.response.UnpaidFeeRes;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;

import java.util.List;

import org.json.JSONArray;

public class SelfpayRequests extends BaseRequest{

    /**
     * The service id used in every URL here except the one in queryUnpaidFees, which passes
     * "20009" directly.
     */
    private static final String serviceId = "20016";

    /**
     * 缴费列表接口
     **/
    private final static String topayListCode = "000";

    /**
     * 待缴费详情接口
     **/
    private final static String topayDetailCode = "001";

    /**
     * 缴费历史列表接口
     **/
    private final static String payHistoryListCode = "004";

    /**
     * 缴费历史详情接口
     **/
    private final static String payHistoryDetailCode = "005";

    /**
     * 完结费用接口
     **/
    private final static String unpaidFeeCode = "007";

    /**
     * 完结费用接口
     **/
    private final static String unpaidFeeOrderCode = "008";

    /**
     * 获取发票信息
     **/
    private final static String invoiceCode = "006";

    /**
     * 医保预结算
     */
    private final static String insuPreviewCode = "020";
    /**
     * 获取自助缴费完结费用列表
     *
     * @param context
     * @param patId
     * @param listener
     */
    public static void queryTopayList(final Context context, final Long patId,
                                      final IHttpRequestListener<SelfpayTopayListRes> listener) {
        // The URL is resolved on every call, so a change in the getHosIdString() value takes
        // effect on the next request.
        final String url = WellebexUrlManager.buildServiceUrl(WellebexServerManager.getHosIdString(), serviceId, topayListCode);
        ParamMap aliasAndValuePair = new ParamMap();
        aliasAndValuePair.putLong("patId", patId);
        final CommonCallBack<SelfpayTopayListRes> callback =
                new CommonCallBack<SelfpayTopayListRes>(listener);
        // buildHeaders(true) and createSecurityConfig() are passed the same way by every method in
        // this class, so a change to how requests are secured belongs in BaseRequest, not in each
        // call.
        CloudUtil.postSecure(url, aliasAndValuePair, BaseRequest.buildHeaders(true),
                context, callback, SelfpayTopayListRes.class, BaseRequest.createSecurityConfig());
    }

    /**
     * 完结费用
     *
     * @param context
     * @param listener
     */
    public static void queryUnpaidFees(final Context context,
                                       final IHttpRequestListener<Object> listener) {

        // This request does not use serviceId or the named codes. It addresses service "20009"
        // with code "000" directly and sends only the fixed type "unpaid_fee", with no patient
        // field.
        final String url = WellebexUrlManager.buildServiceUrl(WellebexServerManager.getHosIdString(), "20009", "000");
        ParamMap aliasAndValuePair = new ParamMap();
        aliasAndValuePair.put("type", "unpaid_fee");
        // The listener's type argument must match the response class given to postSecure, which
        // here is Object.class.
        final CommonCallBack<Object> callback = new CommonCallBack<Object>(listener);
        CloudUtil.postSecure(url, aliasAndValuePair, BaseRequest.buildHeaders(true),
                context, callback, Object.class, BaseRequest.createSecurityConfig());

    }

    /**
     * 查看发票
     *
     * @param context
     * @param accessRegId
     * @param invoiceNo
     * @param cardNo
     * @param listener
     */
    public static void queryInvoice(final Context context, final String accessRegId,
                                    String invoiceNo, String cardNo, final IHttpRequestListener<String> listener) {

        final String url = WellebexUrlManager.buildServiceUrl(WellebexServerManager.getHosIdString(), serviceId, invoiceCode);
        ParamMap aliasAndValuePair = new ParamMap();
        aliasAndValuePair.put("accessRegId", accessRegId);
        aliasAndValuePair.put("invoiceNo", invoiceNo);
        aliasAndValuePair.put("cardNo", cardNo);
        // The response is requested as String.class to match the String listener, so no response
        // model class is involved.
        final CommonCallBack<String> callback = new CommonCallBack<String>(listener);
        CloudUtil.postSecure(url, aliasAndValuePair, BaseRequest.buildHeaders(true),
                context, callback, String.class, BaseRequest.createSecurityConfig());
    }

    /**
     * 完结费用获取支付二维码
     *
     * @param context
     * @param accUnpaidFeeId      本地费用Id
     * @param takeDrugMethod
     * @param listener
     */
    public static void submitTakeDrugOrder(final Context context, String accUnpaidFeeId, String takeDrugMethod,
                                           RecvAddrRes recvAddrRes, String examItemId, List<String> presNoList,
                                           String channelProduct, IHttpRequestListener<UnpaidFeeRes> listener) {

        ParamMap paramMap = new ParamMap();
        // The endpoint code "012" is written inline instead of as one of the named constants, but
        // the URL still uses serviceId.
        final String url = WellebexUrlManager.buildServiceUrl(WellebexServerManager.getHosIdString(), serviceId, "012");
        paramMap.put("accUnpaidFeeId", accUnpaidFeeId);
        paramMap.put("takeDrugMethod", takeDrugMethod);
        // recvAddrRes is dereferenced without a null check, so a null address throws here, before
        // any request is sent.
        paramMap.put("receivePeo", recvAddrRes.getName());
        paramMap.put("provinceName", recvAddrRes.getProvinceName());
        paramMap.put("cityName", recvAddrRes.getCityName());
        paramMap.put("areaName", recvAddrRes.getAreaName());
        paramMap.put("address", recvAddrRes.getDetail());
        paramMap.put("receivePhone", recvAddrRes.getPhone());
        paramMap.put("examItemId",examItemId);
        // Only this method sends channelProduct. submitUnpaidFeeOrder sends the same address and
        // prescription fields but not this one.
        paramMap.put("channelProduct", channelProduct);

        // presNos is left out entirely when ListUtils.isEmpty reports the list empty, so the
        // server then gets no key instead of an empty array. Otherwise the entries keep their list
        // order; for example, a two-element list ["P1","P2"] is sent as that same JSON array.
        if (!ListUtils.isEmpty(presNoList)) {
            JSONArray jsonArray = new JSONArray();
            for (int index = 0; index < presNoList.size(); ++index) {
                jsonArray.put(presNoList.get(index));
            }
            paramMap.put("presNos", jsonArray);
        }

        final CommonCallBack<UnpaidFeeRes> callBack =
                new CommonCallBack<UnpaidFeeRes>(listener);
        CloudUtil.postSecure(url, paramMap, BaseRequest.buildHeaders(true),
            context, callBack, UnpaidFeeRes.class, BaseRequest.createSecurityConfig());
    }

    /**
     * 完结费用获取支付二维码
     *
     * @param context
     * @param patId
     * @param patName
     * @param accessPatId
     * @param cardNo
     * @param accUnpaidFeeId      本地费用Id
     * @param docName             相关医生
     * @param deptName            相关科室
     * @param creatDate           创建日期
     * @param insuTypeDr          保险类别
     * @param totalCost           总额
     * @param payableOnTerminal
     * @param insuTypeDesc
     * @param takeDrugMethod
     * @param listener
     */
    public static void submitUnpaidFeeOrder(final Context context, Long patId, String patName,
                                            String accessPatId, String cardNo, String accUnpaidFeeId, String docName,
                                            String deptName, String creatDate, String insuTypeDr, Double totalCost,
                                            Integer payableOnTerminal, String insuTypeDesc,
                                            String takeDrugMethod, String ordItemIdStrs, RecvAddrRes recvAddrRes,
                                            String examItemId, List<String> presNoList,
                                            IHttpRequestListener<UnpaidFeeRes> listener) {

        ParamMap paramMap = new ParamMap();
        String url = "";
        // When StringUtils2.isEmpty reports ordItemIdStrs empty, the request goes to unpaidFeeCode
        // ("007") and carries no ordItemIdStrs key. Otherwise it goes to unpaidFeeOrderCode
        // ("008") with the string included.
        if (StringUtils2.isEmpty(ordItemIdStrs)) {
            url = WellebexUrlManager.buildServiceUrl(WellebexServerManager.getHosIdString(), serviceId, unpaidFeeCode);
        } else {
            url = WellebexUrlManager.buildServiceUrl(WellebexServerManager.getHosIdString(), serviceId, unpaidFeeOrderCode);
            paramMap.put("ordItemIdStrs", ordItemIdStrs);
        }
        // The rest of the body is the same for both endpoints. Only the URL and the optional
        // ordItemIdStrs key depend on the branch above.
        paramMap.putLong("patId", patId);
        paramMap.put("patName", patName);
        paramMap.put("accessPatId", accessPatId);
        paramMap.put("cardNo", cardNo);
        paramMap.put("accUnpaidFeeId", accUnpaidFeeId);
        paramMap.put("docName", docName);
        paramMap.put("deptName", deptName);
        paramMap.put("creatDate", creatDate);
        // Keys are sent exactly as written, so InsuTypeDR, TotalCost, PayableOnTerminal and
        // InsuTypeDesc keep their capitals, unlike the other keys.
        paramMap.put("InsuTypeDR", insuTypeDr);
        paramMap.putDouble("TotalCost", totalCost);
        paramMap.putInteger("PayableOnTerminal", payableOnTerminal);
        paramMap.put("InsuTypeDesc", insuTypeDesc);
        paramMap.put("takeDrugMethod", takeDrugMethod);
        // As in submitTakeDrugOrder, recvAddrRes must be non-null, and its fields go out under the
        // same six keys.
        paramMap.put("receivePeo", recvAddrRes.getName());
        paramMap.put("provinceName", recvAddrRes.getProvinceName());
        paramMap.put("cityName", recvAddrRes.getCityName());
        paramMap.put("areaName", recvAddrRes.getAreaName());
        paramMap.put("address", recvAddrRes.getDetail());
        paramMap.put("receivePhone", recvAddrRes.getPhone());
        paramMap.put("examItemId",examItemId);
        // The same rule as in submitTakeDrugOrder applies: no presNos key when the list is empty,
        // otherwise a JSON array in list order.
        if (!ListUtils.isEmpty(presNoList)) {
            JSONArray jsonArray= new JSONArray();
            for (int index=0;index < presNoList.size(); ++index) {
                jsonArray.put(presNoList.get(index));
            }
            paramMap.put("presNos", jsonArray);
        }

        final CommonCallBack<UnpaidFeeRes> callBack =
                new CommonCallBack<UnpaidFeeRes>(listener);
        CloudUtil.postSecure(url, paramMap, BaseRequest.buildHeaders(true),
                context, callBack, UnpaidFeeRes.class, BaseRequest.createSecurityConfig());
    }

    /**
     * 医保预结算
     *
     * @param context
     * @param patId
     * @param qrCode
     * @param costId
     * @param listener
     */
    public static void previewInsuSettlement(final Context context,
                                             Long patId, String qrCode, String costId,
                                             IHttpRequestListener<InsuSettlementPreRes> listener) {
        // Uses insuPreviewCode under serviceId. patId, qrCode and costId are the whole request
        // body.
        String url = WellebexUrlManager.buildServiceUrl(WellebexServerManager.getHosIdString(), serviceId, insuPreviewCode);
        ParamMap paramMap = new ParamMap();
        paramMap.putLong("patId", patId);
        paramMap.put("qrCode", qrCode);
        paramMap.put("costId", costId);
        final CommonCallBack<InsuSettlementPreRes> callback =
                new CommonCallBack<InsuSettlementPreRes>(listener);
        CloudUtil.postSecure(url, paramMap, BaseRequest.buildHeaders(true),
                context, callback, InsuSettlementPreRes.class, BaseRequest.createSecurityConfig());
    }

    /**
     * 查询缴费详情
     *
     * @param context
     * @param costId
     * @param type
     * @param listener
     */
    public static void queryPayHistoryDetail(final Context context,
                                             String costId, Integer type,
                                             final IHttpRequestListener<SelfpayPayHistroyDetailRes> listener) {

        final String url = WellebexUrlManager.buildServiceUrl(WellebexServerManager.getHosIdString(), serviceId, payHistoryDetailCode);
        ParamMap aliasAndValuePair = new ParamMap();
        // Only costId and type identify the record here; unlike the list query, no patId is sent.
        aliasAndValuePair.put("costId", costId);
        aliasAndValuePair.putInteger("type", type);
        final CommonCallBack<SelfpayPayHistroyDetailRes> callback =
                new CommonCallBack<SelfpayPayHistroyDetailRes>(listener);
        CloudUtil.postSecure(url, aliasAndValuePair, BaseRequest.buildHeaders(true),
                context, callback, SelfpayPayHistroyDetailRes.class, BaseRequest.createSecurityConfig());

    }

    /**
     * 缴费历史列表接口
     *
     * @param context
     * @param patId
     * @param searchType
     * @param listener
     */
    public static void queryPayHistoryList(final Context context, final Long patId,
                                           final Integer searchType,
                                           final IHttpRequestListener<SelfpayPayHistroyListRes> listener) {

        final String url = WellebexUrlManager.buildServiceUrl(WellebexServerManager.getHosIdString(), serviceId, payHistoryListCode);
        ParamMap aliasAndValuePair = new ParamMap();
        // The history list is selected by patId together with searchType, both sent through the
        // typed put methods of ParamMap.
        aliasAndValuePair.putLong("patId", patId);
        aliasAndValuePair.putInteger("searchType", searchType);
        final CommonCallBack<SelfpayPayHistroyListRes> callback =
                new CommonCallBack<SelfpayPayHistroyListRes>(listener);
        CloudUtil.postSecure(url, aliasAndValuePair, BaseRequest.buildHeaders(true),
                context, callback, SelfpayPayHistroyListRes.class, BaseRequest.createSecurityConfig());
    }

    /**
     * 待缴费详情
     *
     * @param context
     * @param patId
     * @param accUnpaidFeeId
     * @param docName
     * @param deptName
     * @param examItemId
     * @param internetTreatFlag true代表是互联网医院，false代表非互联网医院
     * @param listener
     */
    public static void queryTopayDetail(final Context context, final Long patId,
                                        final String accUnpaidFeeId, final String docName,
                                        final String deptName, final String examItemId, final Boolean internetTreatFlag,
                                        final IHttpRequestListener<SelfpayTopayDetailRes> listener) {
        // This method uses the getHosIdString() value twice, in the URL and again as a numeric
        // body field.
        final String url = WellebexUrlManager.buildServiceUrl(WellebexServerManager.getHosIdString(), serviceId, topayDetailCode);
        final ParamMap aliasAndValuePair = new ParamMap();
        try {
            // If the string is not a valid long, or is null, Long.parseLong throws, the hosId key
            // is left out and the request is still sent. For example, "1024" adds hosId=1024,
            // while "abc" adds nothing.
            aliasAndValuePair.put("hosId", Long.parseLong(WellebexServerManager.getHosIdString()));
        } catch (Exception e) {

        }
        aliasAndValuePair.putLong("patId", patId);
        aliasAndValuePair.put("accUnpaidFeeId", accUnpaidFeeId);
        aliasAndValuePair.put("docName", docName);
        aliasAndValuePair.put("deptName", deptName);
        aliasAndValuePair.put("examItemId", examItemId);
        // internetTreatFlag is sent as a boolean through putBoolean, not as text, along with the
        // patient and fee identifiers above.
        aliasAndValuePair.putBoolean("internetTreatFlag", internetTreatFlag);
        final CommonCallBack<SelfpayTopayDetailRes> callback =
                new CommonCallBack<SelfpayTopayDetailRes>(listener);
        CloudUtil.postSecure(url, aliasAndValuePair, BaseRequest.buildHeaders(true),
                context, callback, SelfpayTopayDetailRes.class, BaseRequest.createSecurityConfig());

    }
}
