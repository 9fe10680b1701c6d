/*
 * Wraps a Querydsl list path as a PathAdapter, so an operator can build a predicate on it from
 * string arguments.
 */
package net.quavaria.path;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.SimpleExpression;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

public class ListPathAdpater<E, Q extends SimpleExpression<? super E>> extends ListPath<E, Q> implements PathAdapter {

    private final ListPath<E, Q> listPath;

    public ListPathAdpater(ListPath<E, Q> listPath) {
        // The query class is the runtime class of the element path that any() builds, so the copy
        // builds element paths of the same kind. Element type and metadata are reused unchanged.
        super(listPath.getElementType(), (Class<Q>) listPath.any().getClass(), listPath.getMetadata());
        this.listPath = listPath;
    }


    @Override
    public Predicate predicate(PredicateOperator operator, List<String> arguments) {
        return operator.evaluate(this, arguments);
    }

}
