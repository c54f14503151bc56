// Stand-in for the NetEase NIM SDK class AttachmentProgress: bytes of an attachment transferred so far.
package com.netease.nimlib.sdk.msg.model;

public class AttachmentProgress {
    private final String uuid;
    private final long transferred;
    private final long total;

    public AttachmentProgress(String uuid, long transferred, long total) {
        this.uuid = uuid;
        this.transferred = transferred;
        this.total = total;
    }

    public String getUuid() { return uuid; }

    public long getTransferred() { return transferred; }

    public long getTotal() { return total; }
}
