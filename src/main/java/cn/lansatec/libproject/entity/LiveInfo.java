package cn.lansatec.libproject.entity;

import cn.lansatec.sdk.entity.live.FaceDetectFrame;

import java.util.HashMap;
import java.util.Map;

/**
 * What a passed liveness run hands over: the front-end data for the server (hack params), the
 * best face images and one frame per action. The other constructor values (encrypted face, flash
 * frames, key data) are for the server-side builds and are not kept here.
 */
public class LiveInfo {
    private final String hackParams;
    private final byte[] bestFace, clipedBestFace, watermaskBestface;
    private final HashMap<Integer, FaceDetectFrame> actionFrames;

    public LiveInfo(String hackParams, String livenessData, byte[] encBestFace, byte[] bestFace, byte[] clipedBestFace,
                    byte[] watermaskBestface, HashMap<Integer, FaceDetectFrame> actionFrames,
                    HashMap<Integer, FaceDetectFrame> lightFrames, String authCode, String ctrlCode, int encryptKeyIndex) {
        this.hackParams = hackParams;
        this.bestFace = bestFace;
        this.clipedBestFace = clipedBestFace;
        this.watermaskBestface = watermaskBestface;
        this.actionFrames = actionFrames;
    }

    public String getHackParams() {
        return hackParams;
    }

    public byte[] getBestFace() {
        return bestFace;
    }

    public byte[] getClipedBestFace() {
        return clipedBestFace;
    }

    public byte[] getWatermaskBestface() {
        return watermaskBestface;
    }

    /** The first frame of each action, keyed by action. */
    public HashMap<Integer, byte[]> getLiveDataMap() {
        HashMap<Integer, byte[]> map = new HashMap<>();
        for (Map.Entry<Integer, FaceDetectFrame> e : actionFrames.entrySet()) {
            map.put(e.getKey(), e.getValue().getData());
        }
        return map;
    }

    /** This build records neither the screen nor a video of the run. */
    public byte[] getScreenCaptureData() {
        return null;
    }

    public byte[] getVideoData() {
        return null;
    }
}
