/*
 * Holds map-opening settings in one lazily created shared instance plus static fields, and turns
 * them into a launch URL with buildUrl or a Bundle with buildBundle. Callers set per-instance
 * values through setters before building, while static fields such as useCryptAssets, showShare
 * and the HTML paths are shared by all callers. The log level lives in NaviConfig.MAX_RETRIES
 * rather than on the instance.
 */
package com.velsanix.map.interfaces;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;

import com.velsanix.foundation.utils.ApiSigner;
import com.velsanix.foundation.utils.NaviConfig;

/**
 * 地图打开配置类
 * 
 */
@SuppressLint("NewApi")
public class MapConfig {
    public static MapConfig instance;
    // sdk版本号
    public static String mapVersion = "";
    // sdk伪静态地址
    public static String mapHost = "";
    // 国际化
    public static String mapLocale = "";

    public static String mapRegion = "";
    // 地图主页面html路径
    public static String mapHtmlUrl = "file:///android_crypt_asset/EvvaVio.bundle/map/map.html";
    public static String indexHtmlUrl = "file:///android_crypt_asset/EvvaVio.bundle/map/index.html";

    private String mapId;
    private String userId;
    private String appId;
    private String token;
    private String uplocType;

    private boolean autoRun = false;
    private boolean simulate = false;
    private boolean wbrs = true;
    private boolean noMapBottomBar = false;
    private boolean depend = true;
    private boolean canGoOut = false;
    private String bdid = "";
    private String maincss;
    private int mode;
    private int dataVersion;

    MapConfig() {
        token = "YOUR_MAP_TOKEN";
        maincss = "main_blue";
        mode = 1;
        dataVersion = 1020;
        uplocType = "0";
        // Static fields are initialised before any constructor runs, so this sees whatever
        // useCryptAssets held before the first getInstance call; changing it afterwards leaves
        // these two paths alone, although buildUrl reads it on every call.
        if (!useCryptAssets) {
            mapHtmlUrl = "file:///android_asset/EvvaVio.bundle/map/map.html";
            indexHtmlUrl = "file:///android_asset/EvvaVio.bundle/map/index.html";
        }
    }

    public static boolean useCryptAssets = true;
    public static boolean showShare = true;

