package com.wellebex.udb.entity;

/**
 * Holds a user's profile data (phone, ID card number, nickname, head photo and user id) along with
 * an access token and a refresh token. It has plain getters and setters only, with no validation
 * and no parcelling, and every field stays null until it is set.
 */
public class UserInfoEntity {
    // 手机号
    private String phoneNo;
    // 身份证号
    private String idCardNo;
    // 昵称
    private String nickName;
    // 头像
    private String headPhoto;
    // 用户id
    private String usId;

    /**
     * Held next to refreshToken; nothing in this class checks that the two match or expires either
     * one.
     */
    private String token;

    private String refreshToken;

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public String getUsId() {
        return usId;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsId(String usId) {
        this.usId = usId;
    }

}
