/*
 * Carries one navigation entry as strings plus an int. Its static parseData turns a list of
 * entries into NaviItemDB objects and translates the site text into a code through parseNaviSite
 * along the way.
 */
package com.wellebex.systemset.netbiz.response.main;

import com.wellebex.bridge.configuration.db.NaviItemDB;

import java.util.ArrayList;
import java.util.List;

public class MainNaviConfigRes {
    private String appCode;

    private String img;

    private String link;

    private String linkType;

    private String minImg;

    private String minImgEtime;

    private String minImgStime;

    /**
     * 页面位置：middle 或 bottom
     */
    private String site;

    /**
     * 模板描述
     */
    private String subTitle;

    private String title;


    private String eTitle;


    /**
     * Defaults to 0 when never set, unlike the String fields, which default to null.
     */
    private int groupby;

    /**
     * 用于动态展示功能的数据包装类
     */
    public static List<NaviItemDB> parseData(List<MainNaviConfigRes> data) {
        // A fresh list is returned in every case, so a null or empty input yields an empty list
        // rather than null.
        List<NaviItemDB> items = new ArrayList<>();

        if (data != null && data.size() > 0) {

            for (MainNaviConfigRes res : data) {

                // Arguments are passed by position, and the site value is converted first: an
                // entry with site "middle" becomes a NaviItemDB built with "3" in the last slot.
                NaviItemDB model = new NaviItemDB(res.getAppCode(), res.getImg(), res.getTitle(), res.geteTitle(), res
                        .getSubTitle(), res.getLinkType(), res.getLink(), MainNaviConfigRes.parseNaviSite(res.getSite
                        ()));

                items.add(model);
            }
        }

        return items;
    }

    /**
     * Maps "middle" to "3" and "bottom" to "5". Any other value, including null or a differently
     * cased "Middle", gives null because the comparison is exact. Calling equals on the literal
     * also keeps a null site from throwing.
     */
    private static String parseNaviSite(String site) {
        if ("middle".equals(site)) {
            return "3";
        } else if ("bottom".equals(site)) {
            return "5";
        }
        return null;
    }

    public String getAppCode() {
        return appCode;
    }

    public int getGroupby() {
        return groupby;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getMinImg() {
        return minImg;
    }

    public String getMinImgEtime() {
        return minImgEtime;
    }

    public String getMinImgStime() {
        return minImgStime;
    }

    public String getSite() {
        return site;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String geteTitle() {
        return eTitle;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setGroupby(int groupby) {
        this.groupby = groupby;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setMinImg(String minImg) {
        this.minImg = minImg;
    }

    public void setMinImgEtime(String minImgEtime) {
        this.minImgEtime = minImgEtime;
    }

    public void setMinImgStime(String minImgStime) {
        this.minImgStime = minImgStime;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void seteTitle(String eTitle) {
        this.eTitle = eTitle;
    }
}
