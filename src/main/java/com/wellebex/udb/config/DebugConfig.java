/*
 * Keeps debug settings and server overrides in a private SharedPreferences file, and builds lists
 * of server entries from XML resources. The read and write helpers catch their own exceptions:
 * reads fall back to a default or null, and writes are dropped. loadServerConfigs returns one flat
 * list, while loadDebugPages groups entries under item tags into pages. Both loaders hand each
 * server tag to parseServerConfig, which maps the tag name to a resource label and one of the
 * KEY_SERVER_* constants.
 */
package com.wellebex.udb.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.wellebex.core.app.AppManager;
import com.wellebex.udb.R;
import com.wellebex.udb.contants.ServerConfigContants;
import com.wellebex.udb.entity.DebugConfigEntity;
import com.wellebex.udb.entity.DebugPageEntity;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试配置存储器(SharedPreference, SP)
 */

public class DebugConfig {
    /**
     * Name of the preference file that all helpers use; renaming it makes values stored under the
     * old name unreachable.
     */
    public static String SP_FILE_NAME = "wellebexServer";
    public static String KEY_DEBUG_ENABLED = "wellebexServerDebug";
    /**
     * Returned when the switch was never stored or reading it fails.
     */
    public static boolean DEF_DEBUG_ENABLED = false;

    /**
     * Each KEY_SERVER_* constant is the key given to the entry that parseServerConfig builds for
     * one server tag.
     */
    public static String KEY_SERVER_REST = "wellebexServerRest";
    public static String KEY_SERVER_REST_YUN = "wellebexServerRestYun";
    public static String KEY_SERVER_PAY = "wellebexServerPay";
    public static String KEY_SERVER_UDB = "wellebexServerUdb";
    public static String KEY_SERVER_PUSH = "wellebexServerPush";
    public static String KEY_SERVER_FEE_REST = "wellebexServerFeeRest";
    public static String KEY_SERVER_COMMON_WEB = "wellebexServerCommonWeb";
    public static String KEY_SERVER_LOG = "wellebexServerLog";
    public static String KEY_SERVER_AUTH_UDB = "wellebexServerAuthUdb";

    public static String KEY_SERVER_PUBLIC_REST = "wellebexServerPublicRest";
    public static String KEY_SERVER_WD_REST = "wellebexServerWdRest";
    public static String KEY_SERVER_QR_REST = "wellebexServerQrRest";
    public static String KEY_SERVER_OSS_REST = "wellebexServerOssRest";
    public static String KEY_SERVER_REFERRAL_REST = "wellebexServerReferralRest";
    public static String KEY_SERVER_SECURITY = "wellebexServerSecurity";
    public static String KEY_SERVER_HSYT_MED= "hsytMed";

    public static String KEY_SERVER_IM= "wellebexIm";

    public static String KEY_SERVER_NURSE= "wellebexNurse";

    public static String KEY_SERVER_GARTABEX= "wellebexGartaBex";
    public static String KEY_SERVER_GCP= "wellebexGcp";

    public static String KEY_SERVER_CREDIT_MEDICAL="wellebexCreditMedical";

    public static String KEY_SERVER_BMS="wellebexServerBms";

    public static String KEY_SERVER_HEALTH_MONITOR="wellebexHealthMonitor";

    public static String KEY_SERVER_NETHOS="wellebexServerNetHos";


    public static String KEY_SERVER_MQTT="wellebexServerMqtt";

