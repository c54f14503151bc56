// Stand-in for the NetEase NIM SDK class AttachStatusEnum: transfer state of an attachment file.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def, transferring, transferred, fail
}
