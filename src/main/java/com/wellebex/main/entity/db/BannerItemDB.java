/*
 * Holds one cached home banner row. The copying constructor takes the archive id, title, cover,
 * link and format type from an ArticleListRes, and the getters hand them back when the banner is
 * drawn from the cache.
 */
package com.wellebex.main.entity.db;

import com.wellebex.article.netbiz.response.ArticleListRes;
import com.wellebex.core.db.annotation.Id;

/**
 * 首页Banner缓存表: one home banner article, cached so the banner shows before the network replies.
 */
public class BannerItemDB {
    @Id
    private int localId;//表id
    private Long archiveId;
    private String title;
    private String cover;
    private String link;
    private Integer linkType;//资讯的formatType

    /**
     * Leaves localId zero and every other field null.
     */
    public BannerItemDB() {
    }

    public BannerItemDB(ArticleListRes res) {
        this.archiveId = res.getArchiveId();
        this.title = res.getTitle();
        this.cover = res.getCover();
        this.link = res.getLink();
        this.linkType = res.getFormatType();
    }

    public Long getArchiveId() {
        return archiveId;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getLink() {
        return link;
    }

    public Integer getLinkType() {
        return linkType;
    }
}
