/*
 * Holds the about-us response as a plain bean of six string fields, each with only a getter and a
 * setter. No constructor is declared, so the implicit no-argument one leaves every field null
 * until a setter or a deserializer fills it. Setters store values as given, null included.
 */
package com.wellebex.menu.netbiz.response;

/**
 * 关于我们: name, logo (fb1), introduction (cateValue), statement url (meno) and copyright lines.
 */
public class MenuAboutMsgRes {
    private String name;
    private String cateValue;
    private String fb1;
    private String meno;
    private String copyright;
    private String copyrightEng;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCateValue() {
        return cateValue;
    }

    public void setCateValue(String cateValue) {
        this.cateValue = cateValue;
    }

    public String getFb1() {
        return fb1;
    }

    public void setFb1(String fb1) {
        this.fb1 = fb1;
    }

    public String getMeno() {
        return meno;
    }

    public void setMeno(String meno) {
        this.meno = meno;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCopyrightEng() {
        return copyrightEng;
    }

    public void setCopyrightEng(String copyrightEng) {
        this.copyrightEng = copyrightEng;
    }
}
