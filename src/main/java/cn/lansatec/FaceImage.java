/*
 * Plain mutable holder for one frame's format, mirroring, rotation, size, raw bytes and timestamp,
 * with public fields and no logic.
 */
package cn.lansatec;

import lansatec.live.define.CwImageAngle;
import lansatec.live.define.CwImageFormat;
import lansatec.live.define.CwImageMirror;

/**
 * One camera frame as the native detector takes it.
 */
public class FaceImage {
    public CwImageFormat format;
    public CwImageMirror mirror;
    public CwImageAngle angle;
    public int width;
    public int height;
    public byte[] data;
    public int length;
    public int reserved;
    public int stage;
    public long timestamp;
    public int r;
    public int g;
    public int b;
}
