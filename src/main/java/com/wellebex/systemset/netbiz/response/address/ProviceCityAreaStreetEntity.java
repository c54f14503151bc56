/*
 * Serves as one node of a region tree: it holds a code, a name and a list of child nodes of the
 * same type, so one class covers every nesting level. The list stays null until set, which means a
 * leaf and a node whose children were never filled look the same to callers.
 */
package com.wellebex.systemset.netbiz.response.address;

import java.util.List;

public class ProviceCityAreaStreetEntity {
    private String code;
    private String name;
    private List<ProviceCityAreaStreetEntity> list;

    public String getCode() {
        return code;
    }

    public List<ProviceCityAreaStreetEntity> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setList(List<ProviceCityAreaStreetEntity> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProviceCityAreaStreetEntity() {
    }

    /**
     * A name-only node leaves both code and list null.
     */
    public ProviceCityAreaStreetEntity(String name) {
        this.name = name;
    }

    public ProviceCityAreaStreetEntity(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
