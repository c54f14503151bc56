package app.bitmap;

import android.graphics.Bitmap;

/**
 * 回调视图
 *
 */
public interface ImageEditView {
    /**
     * 设置进度
     *
     * @param progress 进度
     */
    void setProgress(int progress);

    /**
     * 显示提示信息
     *
     * @param msg 提示信息
     */
    void setTip(String msg);

    /**
     * 清除涂抹区域
     */
    void clearImage();

    /**
     * 设置选中的项
     *
     * @param position 索引
     */
    void setSelectedIndex(int position);

    /**
     * 显示预览
     *
     * @param bitmap  bitmap
     * @param isSaved 是否为保存的
     */
    void showPreview(Bitmap bitmap, boolean isSaved);

    /**
     * 显示保存的模版
     *
     * @param bitmap
     * @param reference 模板的引用，模版选择时用于区分
     */
    void showSavedImage(Bitmap bitmap, final String reference);

    /**
     * 刷新
     */
    void refreshImage();

    /**
     * 点是否在指定的区域内
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    boolean isPointInside(float x, float y);
}
