/*
 * One page of recharge records: the entries in list and the overall count in total; total defaults
 * to 0 and list to null.
 */
package com.wellebex.systemset.netbiz.response.recharge;

import java.util.List;

/**
 * 充值记录分页
 */
public class ChargeRecordPageListRes {

    private List<ChargeRecordListRes> list;

    private int total;

    public List<ChargeRecordListRes> getList() {
        return list;
    }

    public void setList(List<ChargeRecordListRes> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
