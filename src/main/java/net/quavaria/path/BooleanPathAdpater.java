/*
 * Lets a Querydsl boolean path take part in operator-built predicates by wrapping it as a
 * PathAdapter.
 */
package net.quavaria.path;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanPath;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

public class BooleanPathAdpater extends BooleanPath implements PathAdapter {

    private final BooleanPath booleanPath;

    public BooleanPathAdpater(BooleanPath booleanPath) {
        // Only metadata is passed on, since a boolean path's value type is fixed.
        super(booleanPath.getMetadata());
        this.booleanPath = booleanPath;
    }

    @Override
    public Predicate predicate(PredicateOperator operator, List<String> arguments) {
        return operator.evaluate(this, arguments);
    }
}
