/*
 * Extends UserInfoRes with one extra String, identityCard, so an instance carries every inherited
 * field plus that one.
 */
package com.wellebex.systemset.netbiz.response;

import com.wellebex.udb.response.user.UserInfoRes;

public class UserAccoutInfoRes extends UserInfoRes {

    private String identityCard;

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }
}
