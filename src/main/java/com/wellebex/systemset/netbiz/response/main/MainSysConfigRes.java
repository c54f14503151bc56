/*
 * Carries one configuration parameter as seven strings, and its static parseData copies each entry
 * of a list into a SysConfigDB object.
 */
package com.wellebex.systemset.netbiz.response.main;

import com.wellebex.bridge.configuration.db.SysConfigDB;

import java.util.ArrayList;
import java.util.List;

public class MainSysConfigRes {

    private String channel;

    private String hosId;

    private String module;

    private String name;

    private String paramcode;

    private String value;

    private String value2;

    /**
     * 用于动态展示功能的数据包装类
     */
    public static List<SysConfigDB> parseData(List<MainSysConfigRes> data) {
        // Always returns a new list: null or empty input gives an empty list, and otherwise the
        // result holds one SysConfigDB per entry in the input's iteration order.
        List<SysConfigDB> items = new ArrayList<>();

        if (data != null && data.size() > 0) {

            for (MainSysConfigRes res : data) {

                // Arguments are passed by position in the order name, hosId, module, paramcode,
                // value, value2, channel, which differs from the field order here, since channel
                // is declared first but passed last. Because every argument is a String, swapping
                // any two would still compile.
                SysConfigDB model = new SysConfigDB(res.getName(), res.getHosId(), res.getModule(), res.getParamcode(),
                        res.getValue(), res.getValue2(), res.getChannel());

                items.add(model);
            }
        }

        return items;
    }

    public String getChannel() {
        return channel;
    }

    public String getHosId() {
        return hosId;
    }

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public String getParamcode() {
        return paramcode;
    }

    public String getValue() {
        return value;
    }

    public String getValue2() {
        return value2;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParamcode(String paramcode) {
        this.paramcode = paramcode;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }
}
