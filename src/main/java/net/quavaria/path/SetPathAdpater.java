/*
 * Wraps a Querydsl set path as a PathAdapter, so an operator can build a predicate on it from
 * string arguments.
 */
package net.quavaria.path;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimpleExpression;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

public class SetPathAdpater<E, Q extends SimpleExpression<? super E>> extends SetPath<E, Q> implements PathAdapter {

    private final SetPath<E, Q> setPath;

    public SetPathAdpater(SetPath<E, Q> setPath) {
        // The query class is the runtime class of the element path that any() builds, so the copy
        // builds element paths of the same kind. Element type and metadata are reused unchanged.
        super(setPath.getElementType(), (Class<Q>) setPath.any().getClass(), setPath.getMetadata());
        this.setPath = setPath;
    }

    @Override
    public Predicate predicate(PredicateOperator operator, List<String> arguments) {
        return operator.evaluate(this, arguments);
    }
}
