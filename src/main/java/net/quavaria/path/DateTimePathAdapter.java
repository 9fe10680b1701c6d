/*
 * Wraps a Querydsl date-time path as a PathAdapter, so an operator can build a predicate on it
 * from string arguments.
 */
package net.quavaria.path;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.DateTimePath;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

public class DateTimePathAdapter<T extends Comparable> extends DateTimePath<T> implements PathAdapter {

    private final DateTimePath<T> dateTimePath;

    public DateTimePathAdapter(DateTimePath<T> dateTimePath) {
        // Copying the value type and metadata keeps the adapter pointing at the same date-time
        // property.
        super(dateTimePath.getType(), dateTimePath.getMetadata());
        this.dateTimePath = dateTimePath;
    }

    @Override
    public Predicate predicate(PredicateOperator operator, List<String> arguments) {
        // The operator receives the adapter itself, which is a DateTimePath, not the wrapped
        // field.
        return operator.evaluate(this, arguments);
    }
}
