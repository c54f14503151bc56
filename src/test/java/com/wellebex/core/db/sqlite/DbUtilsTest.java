/*
 * Runs saves, finds and deletes against the app's default SQLite store on ActivityEditContentDBRes
 * rows. The first test goes through ActivityEditContentDbUtil, keyed by activity name. The second
 * goes straight through DbUtils with a Selector query and a WhereBuilder delete.
 */
package com.wellebex.core.db.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.base.entity.db.ActivityEditContentDBRes;
import com.wellebex.base.util.ActivityEditContentDbUtil;
import com.wellebex.core.app.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    @Test
    public void saveFindUpdateAndDeleteThroughTheHelper() {
        // The apostrophe in the name checks that save, find and delete all work with a quote in
        // the key.
        ActivityEditContentDBRes row = new ActivityEditContentDBRes("Page'1", "first");
        ActivityEditContentDbUtil.saveOrUpdate(row);
        // A first save gives the row a positive local id.
        assertTrue(row.getLocalId() > 0);

        // Saving a new object under the same name makes find return its content, "second".
        ActivityEditContentDbUtil.saveOrUpdate(new ActivityEditContentDBRes("Page'1", "second"));
        assertEquals("second", ActivityEditContentDbUtil.findByActivityName("Page'1").getContent());

        // Deleting by name, with null as the second argument, leaves nothing for find to return.
        ActivityEditContentDbUtil.delete("Page'1", null);
        assertNull(ActivityEditContentDbUtil.findByActivityName("Page'1"));
    }

    @Test
    public void selectorOrdersLimitsAndDeletesByWhere() {
        DbUtils db = AppManager.getInstance().getDefaultDb();
        db.saveAll(Arrays.asList(new ActivityEditContentDBRes("a", "1"), new ActivityEditContentDBRes("b", "2"),
                new ActivityEditContentDBRes("c", "3")));
        List<ActivityEditContentDBRes> last2 = db.findAll(Selector.from(ActivityEditContentDBRes.class)
                .orderBy("localId", true).limit(2));
        // Rows a, b and c get rising ids in save order, so ordering by localId with true and a
        // limit of 2 returns c then b, newest first.
        assertEquals(Arrays.asList("c", "b"), Arrays.asList(last2.get(0).getActivityName(), last2.get(1).getActivityName()));

        db.delete(ActivityEditContentDBRes.class, WhereBuilder.b("content", "=", "2"));
        // Only b has content "2", so two of the three rows remain.
        assertEquals(2, db.findAll(Selector.from(ActivityEditContentDBRes.class)).size());
    }
}
