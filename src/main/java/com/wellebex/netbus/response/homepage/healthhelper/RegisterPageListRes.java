/*
 * Holds one page of registration records together with a total count; it only stores them and
 * never checks that total matches the list size.
 */
package com.wellebex.netbus.response.homepage.healthhelper;

import java.io.Serializable;
import java.util.List;

/**
 * 分页预约列表
 */
public class RegisterPageListRes implements Serializable {

    /** 分页列表数据.*/
    private List<RegisterListRes> list;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int total;

    public List<RegisterListRes> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<RegisterListRes> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
