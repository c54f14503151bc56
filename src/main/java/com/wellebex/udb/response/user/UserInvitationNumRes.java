/*
 * Holds the invitation count as a boxed Integer, so an unset count reads as null, not 0.
 */
package com.wellebex.udb.response.user;

/** Number of invitations of the user. */
public class UserInvitationNumRes {
    private Integer invitationNum;

    public Integer getInvitationNum() {
        return invitationNum;
    }

    public void setInvitationNum(Integer invitationNum) {
        this.invitationNum = invitationNum;
    }
}
