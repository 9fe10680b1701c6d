/*
 * Wraps a Querydsl date path as a PathAdapter, so an operator can build a predicate on it from
 * string arguments.
 */
package net.quavaria.path;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.DatePath;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

public class DatePathAdapter<T extends Comparable> extends DatePath<T> implements PathAdapter {

    private final DatePath<T> datePath;

    public DatePathAdapter(DatePath<T> datePath) {
        // Copying the value type and metadata keeps the adapter pointing at the same date
        // property.
        super(datePath.getType(), datePath.getMetadata());
        this.datePath = datePath;
    }

    @Override
    public Predicate predicate(PredicateOperator operator, List<String> arguments) {
        return operator.evaluate(this, arguments);
    }
}
