/*
 * Reads and replaces the cached banner rows in the app's default database, and swallows every
 * failure on both paths.
 */
package banner;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.register.entity.db.BannerItemDB;

import java.util.List;

/**
 * Banner 数据库存储
 */
public class BannerDbHelper {
    public static List<BannerItemDB> loadBanners() {
        List<BannerItemDB> list = null;
        try {
            Selector selector = Selector.from(BannerItemDB.class);
            selector.select("*");
            // If the query throws, this returns null rather than an empty list, so callers must
            // check for null.
            list = AppManager.getInstance().getDefaultDb().findAll(selector);
        } catch (Exception e) {

        }
        return list;
    }

    public static void saveBanners(List<BannerItemDB> list) {
        try {

            // 先清空再添加(保持最新数据)
            AppManager.getInstance().getDefaultDb().deleteAll(BannerItemDB.class);
            // If this save fails after the delete succeeded, the table is left empty and no error
            // reaches the caller.
            AppManager.getInstance().getDefaultDb().saveAll(list);
        } catch (Exception e) {

        }
    }
}
