/*
 * Carries a single directionUrl string, set and returned unchanged with no checks, and null until
 * set.
 */
package com.wellebex.multimedia.entity;

/**
 * Title: DrugDirectionVO
 * Description: 药品说明书
 */
public class DrugDirectionVO {

    private String directionUrl;

    public String getDirectionUrl() {
        return directionUrl;
    }

    public void setDirectionUrl(String directionUrl) {
        this.directionUrl = directionUrl;
    }
}
