/*
 * Listener interface that reports the position of the clicked item.
 */
package app.callbacks;

public interface ItemClickListener {
    /**
     * 条目点击监听器
     */
    void onClick(int position);
}
