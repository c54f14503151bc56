package com.wellebex.core.db.table;

import com.wellebex.core.db.annotation.Id;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table of an entity class: name (class name with '_' for '.'), the columns (fields of simple types,
 * superclasses included) and the id column (the @Id field, else a field named "id").
 */
public class Table {

    private static final Map<Class<?>, Table> tables = new HashMap<Class<?>, Table>();

    private final String tableName;
    private final Map<String, Field> columns = new LinkedHashMap<String, Field>();
    private Field id;

    private Table(Class<?> clazz) {
        tableName = clazz.getName().replace('.', '_');
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null
                        || columns.containsKey(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                columns.put(f.getName(), f);
                if (f.isAnnotationPresent(Id.class) || (id == null && f.getName().equals("id"))) {
                    id = f;
                }
            }
        }
    }

    public static synchronized Table get(Class<?> clazz) {
        Table t = tables.get(clazz);
        if (t == null) {
            t = new Table(clazz);
            tables.put(clazz, t);
        }
        return t;
    }

    public static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        if (type == byte[].class) return "BLOB";
        return null;
    }

    public String getTableName() {
        return tableName;
    }

    public Field getId() {
        return id;
    }

    public Map<String, Field> getColumns() {
        return columns;
    }

    /** Whether the id is an integer the database assigns. */
    public boolean isAutoId() {
        return id != null && (id.getType() == int.class || id.getType() == Integer.class
                || id.getType() == long.class || id.getType() == Long.class);
    }

    public String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName).append("\" (");
        List<String> defs = new ArrayList<String>();
        for (Field f : columns.values()) {
            String def = "\"" + f.getName() + "\" " + sqlType(f.getType());
            if (f == id) {
                def += isAutoId() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY";
            }
            defs.add(def);
        }
        for (int i = 0; i < defs.size(); i++) {
            sb.append(i == 0 ? "" : ", ").append(defs.get(i));
        }
        return sb.append(")").toString();
    }
}
