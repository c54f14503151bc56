/*
 * Base request bean holding the hosId and module sent by the page; BaseBridgeHandler parses
 * incoming JSON into it to compare hosId with the server value.
 */
package com.wellebex.article.web.entity.request.base;

public class JsBaseEntity {
    protected String hosId;
    private String module;

    public String getHosId() {
        return hosId;
    }

    public String getModule() {
        return module;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setModule(String module) {
        this.module = module;
    }

}
