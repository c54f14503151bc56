/*
 * Plain bean for a JSON request from the page; it adds a district id, a section name and a
 * department code to the hosId and module it inherits from JsBaseEntity, so the same payload can
 * also be read as a JsBaseEntity for the hosId check.
 */
package com.wellebex.article.web.entity.request;

import com.wellebex.article.web.entity.request.base.JsBaseEntity;

public class JsDaxiMapEntity extends JsBaseEntity {

    private Integer hosDistId;
    private String sectName;
    private String accessDeptCode;

    public String getAccessDeptCode() {
        return accessDeptCode;
    }

    public Integer getHosDistId() {
        return hosDistId;
    }

    public String getSectName() {
        return sectName;
    }

    public void setAccessDeptCode(String accessDeptCode) {
        this.accessDeptCode = accessDeptCode;
    }

    public void setHosDistId(Integer hosDistId) {
        this.hosDistId = hosDistId;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }
}
