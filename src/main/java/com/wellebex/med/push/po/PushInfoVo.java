package com.wellebex.med.push.po;

/** A notice from the push server that new messages wait (its text as sent). */
public class PushInfoVo {
    private final String content;

    public PushInfoVo(String content) {
        this.content = content;
    }

    public String getContent() { return content; }
}
