/*
 * Wraps a Querydsl time path as a PathAdapter, so an operator can build a predicate on it from
 * string arguments.
 */
package net.quavaria.path;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.TimePath;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

public class TimePathAdapter<T extends Comparable> extends TimePath<T> implements PathAdapter {

    private final TimePath<T> timePath;

    public TimePathAdapter(TimePath<T> timePath) {
        // Copying the value type and metadata keeps the adapter pointing at the same time
        // property.
        super(timePath.getType(), timePath.getMetadata());
        this.timePath = timePath;
    }

    @Override
    public Predicate predicate(PredicateOperator operator, List<String> arguments) {
        // The operator receives the adapter itself, which is a TimePath, not the wrapped field.
        return operator.evaluate(this, arguments);
    }
}
