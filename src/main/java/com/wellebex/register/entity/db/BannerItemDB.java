package com.wellebex.register.entity.db;

import com.wellebex.article.netbiz.response.ArticleListRes;

/** The registration banner's cache: the home banner's row, kept in a table of its own. */
public class BannerItemDB extends com.wellebex.main.entity.db.BannerItemDB {
    public BannerItemDB() {
    }

    public BannerItemDB(ArticleListRes res) {
        super(res);
    }
}
