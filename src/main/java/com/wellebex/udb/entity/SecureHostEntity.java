/*
 * Holds a response with a secure flag and a list of filter strings. Until set, the flag is false
 * and the list is null.
 */
package com.wellebex.udb.entity;

import java.util.List;

/**
 * secureHost 返回值
 */
public class SecureHostEntity {

    private boolean secure;
    private List<String> filter;

    public List<String> getFilter() {
        return filter;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setFilter(List<String> filter) {
        this.filter = filter;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

}
