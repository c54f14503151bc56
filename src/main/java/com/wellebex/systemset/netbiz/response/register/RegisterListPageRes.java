/*
 * One page of registration records, with an int total that defaults to 0 until setTotal is called.
 */
package com.wellebex.systemset.netbiz.response.register;

import java.util.List;

/**
 * 分页的挂号记录
 */
public class RegisterListPageRes {
    private List<RegisterListRes> list;
    private int total;

    public List<RegisterListRes> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
