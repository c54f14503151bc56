/*
 * Builds a WHERE text of quoted columns joined by AND. Each non-null value is kept, in order, as a
 * string argument for its ? placeholder.
 */
package com.wellebex.core.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE clause of "column op ?" terms joined by AND; the values go as bound arguments.
 */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().append(null, column, op, value);
    }

    public WhereBuilder and(String column, String op, Object value) {
        return append("AND", column, op, value);
    }

    private WhereBuilder append(String join, String column, String op, Object value) {
        // The first term, from b(), has no join; each later term gets " AND " before it.
        if (sql.length() > 0 && join != null) {
            sql.append(' ').append(join).append(' ');
        }
        sql.append('"').append(column).append("\" ");
        if (value == null) {
            // A null value binds nothing: "=" gives IS NULL and any other op gives IS NOT NULL, so
            // b("name", "!=", null) gives "name" IS NOT NULL.
            sql.append("=".equals(op) ? "IS NULL" : "IS NOT NULL");
        } else {
            sql.append(op).append(" ?");
            // Booleans bind as 1 or 0, matching the INTEGER type that Table gives them.
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
        return this;
    }

    String[] getArgs() {
        return args.toArray(new String[0]);
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
