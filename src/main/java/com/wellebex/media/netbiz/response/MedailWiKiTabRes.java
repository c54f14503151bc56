/*
 * Holds a banner name and a title name for a tab; the fields are null until a setter or a
 * deserializer fills them.
 */
package com.wellebex.media.netbiz.response;

public class MedailWiKiTabRes {
    private String bannerName;
    private String titleName;
    public String getBannerName(){
        return bannerName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
