package com.wellebex.garsario.imagepicker.data;

/**
 * One picture or video of the picker: its local path (or image url), the url of a remote video
 * (null for local media), when it was taken (ms) and, for videos, the duration (ms).
 */
public class ImageItem {

    private String videoUrl;
    private String path;
    private long time;
    private long duration;

    public ImageItem(String videoUrl, String path) {
        this.videoUrl = videoUrl;
        this.path = path;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
