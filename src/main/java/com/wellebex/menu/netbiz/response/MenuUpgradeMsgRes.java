/*
 * Carries the fields of an upgrade check response as plain getters and setters, read by
 * AppUpgradeHelper to decide whether and how to upgrade.
 */
package com.wellebex.menu.netbiz.response;

public class MenuUpgradeMsgRes {

    /**
     * Inserted into the upgrade dialog title; AppUpgradeHelper turns null into an empty string.
     */
    private String curUpVersion;
    private String hosName;
    /**
     * Nullable; AppUpgradeHelper treats exactly 1 as a forced upgrade and any other value, null
     * included, as optional.
     */
    private Integer isUp;
    private String osVersion;
    /**
     * AppUpgradeHelper reads a non-empty path as an upgrade being available, then downloads it or
     * opens it with ACTION_VIEW.
     */
    private String path;
    /**
     * Shown as the dialog body after HTML conversion; null becomes an empty string.
     */
    private String remark;
    private String rescCode;
    private Integer terminalType;
    /**
     * Only the value "native", together with a path, makes AppUpgradeHelper download in-app; any
     * other value opens the path externally.
     */
    private String type;
    private long upId;
    private Integer versionType;

    public String getCurUpVersion() {
        return curUpVersion;
    }

    public String getHosName() {
        return hosName;
    }

    public Integer getIsUp() {
        return isUp;
    }
    /**
     * Unboxes isUp without a NullPointerException: null gives 0, otherwise the stored value.
     */
    public int getIsUpNum() {
        return isUp==null ? 0 :isUp;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPath() {
        return path;
    }

    public String getRemark() {
        return remark;
    }

    public String getRescCode() {
        return rescCode;
    }

    public Integer getTerminalType() {
        return terminalType;
    }

    public String getType() {
        return type;
    }

    public long getUpId() {
        return upId;
    }

    public Integer getVersionType() {
        return versionType;
    }

    public void setCurUpVersion(String curUpVersion) {
        this.curUpVersion = curUpVersion;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setIsUp(Integer isUp) {
        this.isUp = isUp;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRescCode(String rescCode) {
        this.rescCode = rescCode;
    }

    public void setTerminalType(Integer terminalType) {
        this.terminalType = terminalType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpId(long upId) {
        this.upId = upId;
    }

    public void setVersionType(Integer versionType) {
        this.versionType = versionType;
    }
}
