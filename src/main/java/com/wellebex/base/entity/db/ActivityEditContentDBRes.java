/*
 * Plain bean that pairs a page name with the content entered on it, keyed by an int localId marked
 * with @Id.
 */
package com.wellebex.base.entity.db;

import com.wellebex.core.db.annotation.Id;

/**
 * 数据库中对应缓存的activity以及对应填写的内容信息
 */

public class ActivityEditContentDBRes {

    private String activityName;//当前缓存的页面名称

    private String content;//当前页面内容

    /**
     * Stays 0 unless it is set through setLocalId, since neither constructor assigns it.
     */
    @Id
    private int localId;

    public ActivityEditContentDBRes() {}

    public ActivityEditContentDBRes(String activityName, String content) {
        super();
        this.activityName = activityName;
        this.content = content;
    }


    public String getActivityName() {
        return activityName;
    }

    public String getContent() {
        return content;
    }

    public int getLocalId() {
        return localId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

}
