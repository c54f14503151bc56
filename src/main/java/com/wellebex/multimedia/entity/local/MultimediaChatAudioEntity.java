/*
 * Audio message bean on the shared custom-message base. It records where the clip is (uri, path),
 * its length, byte size and md5, whether it has been read, and its speech-to-text result and text.
 */
package com.wellebex.multimedia.entity.local;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

/**
 * 语音消息的实体；voice2textResult 为 null 时尚未转文字
 */
public class MultimediaChatAudioEntity extends BaseCustomMessageEntity {
    private String uri;
    private String path;
    /**
     * duration and size are primitive longs, so both read 0 when unset. This class fixes no unit
     * for either.
     */
    private long duration;
    private String md5;
    private long size;
    /**
     * A primitive boolean, so a new message starts unread.
     */
    private boolean read;
    /**
     * A boxed Boolean with three states: null, true and false. Test it with Boolean.TRUE.equals,
     * because unboxing a null throws.
     */
    private Boolean voice2textResult;
    private String voiceContent;

    /**
     * Leaves every field at its default: null references, 0 and false.
     */
    public MultimediaChatAudioEntity() {
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Boolean getVoice2textResult() {
        return voice2textResult;
    }

    public String getVoiceContent() {
        return voiceContent;
    }
}
