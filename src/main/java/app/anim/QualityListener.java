/*
 * Single callback receiving the newly chosen quality as an int.
 */
package app.anim;

/**
 * 视频清晰度选择的回调
 */
public interface QualityListener {
    void onQualityChange(int quality);
}
