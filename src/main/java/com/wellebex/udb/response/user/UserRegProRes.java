/*
 * Carries the agreement text in a single string field, null until set.
 */
package com.wellebex.udb.response.user;

/** The registration agreement text. */
public class UserRegProRes {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
