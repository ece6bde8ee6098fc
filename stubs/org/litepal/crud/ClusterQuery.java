package org.litepal.crud;

import java.util.List;

/**
 * Part of the LitePal stand-in: what DataSupport.where(...) returns. order takes an SQL ORDER BY
 * text such as "level desc,updateTime desc"; find runs the query.
 */
public class ClusterQuery {

    private final String[] conditions;
    private String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, orderBy);
    }
}
