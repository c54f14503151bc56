/*
 * Pairs a list of MainSysConfigRes entries with an md5Key string; both are stored and returned as
 * given and stay null until set.
 */
package com.wellebex.systemset.netbiz.response.main;

import java.util.List;

public class MainSysConfigPageRes {

    private List<MainSysConfigRes>commonParamVos;

    private String md5Key;

    public List<MainSysConfigRes> getCommonParamVos() {
        return commonParamVos;
    }

    public String getMd5Key() {
        return md5Key;
    }

    public void setCommonParamVos(List<MainSysConfigRes> commonParamVos) {
        this.commonParamVos = commonParamVos;
    }

    public void setMd5Key(String md5Key) {
        this.md5Key = md5Key;
    }
}
