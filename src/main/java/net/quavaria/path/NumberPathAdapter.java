/*
 * Wraps a Querydsl numeric path as a PathAdapter, so an operator can turn string arguments into a
 * predicate on that number property.
 */
package net.quavaria.path;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.NumberPath;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

public class NumberPathAdapter<T extends Number & Comparable<?>> extends NumberPath<T> implements PathAdapter {

    private final NumberPath<T> numberPath;

    public NumberPathAdapter(NumberPath<T> numberPath) {
        // Reusing the numeric class and metadata makes the adapter and the wrapped path the same
        // property.
        super(numberPath.getType(), numberPath.getMetadata());
        this.numberPath = numberPath;
    }

    @Override
    public Predicate predicate(PredicateOperator operator, List<String> arguments) {
        return operator.evaluate(this, arguments);
    }
}
