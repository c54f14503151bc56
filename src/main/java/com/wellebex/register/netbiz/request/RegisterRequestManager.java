package com.wellebex.register.netbiz.request;

import android.content.Context;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.net.callback.CommonCallBack;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.util.CloudUtil;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.udb.manager.WellebexUrlManager;
import com.wellebex.udb.request.base.BaseRequest;
import com.wellebex.register.netbiz.response.DeptmentRes;
import com.wellebex.register.netbiz.response.DeptschesRes;
import com.wellebex.register.netbiz.response.DoctorSchesRes;
import com.wellebex.register.netbiz.response.RegisterDetailMsgRes;
import com.wellebex.register.netbiz.response.RegisterListRes;
import com.wellebex.systemset.netbiz.response.department.SubjectRes;
import com.wellebex.register.netbiz.response.SubjectSchesRes;
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes;

/**
 * 挂号业务管理类
 */
public class RegisterRequestManager extends BaseRequest{

    /**
     * 查询挂号记录列表
     *
     * @param context     参数说明：当前上下文
     * @param patId       参数说明：病人id
     * @param expectDate  参数说明：看诊时间
     * @param createTime  参数说明：创建时间
     * @param payFlag     参数说明：支付标识 1=未支付 2=已支付  0=所有
     * @param listener    返回结果参数说明：无返回结果
     */
    public static void getRegisterRecordListRes(final Context context,
                                                final String patId,
                                                final String expectDate,
                                                final String createTime,
                                                final Integer payFlag,
                                                final IHttpRequestListener<RegisterListRes> listener) {
        // Every call here builds its address the same way: the hospital id from
        // WellebexServerManager, then a service group code and a method code. In this file group
        // 20008 covers booking records, 20002 schedules and departments, 20014 the alliance (联盟)
        // calls, 20010 other-platform records and 20012 the detail extras. Here 20008/000 is the
        // booking list. If you change either code, you must also change the response class passed
        // below, because the listener's type is tied to it.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20008", "000");
        // Each call builds a new map, so no parameters carry over between requests. The key
        // strings are what goes on the wire: renaming a Java parameter changes nothing, but
        // changing a key changes the request.
        ParamMap query = new ParamMap();
        query.put("patId", patId);
        query.put("expectDate", expectDate);
        query.put("createTime", createTime);
        // payFlag is a boxed Integer, so a caller may pass null as well as 0, 1 or 2. Nothing here
        // checks the range before the value is sent.
        query.put("payFlag", payFlag);
        // buildHeaders(true) and createSecurityConfig() are called again for every request in this
        // class, and nothing is cached here. The method returns void, so the booking list arrives
        // only through the listener, decoded as RegisterListRes.
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),RegisterListRes.class, createSecurityConfig());
    }

    /**
     * 查询退号记录列表
     *
     * @param context  参数说明：当前上下文
     * @param listener 返回结果参数说明：无返回结果
     */
    public static void getBackNumRecordListRes(final Context context, final IHttpRequestListener<RegisterListRes> listener) {
        // Method 001 of the booking-record group lists returned (退号) bookings. Unlike 000, it
        // takes no patient id and no filters.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20008", "001");
        // The map stays empty, so the body names no patient. Anything that narrows the list can
        // only come from the address, the headers from buildHeaders(true) or the security config.
        ParamMap query = new ParamMap();
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),RegisterListRes.class, createSecurityConfig());
    }

    /**
     * 查看预约详情
     *
     * @param context  参数说明：当前上下文
     * @param regId    参数说明：预约编号
     * @param listener 返回结果参数说明：无返回结果
     */
    public static void getRegisterRecordDetailRes(final Context context, final String regId, final IHttpRequestListener<RegisterListRes> listener) {
        // Method 002 fetches one booking by regId, yet it decodes to RegisterListRes, so the
        // detail comes back in the same response type as the list calls 000 and 001.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20008", "002");
        ParamMap query = new ParamMap();
        // regId is the only key sent. Cancel (004), same-day cancel (013) and delete (005) use the
        // same key with the same String type, so one booking id serves all four calls.
        query.put("regId", regId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),RegisterListRes.class, createSecurityConfig());
    }

    /**
     * 挂号预约方法
     *
     * @param context         上下文
     * @param schId           参数说明：排班编码
     * @param patId           参数说明：患者标识
     * @param hosPatCardNo    参数说明：医院医疗卡号
     * @param hosPatCardType  参数说明：医院医疗卡类型
     * @param takeIndex       参数说明：取号地点
     * @param patName         参数说明：就诊人姓名
     * @param cardNo          参数说明：身份证号
     * @param phoneNo         参数说明：手机号
     * @param psvFlag         参数说明：是否挂通费(0不挂,1挂)
     * @param listener        参数说明：回调
     */
    public static void doCommonRegRes(final Context context,
                                      final String schId,
                                      final String patId,
                                      final String hosPatCardNo,
                                      final String hosPatCardType,
                                      final String takeIndex,
                                      final String patName,
                                      final String cardNo,
                                      final String phoneNo,
                                      final String psvFlag,
                                      final IHttpRequestListener<RegisterListRes> listener) {
        // Method 003 places an ordinary advance booking. doTodayRegRes posts the same ten fields
        // to 012 instead, so the method code is the only difference between the two requests.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20008", "003");
        ParamMap query = new ParamMap();
        // isInterceptMsg is the one body value fixed here rather than passed in. It is set to true
        // on the three booking calls in this class (003, 012 and the alliance 008) and on none of
        // the others.
        query.put("isInterceptMsg", true);
        // schId names the schedule slot being booked. This class never fills it in itself, so the
        // caller must already hold it before booking.
        query.put("schId", schId);
        query.put("patId", patId);
        query.put("hosPatCardNo", hosPatCardNo);
        query.put("hosPatCardType", hosPatCardType);
        query.put("takeIndex", takeIndex);
        query.put("patName", patName);
        query.put("cardNo", cardNo);
        query.put("phoneNo", phoneNo);
        // psvFlag goes out as a String holding 0 or 1, not as a number like payFlag. Both local
        // booking methods and the alliance confirm send it as text.
        query.put("psvFlag", psvFlag);
        // The reply is decoded as RegisterListRes, the same class the record queries use, so a
        // fresh booking and a listed record share one model.
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),RegisterListRes.class, createSecurityConfig());
    }

    /**
     * 挂号取消预约方法
     *
     * @param context  参数说明：当前上下文
     * @param regId    参数说明：挂号表自增id
     * @param listener 返回结果参数说明：无返回结果
     */
    public static void cancelRegRes(final Context context, final String regId, final IHttpRequestListener<Boolean> listener) {
        // Method 004 cancels an advance booking. The same-day cancel below posts an identical body
        // to 013, so only the method code tells the two apart.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20008", "004");
        ParamMap query = new ParamMap();
        query.put("regId", regId);
        // Only a Boolean comes back, so a caller that needs the updated record state has to run a
        // record query again afterwards.
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),Boolean.class, createSecurityConfig());
    }

    /**
     * 当日挂号取消预约方法(20008/013)
     *
     * @param context  参数说明：当前上下文
     * @param regId    参数说明：挂号表自增id
     * @param listener 返回结果参数说明：无返回结果
     */
    public static void cancelTodayRegRes(final Context context, final String regId, final IHttpRequestListener<Boolean> listener) {
        // The codes 012, 013 and 014 of this group make up the same-day set in this class: book,
        // cancel, and check for an existing same-day order.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20008", "013");
        ParamMap query = new ParamMap();
        query.put("regId", regId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),Boolean.class, createSecurityConfig());
    }

    /**
     * 挂号删除方法
     *
     * @param context  参数说明：当前上下文
     * @param regId    参数说明：挂号表自增id
     * @param listener 返回结果参数说明：无返回结果
     */
    public static void deleteRegRes(final Context context, final String regId, final IHttpRequestListener<Boolean> listener) {
        // Method 005 deletes a booking record by regId and is a separate call from cancel (004).
        // It also answers with a Boolean only.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20008", "005");
        ParamMap query = new ParamMap();
        query.put("regId", regId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),Boolean.class, createSecurityConfig());
    }

    /**
     * 当日挂号接口
     *
     * @param context         上下文
     * @param schId           参数说明：排班编码
     * @param patId           参数说明：患者标识
     * @param hosPatCardNo    参数说明：医院医疗卡号
     * @param hosPatCardType  参数说明：医院医疗卡类型
     * @param takeIndex       参数说明：取号地点
     * @param patName         参数说明：就诊人姓名
     * @param cardNo          参数说明：身份证号
     * @param phoneNo         参数说明：手机号
     * @param psvFlag         参数说明：是否挂通费(0不挂，1挂)
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void doTodayRegRes(final Context context,
                                      final String schId,
                                      final String patId,
                                      final String hosPatCardNo,
                                      final String hosPatCardType,
                                      final String takeIndex,
                                      final String patName,
                                      final String cardNo,
                                      final String phoneNo,
                                      final String psvFlag,
                                      final IHttpRequestListener<RegisterListRes> listener) {
        // Method 012 sends exactly the fields of doCommonRegRes in the same order, with
        // isInterceptMsg also set. The two bodies are separate copies, so a field added to one is
        // not added to the other.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20008", "012");
        ParamMap query = new ParamMap();
        query.put("isInterceptMsg", true);
        query.put("schId", schId);
        query.put("patId", patId);
        query.put("hosPatCardNo", hosPatCardNo);
        query.put("hosPatCardType", hosPatCardType);
        query.put("takeIndex", takeIndex);
        query.put("patName", patName);
        query.put("cardNo", cardNo);
        query.put("phoneNo", phoneNo);
        query.put("psvFlag", psvFlag);
        // Like the advance booking, the reply decodes to RegisterListRes, so both booking kinds
        // give the listener one result type.
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),RegisterListRes.class, createSecurityConfig());
    }


    /**
     * 获取当日小专科医生排班列表(20002/011)
     *
     * @param context   参数说明：当前上下文
     * @param deptId    参数说明：科室代码
     * @param subjectId 参数说明：小专科代码
     * @param listener 返回结果参数说明：无返回结果
     */
    public static void getTodaySubDoctorScheListRes(final Context context,
                                                     final String deptId,
                                                     final String subjectId,
                                                     final IHttpRequestListener<SubjectSchesRes> listener) {
        // Method 011 of the schedule group lists today's doctor schedules for one sub-specialty
        // inside a department. It is the only call in this class that decodes to SubjectSchesRes.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002", "011");
        ParamMap query = new ParamMap();
        // deptId and subjectId are posted as given. Nothing here checks that the sub-specialty
        // belongs to that department.
        query.put("deptId", deptId);
        query.put("subjectId", subjectId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),SubjectSchesRes.class, createSecurityConfig());
    }

    /**
     * 获取科室列表
     *
     * @param context  参数说明：当前上下文
     * @param isAccess 参数说明：是否接入分院(1-接入 0-不接入)（包含分科室）
     * @param hosDistId 参数说明：区id
     * @param sectId   参数说明：主部门id
     * @param listener 返回结果参数说明：无返回结果
     */
    public static void getDeptmentListRes(final Context context,
                                           final String isAccess,
                                           final Long hosDistId,
                                           final Long sectId,
                                           final IHttpRequestListener<DeptmentRes> listener) {
        // Method 040 lists departments. The same-day variant below posts the identical three
        // fields to 042, so the pair differ only in the method code.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002", "040");
        ParamMap query = new ParamMap();
        // isAccess is a String holding 1 or 0, while hosDistId and sectId are boxed Longs. Any of
        // the three may therefore be null when a caller has no value for it.
        query.put("isAccess", isAccess);
        query.put("hosDistId", hosDistId);
        query.put("sectId", sectId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),DeptmentRes.class, createSecurityConfig());
    }


    /**
     * 获取当日科室列表
     */
    public static void getTodayDeptmentListRes(final Context context,
                                          final String isAccess,
                                          final Long hosDistId,
                                          final Long sectId,
                                          final IHttpRequestListener<DeptmentRes> listener) {
        // 042 is the same-day counterpart of 040, with the same body and the same DeptmentRes
        // result.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002", "042");
        ParamMap query = new ParamMap();
        query.put("isAccess", isAccess);
        query.put("hosDistId", hosDistId);
        query.put("sectId", sectId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),DeptmentRes.class, createSecurityConfig());
    }


    /**
     * 获取小专科接口
     *
     * @param context    参数说明：当前上下文
     * @param hosDistId  参数说明：院区id
     * @param deptId     参数说明：科室代码
     * @param listener   返回结果参数说明：无返回结果
     */
    public static void getSubjectListRes(final Context context,
                                          final Long hosDistId,
                                          final String deptId,
                                          final IHttpRequestListener<SubjectRes> listener) {
        // Method 045 lists the sub-specialties of a department in a district. 046 is its same-day
        // form, 047 the visiting form and 048 the interval form, and all four decode to
        // SubjectRes.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002","045");
        ParamMap query = new ParamMap();
        // hosDistId goes in as a Long here. getVisitSubjectListRes takes the same key as a String,
        // so callers of the two pass it in different types.
        query.put("hosDistId", hosDistId);
        query.put("deptId", deptId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),SubjectRes.class, createSecurityConfig());
    }

    /**
     * 获取当日小专科接口
     */
    public static void getTodaySubjectListRes(final Context context,
                                         final Long hosDistId,
                                         final String deptId,
                                         final IHttpRequestListener<SubjectRes> listener) {
        // Same body as getSubjectListRes, posted to 046 instead of 045.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002","046");
        ParamMap query = new ParamMap();
        query.put("hosDistId", hosDistId);
        query.put("deptId", deptId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),SubjectRes.class, createSecurityConfig());
    }

    /**
     * 获取医生出诊排班接口
     */
    public static void getDocintroSchListRes(final Context context,
                                        final String docId,
                                        final Long sectId,
                                        final Integer todaySch,
                                        final IHttpRequestListener<DoctorSchesRes> listener) {
        // Method 073 fetches one doctor's schedules by docId and sectId. todaySch is the same key
        // that getDoctorScheListRes sends, where its doc gives 0 for not today, 1 for today and 2
        // for booking.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002", "073");
        ParamMap query = new ParamMap();
        query.put("docId", docId);
        query.put("sectId", sectId);
        query.put("todaySch", todaySch);
        // DoctorSchesRes is shared with 070 and the alliance 007, so one doctor-schedule model
        // serves all three searches.
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),DoctorSchesRes.class, createSecurityConfig());
    }

    /**
     * 出诊小专科查询接口
     *
     * @param context   参数说明：当前上下文
     * @param hosDistId 参数说明：院区id
     * @param deptId    参数说明：科室代码
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void getVisitSubjectListRes(final Context context,
                                               final String hosDistId,
                                               final String deptId,
                                               final IHttpRequestListener<SubjectRes> listener) {
        // Method 047 queries visiting sub-specialties. Unlike 045, 046 and 048, its hosDistId
        // parameter is a String, so it enters the map as text rather than as a Long.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002", "047");
        ParamMap query = new ParamMap();
        query.put("hosDistId", hosDistId);
        query.put("deptId", deptId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),SubjectRes.class, createSecurityConfig());
    }

    /**
     * 查询号源排班医生接口
     *
     * @param context      参数说明：当前上下文
     * @param docName      参数说明：医生姓名
     * @param docId        参数说明：医生代码
     * @param schDate      参数说明：出诊日期列表
     * @param schType      参数说明：出诊时段类型
     * @param deptId       参数说明：科室代码
     * @param subjectId    参数说明：小专科代码
     * @param todaySch     参数说明：当日出诊0非当日，1当日，2预约
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void getDoctorScheListRes(final Context context,
                                             final String docName,
                                             final String docId,
                                             final String schDate,
                                             final String schType,
                                             final String deptId,
                                             final String subjectId,
                                             final Integer todaySch,
                                             final IHttpRequestListener<DoctorSchesRes> listener) {
        // Method 070 is the broadest doctor-schedule search in this class. put is called for each
        // of its seven filters on every request, whether or not the caller filled them.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002","070");
        ParamMap query = new ParamMap();
        query.put("docName", docName);
        query.put("docId", docId);
        // schDate is a single String even though its doc speaks of a list of dates, so several
        // dates have to be joined into one string by the caller before this call.
        query.put("schDate", schDate);
        query.put("schType", schType);
        query.put("deptId", deptId);
        query.put("subjectId", subjectId);
        // For example, a search for today's slots passes todaySch = 1, a search for advance
        // booking passes 2, and any other search passes 0, following the values in the doc above.
        query.put("todaySch", todaySch);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),DoctorSchesRes.class, createSecurityConfig());
    }

    /**
     * 获取网格化科室接口
     *
     * @param context   参数说明：当前上下文
     * @param deptId    参数说明：科室代码
     * @param subjectId 参数说明：小专科代码
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void getGridDeptschesListRes(final Context context,
                                                final String deptId,
                                                final String subjectId,
                                                final IHttpRequestListener<DeptschesRes> listener) {
        // Method 072 returns the grid (网格化) view of a department's schedule. 050 is the interval
        // version and 20014/006 the alliance version, and all three decode to DeptschesRes.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002","072");
        ParamMap query = new ParamMap();
        query.put("deptId", deptId);
        query.put("subjectId", subjectId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),DeptschesRes.class, createSecurityConfig());
    }

    /**
     * 联盟检查患者预约权限接口
     *
     * @param context      参数说明：当前上下文
     * @param patId        参数说明：患者ID
     * @param patName      参数说明：患者姓名
     * @param cardNo       参数说明：身份证号
     * @param phoneNo      参数说明：手机号
     * @param accessPatId  参数说明：第三方患者标识
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void checkRtryPatPermissRes(final Context context,
                                               final String patId,
                                               final String patName,
                                               final String cardNo,
                                               final String phoneNo,
                                               final String accessPatId,
                                               final IHttpRequestListener<String> listener) {
        // Method 002 of the alliance group checks whether the patient may book. The answer decodes
        // to a plain String rather than a response model, so the caller interprets that text
        // itself.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20014","002");
        ParamMap query = new ParamMap();
        // The request carries both the local patId and the third-party accessPatId, together with
        // name, ID card number and phone.
        query.put("patId", patId);
        query.put("patName", patName);
        query.put("cardNo", cardNo);
        query.put("phoneNo", phoneNo);
        query.put("accessPatId", accessPatId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),String.class, createSecurityConfig());
    }

    /**
     * 联盟主部门查询接口
     *
     * @param context         参数说明：当前上下文
     * @param accessFlag      参数说明：第三方标识
     * @param hosDistId       参数说明：区域代码
     * @param sectTypeXh      参数说明：大专科代码列表
     * @param accessDeptDocIds 参数说明：科室ID
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void getGridRtrySectListRes(final Context context,
                                               final String accessFlag,
                                               final Long hosDistId,
                                               final String sectTypeXh,
                                               final String accessDeptDocIds,
                                               final IHttpRequestListener<HospitalSectionListRes> listener) {
        // Method 003 lists the alliance's main sections (主部门). It is the only call in this class
        // that decodes to HospitalSectionListRes, a type from the system-settings package rather
        // than the register package.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20014","003");
        ParamMap query = new ParamMap();
        query.put("accessFlag", accessFlag);
        query.put("hosDistId", hosDistId);
        // sectTypeXh and accessDeptDocIds are single Strings although their docs describe lists or
        // ids, so several values have to be packed into one string by the caller.
        query.put("sectTypeXh", sectTypeXh);
        query.put("accessDeptDocIds", accessDeptDocIds);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),HospitalSectionListRes.class, createSecurityConfig());
    }

    /**
     * 联盟科室列表查询接口
     *
     * @param context         参数说明：当前上下文
     * @param isAccess        参数说明：是否接入分院(1-接入 0-不接入)（包含分科室）
     * @param hosDistId       参数说明：院区id
     * @param sectId          参数说明：主部门id
     * @param accessDeptDocIds 参数说明：第三方科室ID
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void getGridRtryDeptListRes(final Context context,
                                               final String isAccess,
                                               final Long hosDistId,
                                               final Long sectId,
                                               final String accessDeptDocIds,
                                               final IHttpRequestListener<DeptmentRes> listener) {
        // Method 004 lists alliance departments. It sends the three fields of getDeptmentListRes
        // plus accessDeptDocIds and decodes to the same DeptmentRes.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20014","004");
        ParamMap query = new ParamMap();
        query.put("isAccess", isAccess);
        query.put("hosDistId", hosDistId);
        query.put("sectId", sectId);
        query.put("accessDeptDocIds", accessDeptDocIds);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),DeptmentRes.class, createSecurityConfig());
    }

    /**
     * 联盟小专科列表查询接口
     *
     * @param context         参数说明：当前上下文
     * @param hosDistId       参数说明：院区id
     * @param deptId          参数说明：科室ID
     * @param accessDeptId    参数说明：第三方科室标识
     * @param accessDeptDocIds 参数说明：第三方科室ID
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void getGridRtrySubjectListRes(final Context context,
                                                  final Long hosDistId,
                                                  final String deptId,
                                                  final String accessDeptId,
                                                  final String accessDeptDocIds,
                                                  final IHttpRequestListener<SubjectRes> listener) {
        // Method 005 lists alliance sub-specialties. It adds accessDeptId and accessDeptDocIds to
        // the two fields that getSubjectListRes sends.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20014", "005");
        ParamMap query = new ParamMap();
        query.put("hosDistId", hosDistId);
        query.put("deptId", deptId);
        query.put("accessDeptId", accessDeptId);
        query.put("accessDeptDocIds", accessDeptDocIds);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),SubjectRes.class, createSecurityConfig());
    }


    /**
     * 联盟小专科号源排班查询接口
     *
     * @param context          参数说明：当前上下文
     * @param hosDistId        参数说明：院区id
     * @param subjectId        参数说明：小专科ID
     * @param accessDeptId     参数说明：第三方科室代码
     * @param accessDeptDocIds 参数说明：第三方科室ID
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void getGridRtrySubjectSchesListRes(final Context context,
                                                       final Long hosDistId,
                                                       final String subjectId,
                                                       final String accessDeptId,
                                                       final String accessDeptDocIds,
                                                       final IHttpRequestListener<DeptschesRes> listener) {
        // Method 006 returns alliance schedules in the grid form DeptschesRes. It is keyed by
        // subjectId plus the same two third-party department fields as 005.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20014","006");
        ParamMap query = new ParamMap();
        query.put("hosDistId", hosDistId);
        query.put("subjectId", subjectId);
        query.put("accessDeptId", accessDeptId);
        query.put("accessDeptDocIds", accessDeptDocIds);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),DeptschesRes.class, createSecurityConfig());
    }

    /**
     * 联盟医生列表查询接口
     *
     * @param context         当前上下文
     * @param schType         参数说明：出诊时段类型
     * @param hosDistId       参数说明：院区id
     * @param sectId          参数说明：主部门id
     * @param deptId          参数说明：科室ID
     * @param subjectId       参数说明：小专科ID
     * @param docId           参数说明：医生代码
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void getGridRtryDoctorSchesListRes(final Context context,
                                                      final Integer schType,
                                                      final Long hosDistId,
                                                      final Long sectId,
                                                      final String deptId,
                                                      final String subjectId,
                                                      final String docId,
                                                      final IHttpRequestListener<DoctorSchesRes> listener) {
        // Method 007 searches alliance doctor schedules. Unlike getDoctorScheListRes, schType here
        // is a boxed Integer rather than a String, and sectId is a Long.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20014","007");
        ParamMap query = new ParamMap();
        query.put("schType", schType);
        query.put("hosDistId", hosDistId);
        query.put("sectId", sectId);
        query.put("deptId", deptId);
        query.put("subjectId", subjectId);
        query.put("docId", docId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),DoctorSchesRes.class, createSecurityConfig());
    }

    /**
     * 联盟挂号确认接口
     *
     * @param context            参数说明：当前上下文
     * @param schId              参数说明：排班编码
     * @param patId              参数说明：患者标识
     * @param hosPatCardNo       参数说明：医院医疗卡号
     * @param hosPatCardType     参数说明：医院医疗卡类型
     * @param patName            参数说明：就诊人姓名
     * @param phoneNo            参数说明：手机号
     * @param cardNo             参数说明：身份证号
     * @param psvFlag            参数说明：是否挂通费
     * @param signalId           参数说明：预约信息中的信号源编码
     * @param takeIndex          参数说明：取号地点
     * @param expectTimeInterval 参数说明：预期就诊时间
     * @param takePassword       参数说明：取号密码
     * @param createTime         参数说明：创建时间
     * @param fb1                参数说明：查询参数
     * @param listener   返回结果参数说明：无返回结果
     */
    public static void getGridRtryRegConfirmRes(final Context context,
                                                 final String schId,
                                                 final String patId,
                                                 final String hosPatCardNo,
                                                 final String hosPatCardType,
                                                 final String patName,
                                                 final String phoneNo,
                                                 final String cardNo,
                                                 final String psvFlag,
                                                 final String signalId,
                                                 final String takeIndex,
                                                 final String expectTimeInterval,
                                                 final String takePassword,
                                                 final String createTime,
                                                 final String fb1,
                                                 final IHttpRequestListener<RegisterListRes> listener) {
        // Method 008 confirms an alliance booking. It carries fourteen caller fields plus
        // isInterceptMsg, the largest body in this class, and the reply decodes to RegisterListRes
        // like the local booking calls.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20014","008");
        ParamMap query = new ParamMap();
        query.put("isInterceptMsg", true);
        query.put("schId", schId);
        query.put("patId", patId);
        query.put("hosPatCardNo", hosPatCardNo);
        query.put("hosPatCardType", hosPatCardType);
        query.put("patName", patName);
        query.put("phoneNo", phoneNo);
        query.put("cardNo", cardNo);
        query.put("psvFlag", psvFlag);
        // signalId, expectTimeInterval, takePassword, createTime and fb1 are sent by no other
        // booking call here, so doCommonRegRes could not stand in for this confirm without
        // dropping them.
        query.put("signalId", signalId);
        query.put("takeIndex", takeIndex);
        query.put("expectTimeInterval", expectTimeInterval);
        query.put("takePassword", takePassword);
        query.put("createTime", createTime);
        // fb1 is passed through exactly as given; this class attaches no meaning to it.
        query.put("fb1", fb1);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),RegisterListRes.class, createSecurityConfig());

    }

    /**
     * 其他平台就诊记录列表查询
     *
     * @param context     当前上下文
     * @param listener    返回结果参数说明：无返回结果
     */
    public static void getOtherplatRegListRes(final Context context,
                                               final String patId,
                                               final String accessPatId,
                                               final String patName,
                                               final String phoneNo,
                                               final String cardNo,
                                               final IHttpRequestListener<RegisterListRes> listener) {
        // Group 20010 handles visits recorded on other platforms. 000 lists them using the same
        // five identity fields as the permission check 20014/002: local patId, third-party
        // accessPatId, name, phone and ID card.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20010", "000");
        ParamMap query = new ParamMap();
        query.put("patId", patId);
        query.put("accessPatId", accessPatId);
        query.put("patName", patName);
        query.put("phoneNo", phoneNo);
        query.put("cardNo", cardNo);
        // The reply decodes to RegisterListRes, the type the local booking list uses, so local and
        // other-platform records share one model for the listener.
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),RegisterListRes.class, createSecurityConfig());
    }

    /**
     * 获取其他平台就诊记录详细信息
     *
     * @param context  当前上下文
     * @param oregId       参数说明：就诊编码
     * @param listener           返回结果参数说明：无返回结果
     */
    public static void getOtherplatRegDetailRes(final Context context,
                                                 final String oregId,
                                                 final IHttpRequestListener<RegisterListRes> listener) {
        // 001 fetches one other-platform visit by oregId, the same key that
        // getOtherplatAccessPayRes sends.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20010", "001");
        ParamMap query = new ParamMap();
        query.put("oregId", oregId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),RegisterListRes.class, createSecurityConfig());
    }

    /**
     * 就诊卡已就诊记录接口
     *
     * @param context     当前上下文
     * @param patId           参数说明：患者id（检查卡是否已就诊）
     * @param listener    返回结果参数说明：无返回结果
     */
    public static void getOtherplatRegedListRes(final Context context,
                                                 final String patId,
                                                 final IHttpRequestListener<RegisterListRes> listener) {
        // 002 lists the visits already made on a card, sending only patId.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20010", "002");
        ParamMap query = new ParamMap();
        query.put("patId", patId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),RegisterListRes.class, createSecurityConfig());
    }

    /**
     * 检查是否已存在当日挂号订单
     *
     * @param context    当前上下文
     * @param hosId           参数说明：医院id
     * @param listener           返回结果参数说明：无返回结果
     */
    public static void checkTodayRegRes(final Context context,
                                         final Long hosId,
                                         final IHttpRequestListener<Boolean> listener) {
        // The hospital in the address comes from WellebexServerManager, while hosId in the body
        // comes from the caller. Nothing here checks that the two values agree.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20008", "014");
        // Method 014 of the booking group answers with a Boolean, so the caller learns only
        // whether a same-day order exists, not which one.
        ParamMap query = new ParamMap();
        // hosId is a boxed Long and is the only place in this class where a hospital id travels in
        // the body.
        query.put("hosId", hosId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),Boolean.class, createSecurityConfig());
    }

    /**
     * 获取间隔科室接口
     *
     * @param context   当前上下文
     * @param hosDistId 参数说明：院区ID
     * @param sectId    参数说明：主部门ID
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void getIntervalDeptmentListRes(final Context context,
                                                   final Long hosDistId,
                                                   final Long sectId,
                                                   final IHttpRequestListener<DeptmentRes> listener) {
        // Method 049 lists interval (间隔) departments with the same hosDistId and sectId as 040,
        // but without isAccess.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002","049");
        ParamMap query = new ParamMap();
        query.put("hosDistId", hosDistId);
        query.put("sectId", sectId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),DeptmentRes.class, createSecurityConfig());
    }

    /**
     * 获取间隔小专科接口
     *
     * @param context    参数说明：当前上下文
     * @param hosDistId    参数说明：院区ID
     * @param deptId    参数说明：科室ID
     * @param listener           返回结果参数说明：无返回结果
     */
    public static void getIntervalSubjectListRes(final Context context,
                                                 final Long hosDistId,
                                                 final String deptId,
                                                 final IHttpRequestListener<SubjectRes> listener) {
        // Method 048 lists interval sub-specialties with the same two fields and result type as
        // getSubjectListRes; only the method code differs.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002","048");
        ParamMap query = new ParamMap();
        query.put("hosDistId", hosDistId);
        query.put("deptId", deptId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),SubjectRes.class, createSecurityConfig());
    }

    /**
     * 查询间隔科网格化接口
     *
     * @param context    当前上下文
     * @param subjectId 参数说明：小专科id
     * @param listener  返回结果参数说明：无返回结果
     */
    public static void getIntervalGridDeptschesListRes(final Context context,
                                                        final String subjectId,
                                                        final IHttpRequestListener<DeptschesRes> listener) {
        // Method 050 gives the interval grid for a sub-specialty. It sends subjectId alone, while
        // the ordinary grid call 072 also sends deptId.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20002","050");
        ParamMap query = new ParamMap();
        query.put("subjectId", subjectId);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),DeptschesRes.class, createSecurityConfig());
    }

    /**
     * 挂号详情增值信息查询接口
     *
     * @param context  当前上下文
     * @param bizId    预约编号
     * @param bizType  1-挂号 2-门诊缴费 3-住院缴费
     * @param listener 返回结果参数说明：无返回结果
     */
    public static void getRegisterMsginfoRes(final Context context, final String bizId, final Integer bizType, final IHttpRequestListener<RegisterDetailMsgRes> listener) {
        // Method 015 of group 20012 fetches extra details for a business record. Nothing here
        // restricts bizType to 1, so with 2 or 3 the same call is posted for a payment record,
        // with bizId naming that record.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20012", "015");
        ParamMap query = new ParamMap();
        query.put("bizId", bizId);
        query.put("bizType", bizType);
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),RegisterDetailMsgRes.class, createSecurityConfig());
    }


    /**
     * 就诊接入支付
     *
     * @param context         上下文
     * @param oregId          参数说明：就诊编码
     * @param orderCode       参数说明：平台订单ID
     * @param patId           参数说明：患者标识
     * @param accessPatId     参数说明：第三方患者标识
     * @param patName         参数说明：就诊人姓名
     * @param phoneNo         参数说明：手机号
     * @param cardNo          参数说明：就诊人身份证号
     * @param listener        参数说明：回调
     */
    public static void getOtherplatAccessPayRes(final Context context,
                                                final String oregId,
                                                final String orderCode,
                                                final String patId,
                                                final String accessPatId,
                                                final String patName,
                                                final String phoneNo,
                                                final String cardNo,
                                                final IHttpRequestListener<Object> listener) {
        // Method 003 of the other-platform group starts payment for a visit. It sends oregId and
        // orderCode along with the same five identity fields as the 000 list.
        String url = WellebexUrlManager.getRestBusUrl(WellebexServerManager.getWellebexHosId(), "20010", "003");
        ParamMap query = new ParamMap();
        query.put("oregId", oregId);
        query.put("orderCode", orderCode);
        query.put("patId", patId);
        query.put("accessPatId", accessPatId);
        query.put("patName", patName);
        query.put("phoneNo", phoneNo);
        query.put("cardNo", cardNo);
        // The reply decodes to Object, so the listener receives an untyped value and must cast or
        // inspect it itself.
        CloudUtil.postSecure(url, query, buildHeaders(true), context,
                new CommonCallBack<>(listener),Object.class, createSecurityConfig());
    }



}
