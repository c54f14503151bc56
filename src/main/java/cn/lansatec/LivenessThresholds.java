/*
 * Global mutable settings with defaults: detection is off, thresholds lie between 0.5 and 0.7, and
 * there are face-count and track limits; any code can change them at runtime.
 */
package cn.lansatec;

public class LivenessThresholds {
    public static boolean enabled = false;
    public static float livenessThreshold = 0.7f;
    public static float attackThreshold = 0.65f;
    public static float qualityThreshold = 0.65f;
    public static float maskThreshold = 0.7f;
    public static float blurThreshold = 0.6f;
    public static float brightnessThreshold = 0.5f;
	public static int minFaceCount = 3;
	public static int maxFaceCount = 3;
	public static int maxTrackNum = 8;
}
