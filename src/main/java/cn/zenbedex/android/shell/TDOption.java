/*
 * A plain options bean: every field is public and each getter returns its field unchanged, so
 * values can be set directly with no validation. Unset strings read as null, ints as 0 and
 * overrideInit as false. Nothing in this class fills in defaults.
 */
package cn.zenbedex.android.shell;

/** The caller's options for one SDK start; OptionApplier copies them into Config. */
public class TDOption {

    public String partnerCode;
    public String appName;
    public String environment;
    public String domain;
    public String customProcessName;
    public String enterpriseUrl;
    public String customFilePath;
    public String apkSignedSHA256;
    public String applicationIdSHA256;
    public String collectLevel;
    public String tdChannel;
    /**
     * An unset int reads 0. That differs from Config's initial values (waitTime 3000, httpTimeout
     * 15000, blackBoxMaxSize 5120), so a straight copy of 0 would replace those defaults.
     */
    public int waitTime;
    public int blackBoxMaxSize;
    public int httpTimeout;
    public int mask;
    public boolean overrideInit;

    public String getPartnerCode() { return partnerCode; }
    public String getAppName() { return appName; }
    public String getEnvironment() { return environment; }
    public String getDomain() { return domain; }
    public String getCustomProcessName() { return customProcessName; }
    public String getEnterpriseUrl() { return enterpriseUrl; }
    public String getCustomFilePath() { return customFilePath; }
    public String getApkSignedSHA256() { return apkSignedSHA256; }
    public String getApplicationIdSHA256() { return applicationIdSHA256; }
    public String getCollectLevel() { return collectLevel; }
    public String getTDChannel() { return tdChannel; }
    public int getWaitTime() { return waitTime; }
    public int getBlackBoxMaxSize() { return blackBoxMaxSize; }
    public int getHttpTimeout() { return httpTimeout; }
    public int getMask() { return mask; }
    public boolean getOverrideInit() { return overrideInit; }
}
