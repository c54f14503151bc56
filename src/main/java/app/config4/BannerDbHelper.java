/*
 * Stores banner rows in the app's default database and reads them back; saving replaces the whole
 * table, and both calls swallow any database exception.
 */
package app.config4;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.main.entity.db.BannerItemDB;

import java.util.List;

public class BannerDbHelper {
    public static List<BannerItemDB> loadBanners() {
        try {
            Selector selector = Selector.from(BannerItemDB.class);
            selector.select("*");
            return AppManager.getInstance().getDefaultDb().findAll(selector);
        } catch (Exception e) {}
        // Reached only when the query throws, so null here means failure rather than an empty
        // table.
        return null;
    }

    public static void saveBanners(List<BannerItemDB> list) {
        try {
            AppManager.getInstance().getDefaultDb().deleteAll(BannerItemDB.class);
            AppManager.getInstance().getDefaultDb().saveAll(list);
        } catch (Exception e) {}
    }
}
