/*
 * Combines a doctor's profile in doc with that doctor's consultation types in bizs. Both are held
 * by reference and are null until set.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import java.util.List;

/**
 * @ClassName: OnlineDortorlistRes
 */
public class OnlineDortorlistRes {

    private List<OnlineDortorBizRes> bizs;

    private OnlineDortorinfoRes doc;

    public List<OnlineDortorBizRes> getBizs() {
        return bizs;
    }

    public OnlineDortorinfoRes getDoc() {
        return doc;
    }

    public void setBizs(List<OnlineDortorBizRes> bizs) {
        this.bizs = bizs;
    }

    public void setDoc(OnlineDortorinfoRes doc) {
        this.doc = doc;
    }
}
