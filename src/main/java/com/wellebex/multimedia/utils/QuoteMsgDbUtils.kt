/*
 * Stores and looks up QuoteMsgDB rows in the app's default database, keyed by the triple of bizId,
 * classType and userId. The delete and find calls take the user id from WellebexUserManager, while
 * saveOrUpdate uses the userId carried on the entity. Each method catches any exception and sends
 * it to the app logger, so a failure shows only as a log entry, a null result or no change.
 */
package com.wellebex.multimedia.utils

import com.wellebex.core.app.AppManager
import com.wellebex.core.db.sqlite.Selector
import com.wellebex.core.db.table.Table
import com.wellebex.multimedia.entity.db.QuoteMsgDB
import com.wellebex.udb.manager.WellebexUserManager

object QuoteMsgDbUtils {

    @JvmStatic
    fun deleteByBizAndClassType(bizId: String?, classType: String?) {
        try {
            // single quotes are doubled so the values stay inside the SQL literals
            var sql = "delete from " + Table.get(QuoteMsgDB::class.java).tableName + " where bizId = '" + bizId?.replace("'", "''") + "'"
            sql += " and classType = '" + classType?.replace("'", "''") + "'"
            sql += " and userId = '" + WellebexUserManager.getInstance().userId + "'"
            // The statement is run as raw SQL and returns nothing, so the caller cannot tell
            // whether any rows were deleted.
            AppManager.getInstance().defaultDb.execNonQuery(sql)
        } catch (e: Exception) {
            AppManager.getInstance().logger.logException(e)
        }

    }

    @JvmStatic
    fun findByBizAndClassType(bizId: String, classType: String): QuoteMsgDB? {
        try {
            val selector = Selector.from(QuoteMsgDB::class.java)
            selector.where("bizId", "=", bizId)
            selector.and("classType", "=", classType)
            selector.and("userId", "=", WellebexUserManager.getInstance().userId)
            // Only the first matching row is returned, and null comes back both when nothing
            // matches and when the query throws.
            return AppManager.getInstance().defaultDb.findFirst(selector) as QuoteMsgDB?
        } catch (e: Exception) {
            AppManager.getInstance().logger.logException(e)
        }

        return null
    }

    @JvmStatic
    fun saveOrUpdate(db: QuoteMsgDB?) {
        try {
            // A null entity is ignored without writing anything.
            if (db == null) {
                return
            }
            val selector = Selector.from(QuoteMsgDB::class.java)
            selector.where("bizId", "=", db.bizId)
            selector.and("classType", "=", db.classType)
            selector.and("userId", "=", db.userId)
            val existing = AppManager.getInstance().defaultDb.findFirst(selector) as QuoteMsgDB?
            if (existing == null) {
                //不存在，直接新建
                AppManager.getInstance().defaultDb.saveBindingId(db)
            } else {
                // Copying the stored id makes update overwrite the existing row for this triple
                // instead of adding a second row with the same key.
                db.id = existing.id
                AppManager.getInstance().defaultDb.update(db)
            }
        } catch (e: Exception) {
            AppManager.getInstance().logger.logException(e)
        }

    }

}
