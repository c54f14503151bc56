/*
 * Sticker attachment holding the group and sticker names. toJson writes them under the keys that
 * CustomAttachParser checks.
 */
package com.wellebex.multimedia.parser.attach;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 贴图表情的附件：表情所在的分类与贴图名
 */
public class StickerAttachMent implements MsgAttachment {
    /**
     * Package-private, so the parser and this class share one spelling of each key.
     */
    static final String KEY_CATALOG = "catalog";
    static final String KEY_CHARTLET = "chartlet";
    private final String catalog;
    private final String chartlet;

    public StickerAttachMent(String catalog, String chartlet) {
        this.catalog = catalog;
        this.chartlet = chartlet;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getChartlet() {
        return chartlet;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put(KEY_CATALOG, catalog);
        json.put(KEY_CHARTLET, chartlet);
        // fastjson leaves null values out by default. A null chartlet would therefore drop the
        // key, and the parser would no longer treat the attach as a sticker.
        return json.toJSONString();
    }
}
