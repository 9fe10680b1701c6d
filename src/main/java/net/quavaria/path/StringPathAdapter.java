/*
 * Wraps a Querydsl string path as a PathAdapter, so an operator can build a predicate on it from
 * string arguments.
 */
package net.quavaria.path;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.StringPath;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

public class StringPathAdapter extends StringPath implements PathAdapter {

    private final StringPath stringPath;

    public StringPathAdapter(StringPath stringPath) {
        // Only metadata is needed because a string path's type is always String.
        super(stringPath.getMetadata());
        this.stringPath = stringPath;
    }

    @Override
    public Predicate predicate(PredicateOperator operator, List<String> arguments) {
        return operator.evaluate(this, arguments);
    }
}
