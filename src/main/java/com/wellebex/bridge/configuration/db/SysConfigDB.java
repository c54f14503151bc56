/*
 * One server configuration parameter stored as a table row. The full constructor fills every
 * column except localId, the @Id key, and callers read the parameter back only through value and
 * value2.
 */
package com.wellebex.bridge.configuration.db;

import com.wellebex.core.db.annotation.Id;

/**
 * 动态配置表: one server parameter (module, channel, paramcode) of a hospital (hosId, '0' for all)
 */
public class SysConfigDB {
    @Id
    private int localId;
    private String name;
    private String hosId;
    private String module;
    private String paramcode;
    private String value;
    private String value2;
    private String channel;

    /**
     * DbUtils.read creates rows through this no-argument constructor before it sets the columns by
     * reflection.
     */
    public SysConfigDB() {
    }

    public SysConfigDB(String name, String hosId, String module, String paramcode, String value, String value2, String channel) {
        this.name = name;
        this.hosId = hosId;
        this.module = module;
        this.paramcode = paramcode;
        this.value = value;
        this.value2 = value2;
        this.channel = channel;
    }

    public String getValue() {
        return value;
    }

    public String getValue2() {
        return value2;
    }
}