    public static SharedPreferences getPreferences(Context ctx) {
        // MODE_PRIVATE limits the file to this app; every helper below opens it through here.
        return ctx.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isDebugEnabled(Context ctx) {
        boolean enabled = DEF_DEBUG_ENABLED;
        // Any exception leaves the default in place, so callers get false rather than an error.
        try {
            enabled = getPreferences(ctx).getBoolean(KEY_DEBUG_ENABLED, DEF_DEBUG_ENABLED);
        } catch (Exception e) {
        }

        return enabled;
    }

    public static boolean isDebugServerEnabled() {
        // Uses the application from AppManager, so it can be called where no Context is at hand.
        Application ctx = AppManager.getInstance().getApplication();

        return isDebugEnabled(ctx);
    }

    public static void setDebugEnabled(Context ctx, boolean enabled) {
        try {
            // apply() updates the in-memory value at once and writes to disk in the background;
            // exceptions are silently dropped.
            getPreferences(ctx).edit().putBoolean(KEY_DEBUG_ENABLED, enabled).apply();
        } catch (Exception e) {
        }
    }

    public static void removePreference(Context ctx,String key){
        try {
            // After removal, getString2 returns null for this key.
            getPreferences(ctx).edit().remove(key).apply();
        } catch (Exception e) {
        }
    }

    public static void putDebugEnv(Context ctx,int env){
        try {
            // Stored under the literal key debugEnv, not one of the constants above.
            getPreferences(ctx).edit().putInt("debugEnv", env).apply();
        } catch (Exception e) {
        }
    }

    public static String getString2(Context ctx, String key) {
        // Null when the key is absent.
        return getStringOrDefault(ctx, key, null);
    }

    public static void putString2(Context ctx, String key, String value) {
        try {
            getPreferences(ctx).edit().putString(key, value).apply();
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other helpers, a failure is logged and yields null, not the default. Example: for
     * an unset key with default x the result is x, but if the stored value is not a String,
     * getString throws and the result is null.
     */
    public static String getStringOrDefault(Context ctx, String key, String defVlaue) {
        String value;

        try {
            SharedPreferences spf = getPreferences(ctx);
            value = spf.getString(key, defVlaue);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
            value = null;
        }

        return  value;
    }

    /**
     * Reads R.xml.wellebex_hos_servers in document order. Every start tag, the root included, goes
     * to parseServerConfig, which adds nothing for unknown names. The list is created at
     * START_DOCUMENT, the parser's first event, so it comes back empty rather than null when no
     * tag matches. Parse errors propagate to the caller.
     */
    public static List<DebugConfigEntity> loadServerConfigs() throws Exception{
        Application ctx = AppManager.getInstance().getApplication();
        // Compiled XML resource. The parser must be closed, which the finally block below does
        // even when parsing throws.
        XmlResourceParser parser = ctx.getResources().getXml(R.xml.wellebex_hos_servers);
        try {
        List<DebugConfigEntity> configs = null;

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT: {
                    if(configs == null) {
                        configs = new ArrayList<>();
                    }
                    break;
                }
                case XmlPullParser.START_TAG: {
                    parseServerConfig(configs, parser);
                    break;
                }
                // End tags need no work in this flat list; text and other events are ignored too,
                // and the loop just advances.
                case XmlPullParser.END_TAG: {
                    //nothing to do
                }
            }
            eventType = parser.next();
        }

        return configs;
        } finally {
            parser.close();
        }
    }

    /**
     * Builds one page per item element in R.xml.wellebex_debug_hos_servers, in document order. A
     * start tag named item opens a new page, serverConfig tags are skipped, and any other start
     * tag is parsed as a server entry of the open page, so such tags need an enclosing item.
     * Example: an item named A holding restServer and udbServer yields one page A with those two
     * entries in that order.
     */
    public static List<DebugPageEntity> loadDebugPages() throws Exception{
        Application ctx = AppManager.getInstance().getApplication();
        XmlResourceParser parser = ctx.getResources().getXml(R.xml.wellebex_debug_hos_servers);
        try {

        List<DebugPageEntity> servers = null;
        DebugPageEntity currentServer = null;
        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT: {
                    //开始解析原始数据
                    if(servers == null) {
                        // Created at the first event, so a resource without items yields an empty
                        // list rather than null.
                        servers = new ArrayList<>();
                    }

                    break;
                }
                case XmlPullParser.START_TAG: {
                    //解析配置对象
                    if("item".equals(parser.getName())) {
                        //开始解析这个对象，读取相关数据
                         currentServer = parseDebugPage(parser);

                    }

                    else if(!"serverConfig".equals(parser.getName())){
                        // Entries are appended to the open page's list; unknown tag names add
                        // nothing.
                        parseServerConfig(currentServer.getConfigs(), parser);
                    }

                    break;
                }
                case XmlPullParser.END_TAG: {

                    // The page joins the list only at its end tag, after all its nested entries
                    // have been collected.
                    if("item".equals(parser.getName())) {
                        //这个对象解析结束，加入列表
                        servers.add(currentServer);

                    }


                    break;
                }
            }

            eventType = parser.next();
        }

        return servers;
        } finally {
            // Closed even when parsing throws; the exception still reaches the caller.
            parser.close();
        }
    }



    /**
     * Reads name and type from the item tag with no namespace; a missing attribute comes back
     * null. If reading throws, a page with an empty name and the TEST environment name as its type
     * is returned instead, so the caller always receives a page.
     */
    public static DebugPageEntity parseDebugPage(XmlResourceParser parser){
        DebugPageEntity item = null;
        try {
            String name = parser.getAttributeValue(null,"name");
            String type = parser.getAttributeValue(null,"type");
            item = new DebugPageEntity(name,type,new ArrayList<>());
        }
        catch (Throwable ex){
            item = new DebugPageEntity("", ServerConfigContants.DebugEnv.TEST.name(),new ArrayList<>());
        }

        return item;
    }

    /**
     * 解析各自服务器
     * @param servers 解析结果加入的列表
     * @param parser  XML文件
     * @throws Exception
     */
    public static void parseServerConfig(List<DebugConfigEntity> servers, XmlResourceParser parser) throws Exception{
        // Looked up on every call, which happens once per start tag passed in.
        Application ctx = AppManager.getInstance().getApplication();
        Resources res = ctx.getResources();
        String tagName = parser.getName();
        String protocal = parser.getAttributeValue(null,"protocal");
        String host = parser.getAttributeValue(null,"host");
        // The port becomes 0 when the attribute is absent.
        int port = parser.getAttributeIntValue(null,"port", 0);
        String path = parser.getAttributeValue(null,"path");

        new StringBuilder().append("parseXmlStartTag --> ").append(protocal).append(host).append(port).append(path);

        // Tag names are matched exactly and case-sensitively; at most one branch runs, and an
        // unmatched name adds nothing. Each branch adds an entry whose first argument is true,
        // with a resource label, its key constant and the parsed attributes; the constructor takes
        // host, path, port in that order. Example: payServer with protocal https, host h, path /p
        // and no port becomes an entry with the pay label, KEY_SERVER_PAY, https, h, /p and 0.
        if(tagName.equals("restServer")){
            String name = res.getString(R.string.wellebex_udb_rest_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_REST, protocal, host,path, port));
        }


        else if(tagName.equals("restYunServer")) {

            String name = res.getString(R.string.wellebex_udb_rest_yun_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_REST_YUN, protocal, host, path,port));
        }

        else if(tagName.equals("restPublicServer")) {
            String name = res.getString(R.string.wellebex_udb_restpublic_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_PUBLIC_REST, protocal, host, path,port));
        }
        else if(tagName.equals("udbAuthServer")) {
            String name = res.getString(R.string.wellebex_udb_udbauth_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_AUTH_UDB, protocal, host, path,port));
        }
        else if(tagName.equals("udbServer")) {
            String name = res.getString(R.string.wellebex_udb_udb_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_UDB, protocal, host, path,port));
        }
        else if(tagName.equals("pushServer")) {
            String name = res.getString(R.string.wellebex_udb_push_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_PUSH, protocal, host, path,port));
        }
        else if(tagName.equals("payServer")) {
            String name = res.getString(R.string.wellebex_udb_pay_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_PAY, protocal, host, path,port));
        }
        else if(tagName.equals("restFeeServer")) {
            String name = res.getString(R.string.wellebex_udb_restfee_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_FEE_REST, protocal, host, path,port));
        }
        else if(tagName.equals("commonWebServer")) {
            String name = res.getString(R.string.wellebex_udb_commonweb_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_COMMON_WEB, protocal, host, path,port));
        }
        else if(tagName.equals("logServer")) {
            String name = res.getString(R.string.wellebex_udb_log_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_LOG, protocal, host, path,port));
        }

        else if(tagName.equals("wdRestServer")) {
            String name = res.getString(R.string.wellebex_udb_wd_rest_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_WD_REST, protocal, host, path,port));
        }
        else if(tagName.equals("qrRestServer")) {
            String name = res.getString(R.string.wellebex_udb_qr_rest_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_QR_REST, protocal, host, path,port));
        }
        else if(tagName.equals("ossRestServer")) {
            String name = res.getString(R.string.wellebex_udb_oss_rest_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_OSS_REST, protocal, host, path,port));
        }

        else if(tagName.equals("restReferralServer")) {
            String name = res.getString(R.string.wellebex_udb_referral_rest_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_REFERRAL_REST, protocal, host, path,port));
        }
        else if(tagName.equals("securityServer")) {
            String name = res.getString(R.string.wellebex_udb_security_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_SECURITY, protocal, host, path,port));
        }
        else if(tagName.equals("hsytMedServer")) {
            String name = res.getString(R.string.wellebex_udb_hsyt_med_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_HSYT_MED, protocal, host, path,port));
        }
        else if(tagName.equals("imServer")) {
            String name = ctx.getResources().getString(R.string.wellebex_udb_im_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_IM, protocal, host, path,port));
        }
        else if(tagName.equals("nurseServer")) {
            String name = res.getString(R.string.wellebex_udb_nurse_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_NURSE, protocal, host, path,port));
        }
        else if(tagName.equals("gartaBexServer")) {
            String name = res.getString(R.string.wellebex_udb_js_video_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_GARTABEX, protocal, host, path,port));
        }
        else if(tagName.equals("gcpServer")) {
            String name = res.getString(R.string.wellebex_udb_gcp_server_lable);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_GCP, protocal, host, path,port));
        }
        else if(tagName.equals("creditMedicalServer")){
            String name = res.getString(R.string.wellebex_udb_credit_medical_server_label);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_CREDIT_MEDICAL, protocal, host, path,port));
        }
        else if(tagName.equals("bmsServer")) {
            String name = res.getString(R.string.wellebex_udb_bms_server_label);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_BMS, protocal, host, path,port));
        }

        else if(tagName.equals("healthMonitorServer")) {
            String name = res.getString(R.string.wellebex_udb_health_monitor_server_label);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_HEALTH_MONITOR, protocal, host, path,port));
        }


        else if(tagName.equals("netHosServer")) {
            String name = res.getString(R.string.wellebex_udb_net_hos_server_label);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_NETHOS, protocal, host, path,port));
        }

        else if(tagName.equals("mqttServer")) {
            // Last branch. A new server kind needs a key constant, a label resource and its own
            // branch in this chain.
            String name = res.getString(R.string.wellebex_mqtt_server_label);
            servers.add(new DebugConfigEntity(true, name,
                    KEY_SERVER_MQTT, protocal, host, path,port));
        }

    }

}
