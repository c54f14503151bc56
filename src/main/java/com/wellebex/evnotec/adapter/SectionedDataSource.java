package com.wellebex.evnotec.adapter;

/**
 * 数据源
 */
public interface SectionedDataSource {

    /**
     * 获取分段数量
     *
     * @return 分段数量
     */
    int getSectionCount();

    /**
     * 获取某个分段的数据量
     *
     * @param section 分段索引
     * @return 分段数据量
     */
    int getSectionItemCount(int section);

    /**
     * 获取全部的数据量
     *
     * @return 数据量
     */
    int getTotalItemCount();

    /**
     * 获取某个分段的标题
     *
     * @param section 分段索引
     * @return 分段标题
     */
    CharSequence getSectionTitle(int section);

    /**
     * 获取某个分段的数据
     *
     * @param section 分段索引
     * @param pos     相对某个分段的相对索引
     * @return 此数据项的的内容
     */
    CharSequence getItemText(int section, int pos);

    /**
     * 获取某个分段在总的数据索引中的起始索引
     *
     * @param section 分段索引
     * @return 此分段在数据中的起始索引
     */
    int getSectionStart(int section);

    /**
     * 确定两个数据项是否属于同一个分组
     *
     * @param lpos 索引1
     * @param rpos 索引2
     * @return 是否同一个分组
     */
    boolean isSameSection(int lpos, int rpos);
}
