/*
 * Maps plain Java objects to SQLite rows by reflection, using the column fields that Table
 * describes for each class. Entity operations first go through table(), which runs a class's
 * create SQL the first time this instance meets that class, so tables appear lazily rather than in
 * onCreate. Writes turn fields into ContentValues with values(). Reads build a SELECT in query()
 * and turn each row back into a new instance with read() and setColumn(). Only saveAll uses a
 * transaction, and only after configAllowTransaction(true).
 */
package com.wellebex.core.db.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.wellebex.core.db.table.Table;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A small ORM over SQLite: one table per entity class (see {@link Table}), created on first use.
 */
public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    /**
     * This one connection is used for every statement until the object is dropped.
     */
    private final SQLiteDatabase database;
    /**
     * This set holds the classes whose create SQL this instance has already run. It is kept per
     * instance, so a second DbUtils on the same file runs the SQL again.
     */
    private final Set<Class<?>> created = new HashSet<Class<?>>();
    /**
     * This is false by default, which makes begin, commit and end do nothing.
     */
    private boolean allowTransaction = false;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * onCreate is left empty because tables are created per class on first use. With a null
     * listener, a version change does nothing.
     */
    public static DbUtils create(Context context, String dbName, int dbVersion, final DbUpgradeListener listener) {
        // The helper takes the application context, so it does not hold on to an activity.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, newVersion);
                }
            }
        };
        // The database is opened right away, so any open or upgrade error surfaces here.
        return new DbUtils(helper.getWritableDatabase());
    }

    /**
     * This opens the file directly, with no version number and no upgrade callback.
     */
    public static DbUtils create(Context context, String dbDir, String dbName) {
        return new DbUtils(SQLiteDatabase.openOrCreateDatabase(new File(dbDir, dbName), null));
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        // Returns this, so the call can be chained onto create.
        return this;
    }

    /**
     * Synchronized so that two threads meeting a new class cannot both add it and run its create
     * SQL.
     */
    private synchronized Table table(Class<?> clazz) {
        Table table = Table.get(clazz);
        // add returns true only the first time, which sends each class's create SQL once per
        // instance.
        if (created.add(clazz)) {
            database.execSQL(table.createSql());
        }
        return table;
    }

    /**
     * Builds one column value for each field that Table lists.
     */
    private ContentValues values(Table table, Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : table.getColumns().values()) {
            // An auto id that is null or not positive is left out, so SQLite assigns the key. For
            // example, a new row with localId 0 is inserted without its id column.
            if (f == table.getId() && table.isAutoId() && (f.get(entity) == null || ((Number) f.get(entity)).longValue() <= 0)) {
                continue;
            }
            Object v = f.get(entity);
            if (v == null) {
                values.putNull(f.getName());
            } else if (v instanceof Boolean) {
                values.put(f.getName(), (Boolean) v ? 1 : 0);
            } else if (v instanceof byte[]) {
                values.put(f.getName(), (byte[]) v);
            } else if (v instanceof Double || v instanceof Float) {
                values.put(f.getName(), ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(f.getName(), ((Number) v).longValue());
            } else {
                // Any other type is stored as its String.valueOf text.
                values.put(f.getName(), String.valueOf(v));
            }
        }
        return values;
    }

    /**
     * Copies column i into the field, converting it from the column's storage type to the field's
     * declared type.
     */
    private static void setColumn(Object entity, Field f, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        // A NULL column clears an object field but leaves a primitive at its default. For example,
        // an int field stays 0.
        if (c.isNull(i)) {
            if (!t.isPrimitive()) f.set(entity, null);
        } else if (t == String.class) f.set(entity, c.getString(i));
        else if (t == int.class || t == Integer.class) f.set(entity, c.getInt(i));
        else if (t == long.class || t == Long.class) f.set(entity, c.getLong(i));
        else if (t == short.class || t == Short.class) f.set(entity, c.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(entity, (byte) c.getInt(i));
        else if (t == boolean.class || t == Boolean.class) f.set(entity, c.getInt(i) != 0);
        else if (t == double.class || t == Double.class) f.set(entity, c.getDouble(i));
        else if (t == float.class || t == Float.class) f.set(entity, c.getFloat(i));
        else if (t == char.class || t == Character.class) f.set(entity, c.getString(i).charAt(0));
        else if (t == byte[].class) f.set(entity, c.getBlob(i));
    }

    /**
     * Turns cursor rows into new instances of clazz. A max of 0 or less means every row.
     */
    private <T> List<T> read(Cursor cursor, Class<T> clazz, int max) {
        List<T> list = new ArrayList<T>();
        try {
            Table table = Table.get(clazz);
            // The size check comes before moveToNext, so with max 1 the cursor moves only once.
            while ((max <= 0 || list.size() < max) && cursor.moveToNext()) {
                // The entity class needs a no-argument constructor that this call can reach.
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Columns with no matching field are skipped, so the query may return extra
                    // columns.
                    Field f = table.getColumns().get(cursor.getColumnName(i));
                    if (f != null) {
                        setColumn(entity, f, cursor, i);
                    }
                }
                list.add(entity);
            }
        } catch (Exception e) {
            // Reflection failures are rethrown unchecked, and finally still closes the cursor.
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The table name is quoted so it can contain reserved words. The WHERE text and its arguments
     * come from the selector's whereBuilder.
     */
    private Cursor query(Selector selector, int limit) {
        Table table = table(selector.entityType);
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table.getTableName()).append('"');
        String[] args = null;
        if (selector.whereBuilder != null && selector.whereBuilder.toString().length() > 0) {
            sql.append(" WHERE ").append(selector.whereBuilder);
            args = selector.whereBuilder.getArgs();
        }
        if (selector.orderBy != null) {
            sql.append(" ORDER BY ").append(selector.orderBy);
        }
        // SQLite accepts OFFSET only after a LIMIT, and -1 means no limit. For example, limit 0
        // with offset 20 gives LIMIT -1 OFFSET 20.
        if (limit > 0 || selector.offset > 0) {
            sql.append(" LIMIT ").append(limit > 0 ? limit : -1).append(" OFFSET ").append(selector.offset);
        }
        return database.rawQuery(sql.toString(), args);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) {
        // The SQL already applies the selector's limit, so read takes every row it gets.
        return read(query(selector, selector.limit), (Class<T>) selector.entityType, 0);
    }

    /** Runs a raw query over the tables of the given classes and maps its rows to resultType. */
    public <T> List<T> findAll(String sql, Class<T> resultType, Class<?>... tables) {
        // Each listed class gets its table before the raw SQL runs. resultType must be a class
        // Table.get can describe, because read maps columns by field name.
        for (Class<?> c : tables) {
            table(c);
        }
        return read(database.rawQuery(sql, null), resultType, 0);
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) {
        // LIMIT 1 in the SQL and max 1 in read both cap the result. The method returns null when
        // nothing matches.
        List<T> list = read(query(selector, 1), (Class<T>) selector.entityType, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Inserts the entity and writes the id the database assigned back into it. */
    public boolean saveBindingId(Object entity) {
        try {
            Table table = table(entity.getClass());
            // SQLiteDatabase.insert returns -1 instead of throwing when the insert fails.
            long rowId = database.insert('"' + table.getTableName() + '"', null, values(table, entity));
            if (rowId == -1) {
                return false;
            }
            // The returned rowid is written back only for auto ids. An int field gets the value
            // narrowed to int.
            if (table.isAutoId()) {
                Field id = table.getId();
                if (id.getType() == int.class || id.getType() == Integer.class) {
                    id.set(entity, (int) rowId);
                } else {
                    id.set(entity, rowId);
                }
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Null or empty input returns before any transaction starts.
     */
    public void saveAll(List<?> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        // Without allowTransaction, each insert stands alone. A false result from saveBindingId
        // never stops the loop.
        begin();
        try {
            for (Object entity : entities) {
                saveBindingId(entity);
            }
            commit();
        } finally {
            // endTransaction rolls back unless commit ran, so an exception undoes every insert in
            // the batch.
            end();
        }
    }

    /** Updates the row with the entity's id. */
    public void update(Object entity) {
        try {
            Table table = table(entity.getClass());
            Field id = table.getId();
            ContentValues values = values(table, entity);
            // The id is removed from the values, so only the other columns change and the key
            // stays the same.
            values.remove(id.getName());
            // The row is matched by the id's string form. If no row has that id, nothing changes.
            database.update('"' + table.getTableName() + '"', values, '"' + id.getName() + "\"=?",
                    new String[]{String.valueOf(id.get(entity))});
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void delete(Object entity) {
        try {
            Table table = table(entity.getClass());
            // The id is read from the entity by reflection, and the row is then deleted by that
            // key.
            deleteById(entity.getClass(), table.getId().get(entity));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void delete(Class<?> entityType) {
        delete(entityType, null);
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) {
        Table table = table(entityType);
        // A null or empty condition deletes every row of the table.
        boolean where = whereBuilder != null && whereBuilder.toString().length() > 0;
        database.delete('"' + table.getTableName() + '"', where ? whereBuilder.toString() : null,
                where ? whereBuilder.getArgs() : null);
    }

    public void deleteAll(Class<?> entityType) {
        delete(entityType, null);
    }

    public void deleteById(Class<?> entityType, Object id) {
        // Table.get is enough here because delete calls table() itself.
        delete(entityType, WhereBuilder.b(Table.get(entityType).getId().getName(), "=", id));
    }

    public void execNonQuery(String sql) {
        database.execSQL(sql);
    }

    public Cursor execQuery(String sql) {
        // The caller owns the returned cursor and must close it.
        return database.rawQuery(sql, null);
    }

    /**
     * These three calls wrap saveAll, and they run only when transactions are allowed.
     */
    private void begin() {
        if (allowTransaction) database.beginTransaction();
    }

    private void commit() {
        if (allowTransaction) database.setTransactionSuccessful();
    }

    private void end() {
        if (allowTransaction) database.endTransaction();
    }
}
