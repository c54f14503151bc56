/*
 * Sticker message bean holding the same two values as StickerAttachMent: catalog, the sticker's
 * group, and chartlet, the sticker within it. Both are plain strings, set and read with no checks.
 */
package com.wellebex.multimedia.entity.local;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

/**
 * 贴图表情消息的实体
 */
public class MultimediaChatEmojiEntity extends BaseCustomMessageEntity {
    private String catalog;
    private String chartlet;

    public MultimediaChatEmojiEntity() {
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public String getChartlet() {
        return chartlet;
    }

    public void setChartlet(String chartlet) {
        this.chartlet = chartlet;
    }
}
