/*
 * One page of online doctors: the doctor entries in list, plus an int total that reads 0 until
 * setTotal is called.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import java.util.List;

/**
 * 分页的在线医生列表
 */
public class OnlineDoctorlistPageRes {
    private List<OnlineDoctorlistRes> list;
    private int total;

    public List<OnlineDoctorlistRes> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
