/*
 * Passes on the keyword of a clicked search history entry.
 */
package listener;

/** 搜索关键词（历史记录）点击 */
public interface KeyWordClickListener {
    void onKeyWordClick(String keyWord);
}
