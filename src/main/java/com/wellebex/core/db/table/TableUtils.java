/*
 * Gives an entity class's table name, taken from the cached Table.
 */
package com.wellebex.core.db.table;

public class TableUtils {

    public static String getTableName(Class<?> clazz) {
        return Table.get(clazz).getTableName();
    }
}
