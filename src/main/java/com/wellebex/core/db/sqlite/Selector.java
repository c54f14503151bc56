/*
 * Builds a query on one entity class through chained calls that each return this. The calls fill
 * package-private fields: a WhereBuilder, an ORDER BY text, a limit and an offset.
 */
package com.wellebex.core.db.sqlite;

/**
 * A query on one entity class: where terms, order, limit and offset.
 */
public class Selector {

    final Class<?> entityType;
    WhereBuilder whereBuilder;
    String orderBy;
    int limit = 0;
    int offset = 0;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /** Columns of a selector are always all of the entity's ("*"). */
    public Selector select(String... columns) {
        return this;
    }

    /**
     * Replaces any earlier where terms; use and() to add a term instead.
     */
    public Selector where(String column, String op, Object value) {
        whereBuilder = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        // With no where set yet, and() starts one, so a lone and(...) equals where(...).
        if (whereBuilder == null) {
            return where(column, op, value);
        }
        whereBuilder.and(column, op, value);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        // Each call appends one quoted column, comma-separated: orderBy("age", true) then
        // orderBy("name", false) gives "age" DESC, "name".
        orderBy = (orderBy == null ? "" : orderBy + ", ") + "\"" + column + "\"" + (desc ? " DESC" : "");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }
}
