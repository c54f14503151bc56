/*
 * Describes one navigation tile, holding its code, image, Chinese and English titles, subtitle and
 * link target, with getters and setters and no further logic. localId is the @Id field and
 * imgResId holds an image resource id; neither constructor sets either of them.
 */
package com.wellebex.bridge.configuration.db;

import com.wellebex.core.db.annotation.Id;

public class NaviItemDB {
    private String appCode;//小菜单的Code
    private String img;//图块图片url
    private String title;//小菜单上的文字
    private String eTitle;//小菜单上的英文
    private String subTitle;//图块上的说明文字
    private String linkType;//跳转链接的类型
    private String param;//跳转链接附带的参数
    private String site;//跳转链接的地址
    @Id
    private int localId;//表id
    private int imgResId;//图片资源id

    /**
     * Leaves every field null or 0, to be filled through the setters.
     */
    public NaviItemDB() {
    }

    /**
     * All eight parameters are Strings, so passing title, eTitle and subTitle in the wrong order
     * compiles without error; localId and imgResId stay 0.
     */
    public NaviItemDB(String appCode, String img, String title,String eTitle, String subTitle,
                      String linkType, String param, String site) {
        this.appCode = appCode;
        this.img = img;
        this.title = title;
        this.eTitle = eTitle;
        this.subTitle = subTitle;
        this.linkType = linkType;
        this.param = param;
        this.site = site;
    }

    public String getAppCode() {
        return appCode;
    }


    public String getImg() {
        return img;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getLinkType() {
        return linkType;
    }

    public int getLocalId() {
        return localId;
    }

    public String getParam() {
        return param;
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

    /**
     * The name follows the field eTitle with its lowercase e, giving geteTitle and seteTitle
     * rather than getETitle and setETitle.
     */
    public String geteTitle() {
        return eTitle;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }



    public void setImg(String img) {
        this.img = img;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }


    public void setParam(String param) {
        this.param = param;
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
