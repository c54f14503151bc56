/*
 * Holds one selectable option for a list or picker: an id kept in accessRowId, a default label, an
 * optional English label, several related codes, and two UI flags for selection and enablement.
 * Callers choose which label to show through getDisplayTxt.
 */
package com.wellebex.bridge.netbiz.response;

@SuppressWarnings("serial")
public class CaseHistoryEnum {

    protected String relationId;

    protected String txt;

    protected String engTxt;

    protected String zipCode;

    protected String accessRowId;

    protected String type;

    protected String pId;

    /**
     * 是否选中
     */
    private boolean isSelect;

    /**
     * 是否可用
     */
    private boolean isEnable = true;

    public String getAccessRowId() {
        return accessRowId;
    }

    /**
     * Returns engTxt only when English is requested and engTxt is neither null nor empty, and
     * otherwise returns txt, which may itself be null. For example, isEnglish true with engTxt ""
     * gives txt.
     */
    public String getDisplayTxt(boolean isEnglish) {
        if (isEnglish && (engTxt != null) && !engTxt.isEmpty()) {
            return engTxt;
        }
        return txt;
    }

    public String getEngTxt() {
        return engTxt;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getTxt() {
        return txt;
    }

    public String getType() {
        return type;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAccessRowId(String accessRowId) {
        this.accessRowId = accessRowId;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setEngTxt(String engTxt) {
        this.engTxt = engTxt;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    /**
     * Sets only the id and the default label, so engTxt stays null and getDisplayTxt always
     * returns txt.
     */
    public CaseHistoryEnum(String id, String name) {
        this.txt = name;
        this.accessRowId = id;
    }

    /**
     * Also sets the English label, so getDisplayTxt(true) returns engName whenever it is
     * non-empty.
     */
    public CaseHistoryEnum(String id, String name, String engName) {
        this.txt = name;
        this.engTxt = engName;
        this.accessRowId = id;
    }

    /**
     * Leaves every field at its default except isEnable, whose initializer makes it start as true.
     */
    public CaseHistoryEnum() {
    }

}
