package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

/**
 * Stands in for LitePal's ClusterQuery: the conditions of DataSupport.where, the first one the
 * selection with '?' placeholders, the rest its arguments.
 */
public class ClusterQuery {
    private final String[] conditions;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions.length > 0 ? conditions[0] : null,
                conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null, null);
    }
}
