/*
 * Describes one category entry through five independent Strings: a text, a type, a type value, a
 * value and meno. Each field has a plain getter and setter, and all five stay null until set.
 */
package com.wellebex.systemset.netbiz.response;

public class SystemSetVoiceHotLineRes {
    private String cateTxt;
    private String cateType;
    /**
     * cateTypeValue and cateValue are stored separately from cateType and cateTxt, and nothing
     * ties each pair together.
     */
    private String cateTypeValue;
    private String cateValue;
    private String meno;

    public String getCateTxt() {
        return cateTxt;
    }

    public String getCateType() {
        return cateType;
    }

    public String getCateTypeValue() {
        return cateTypeValue;
    }

    public String getCateValue() {
        return cateValue;
    }

    public String getMeno() {
        return meno;
    }

    public void setCateTxt(String cateTxt) {
        this.cateTxt = cateTxt;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setCateTypeValue(String cateTypeValue) {
        this.cateTypeValue = cateTypeValue;
    }

    public void setCateValue(String cateValue) {
        this.cateValue = cateValue;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }
}