    public static MapConfig getInstance() {
        if (instance == null) {
            instance = new MapConfig();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public boolean getDepend() {
        return depend;
    }

    public int getMode() {
        return mode;
    }

    public int getDataVersion() {
        return dataVersion;
    }

    /**
     * Reads the shared NaviConfig.MAX_RETRIES value that setLogLevel writes, so the level is
     * global rather than per instance.
     */
    public int getLogLevel() {
        return NaviConfig.MAX_RETRIES;
    }

    public boolean getCanGoOut() {
        return canGoOut;
    }

    public String getUplocType() {
        return uplocType;
    }

    public String buildUrl(String baseUrl, MapParams params) {
        String url = baseUrl;
        // A baseUrl that is not a web URL, such as "map/init.html", is treated as a path inside
        // the bundled assets and prefixed with the encrypted or plain bundle root chosen by
        // useCryptAssets.
        if (!Patterns.WEB_URL.matcher(baseUrl).matches()) {
            if (useCryptAssets) {
                url = new StringBuilder("file:///android_crypt_db/EvvaVio.bundle/").append(baseUrl).toString();
            } else {
                url = new StringBuilder("file:///android_asset/EvvaVio.bundle/").append(baseUrl).toString();
            }
        }
        // Chooses the separator before the first added pair: "&" when a query with a value already
        // exists, "?" when there is no query, and nothing when there is a "?" but no "="; the
        // asset path above gets "?" and then "bdid=".
        if (url.indexOf("?") >= 0 && url.indexOf("=") >= 0) {
            url = new StringBuilder(url).append("&").toString();
        } else if (url.indexOf("?") < 0) {
            url = new StringBuilder(url).append("?").toString();
        }
        // bdid starts as "" but setBdid accepts null, which makes this toString call throw
        // NullPointerException.
        url = new StringBuilder(url).append("bdid=").append(bdid.toString()).toString();
        url = new StringBuilder(url).append("&platform=android").toString();
        url = new StringBuilder(url).append("&method=").append(params.action).toString();
        url = new StringBuilder(url).append("&depend=").append(this.depend ? "true" : "false").toString();
        url = new StringBuilder(url).append("&token=").append(this.token).toString();
        url = new StringBuilder(url).append("&logLevel=").append(String.valueOf(NaviConfig.MAX_RETRIES))
                .toString();
        url = new StringBuilder(url).append("&deviceId=").append(android.os.Build.SERIAL).toString();
        url = new StringBuilder(url).append("&simulate=").append(this.simulate ? "true" : "false").toString();
        url = new StringBuilder(url).append("&wbrs=").append(this.wbrs ? "true" : "false").toString();
        url = new StringBuilder(url).append("&auto=").append(this.autoRun ? "true" : "false").toString();
        url = new StringBuilder(url).append("&showToOutDoorBtn=").append(this.canGoOut ? "true" : "false")
                .toString();
        url = new StringBuilder(url).append("&dm=").append(com.velsanix.foundation.utils.HttpUtils.urlEncode(android.os.Build.DEVICE)).toString();
        // The URL already holds "?" and "=" here, so appendParams adds "&" and then every
        // MapParams entry as key=value.
        url = params.appendParams(url);
        // 仅对传入的网络地址签名
        if (Patterns.WEB_URL.matcher(baseUrl).matches()) {
        	long timestamp = System.currentTimeMillis();
			url = ApiSigner.buildSignedParams(url, "get", 
					"",
					 com.velsanix.foundation.utils.SignConfig.getInstance().provider,
					 com.velsanix.foundation.utils.SignConfig.getInstance().version, timestamp);
        }
        return url;
    }

    /**
     * 设置地图打开模式
     * 
     * @param mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * 设置是否自动寻路
     * 
     * @param autoRun
     */
    public void setAutoRun(Boolean autoRun) {
        // Taking a Boolean means a null argument throws NullPointerException on unboxing;
        // setSimulate and setWbrs behave the same.
        this.autoRun = autoRun;
    }

    /**
     * 设置主题颜色，默认main_blue，仅接受main_red
     * 
     * @param maincss
     */
    public void setMainCss(String maincss) {
        // Any value other than "main_red" in any letter case is ignored, so once red is set this
        // setter cannot return the theme to main_blue.
        if ("main_red".equalsIgnoreCase(maincss)) {
            this.maincss = maincss;
        }
    }

    /**
     * 设置是否需要依赖管理
     * 
     * @param depend
     */
    public void setDepend(boolean depend) {
        this.depend = depend;
    }

    /**
     * 获取地图主题颜色
     */
    public String getMainCss() {
        return this.maincss;
    }

    /**
     * 设置数据版本
     * 
     * @param dataVersion
     */
    public void setDataVersion(int dataVersion) {
        this.dataVersion = dataVersion;
    }

    /**
     * 设置是否需要地图模拟的功能
     * 
     * @param simulate
     */
    public void setSimulate(Boolean simulate) {
        this.simulate = simulate;
    }

    /**
     * 设置地图用户ID
     * 
     * @param bdid
     */
    public void setBdid(String bdid) {
        this.bdid = bdid;
    }

    /**
     * 设置为true则显示一键去外部按钮
     * 
     * @param canGoOut
     */
    public void setCanGoOut(boolean canGoOut) {
        this.canGoOut = canGoOut;
    }

    /**
     * 获取设置的地图用户ID
     */
    public String getBdid() {
        return this.bdid;
    }

    /**
     * 设置日志级别
     * 
     * @param level
     */
    public void setLogLevel(int level) {
        // Writes a static value shared with getLogLevel, buildUrl and buildBundle, so it affects
        // every instance and every URL or Bundle built later.
        NaviConfig.MAX_RETRIES = level;
    }

    /**
     * 设置是否需要无限步点功能
     * 
     * @param wbrs
     */
    public void setWbrs(Boolean wbrs) {
        this.wbrs = wbrs;
    }

    public void setMapId(String id) {
        this.mapId = id;
    }

    public String getMapId() {
        return this.mapId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setAppId(String appid) {
        this.appId = appid;
    }

    public String getAppId() {
        return this.appId;
    }

    /**
     * 设置地图访问token
     *
     * @param token
     */
    public void setToken(String token) {
        this.token = token;
    }

    public Boolean getAutoRun() {
        return this.autoRun;
    }

    /**
     * 设置自动上传定位类型，默认"0"
     *
     * @param uplocType
     */
    public void setUplocType(String uplocType) {
        this.uplocType = uplocType;
    }

    /**
     * Packs the page name and current settings into a Bundle where every value is a String;
     * booleans become "true" or "false", except showShare, which becomes "1" or "0".
     */
    public Bundle buildBundle(String page) {
    	Bundle bundle = new Bundle();
		bundle.putString("page", page);
		bundle.putString("maincss", maincss);
		bundle.putString("bdid", bdid);
		bundle.putString("simulate", simulate ? "true" : "false");
		bundle.putString("wbrs", wbrs ? "true" : "false");
		bundle.putString("token", token);
		bundle.putString("auto", autoRun ? "true" : "false");
		bundle.putString("logLevel", String.valueOf(NaviConfig.MAX_RETRIES));
		bundle.putString("depend", depend ? "true" : "false");
		bundle.putString("noMapBottomBar", noMapBottomBar ? "true" : "false");
		bundle.putString("showShare", ""+(MapConfig.showShare ? 1 : 0));
		
		// showBuildingChange is present only for the red theme; with main_blue the key is absent
		// rather than "false".
		if ("main_red".equalsIgnoreCase(this.maincss)) {
			bundle.putString("showBuildingChange", "true");
		}
		bundle.putString("userId", userId);
		bundle.putString("uplocType", uplocType);
		bundle.putString("canGoOut", ""+canGoOut);
		return bundle;
    }

    public Boolean getSimulate() {
        return this.simulate;
    }

    public Boolean getWbrs() {
        return this.wbrs;
    }
}
